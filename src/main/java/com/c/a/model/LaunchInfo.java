package com.c.a.model;

/** The fields of a launch record that decide whether it has changed since the last one. */
public class LaunchInfo {
    private String osversion;
    private String appchannel;
    private String apppkg;
    private String appVersion;

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setAppchannel(String appchannel) {
        this.appchannel = appchannel;
    }

    public void setApppkg(String apppkg) {
        this.apppkg = apppkg;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return osversion + "|" + appchannel + "|" + apppkg + "|" + appVersion;
    }
}
