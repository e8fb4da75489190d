package com.cmcc.migutvtwo.bean;

/**
 * EventBus event: a third-party account (its name prefixed by the platform) was unbound.
 */
public class ReliveUser {
    private String name;

    public ReliveUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
