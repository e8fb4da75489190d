/*
 * Write-only set of device facts: callers set each value and the object is sent as it is. There
 * are no getters and no checks, so any field left unset stays null. Every value, even the IP
 * address, is a string.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Device and app facts sent along with the user's requests.
 */
public class UserExtend {
    private String clientId;
    private String phone;
    private String imei;
    private String channel;
    private String appVersion;
    private String userIp;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }
}
