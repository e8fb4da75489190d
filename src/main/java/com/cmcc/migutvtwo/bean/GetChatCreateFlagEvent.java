/*
 * Event object that carries a client id and an isOption flag.
 */
package com.cmcc.migutvtwo.bean;

public class GetChatCreateFlagEvent {
    /**
     * Defaults to false, so the one-argument constructor yields false until setOption is called.
     */
    private boolean isOption = false;
    private String mClientId;

    public GetChatCreateFlagEvent(String mClientId) {
        this.mClientId = mClientId;
    }

    public GetChatCreateFlagEvent(String mClientId, boolean isOption) {
        this.mClientId = mClientId;
        this.isOption = isOption;
    }

    public boolean isOption() {
        return isOption;
    }

    public void setOption(boolean option) {
        isOption = option;
    }

    public String getmClientId() {
        return mClientId;
    }

    public void setmClientId(String mClientId) {
        this.mClientId = mClientId;
    }
}
