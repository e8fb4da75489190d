/*
 * A read-only version-check reply. whetherUpgrade is kept as text, and updateType is an int that
 * reads 0 when the reply left it unset. The two URL fields are kept apart, so callers pick one
 * themselves.
 */
package com.cmcc.migutvtwo.bean;

public class CheckVersionResponse {
    private String code;
    private String message;
    private String result;
    private String downloadUrl;
    private String updateUrl;
    private String versionNumber;
    private String whetherUpgrade;
    private int updateType;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getWhetherUpgrade() {
        return whetherUpgrade;
    }

    public int getUpdateType() {
        return updateType;
    }
}
