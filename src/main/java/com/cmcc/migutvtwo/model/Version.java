/*
 * Holds a version string, a url and a version name, each passed through its getter and setter
 * unchanged.
 */
package com.cmcc.migutvtwo.model;

public class Version{

    /**
     * version is text, so comparing two versions with String methods orders them by characters:
     * "1.10" sorts before "1.9".
     */
    private String version;
    private String url;
    private String versionname;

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

    @Override
    public String toString() {
        return "Version{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", versionname='" + versionname + '\'' +
                '}';
    }
}
