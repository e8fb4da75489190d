package cn.valrerex.migulive.util;

/**
 * Result codes of the websocket client.
 */
public enum ErrCode {
    SUCC(0),
    NOT_CONNECTED(1);

    private int code;

    ErrCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
