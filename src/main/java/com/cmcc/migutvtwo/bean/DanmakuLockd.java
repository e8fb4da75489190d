/*
 * Pairs a content id with a danmakulock string, both stored exactly as given. toString prints the
 * two values in single quotes, and a missing value prints as null.
 */
package com.cmcc.migutvtwo.bean;

public class DanmakuLockd {

    private String cid;
    private String danmakulock;

    public String getCid() {
        return cid;
    }

    public String getDanmakulock() {
        return danmakulock;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDanmakulock(String danmakulock) {
        this.danmakulock = danmakulock;
    }

    @Override
    public String toString() {
        return "DanmakuLockd{" +
                "cid='" + cid + '\'' +
                ", danmakulock='" + danmakulock + '\'' +
                '}';
    }
}
