package cn.valrerex.constant;

/**
 * Role of a user in a chat room, sent as its int value.
 */
public enum UserRole {
    audience(0),
    admin(1);

    private int value;

    UserRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
