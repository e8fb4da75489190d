/*
 * Holds a version, a url and a version name as Strings with plain accessors. toString prints all
 * three in single quotes, so an unset field appears as 'null'. Nothing here parses or compares
 * versions numerically.
 */
package com.cmcc.migutvtwo.bean;

public class Version {
    private String version;
    private String url;
    private String versionname;


    @Override
    public String toString() {
        return "Version{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", versionname='" + versionname + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
