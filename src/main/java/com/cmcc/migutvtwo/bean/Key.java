/*
 * Pairs a type string with a list of key strings; both stay null until set, and setKeys keeps the
 * caller's list reference instead of copying it.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class Key {

    private List<String> keys;


    private String type;

    public List<String> getKeys() {
        return keys;
    }


    public String getType() {
        return type;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setType(String type) {
        this.type = type;
    }
}
