/*
 * Holds a result code, its description and a nested session entity carrying one validateSessionId
 * string. Nothing here interprets the code. getValidateSession returns null until an entity is
 * set, so callers must check it before reading the id.
 */
package com.cmcc.migutvtwo.bean;

public class UserCenture {
    private String resultCode;
    private String resultDesc;
    private ValidateSessionEntity validateSession;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ValidateSessionEntity getValidateSession() {
        return validateSession;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setValidateSession(ValidateSessionEntity validateSession) {
        this.validateSession = validateSession;
    }

    /**
     * Static nested, so it can be created without an enclosing UserCenture instance.
     */
    public static class ValidateSessionEntity {
        private String validateSessionId;

        public String getValidateSessionId() {
            return validateSessionId;
        }

        public void setValidateSessionId(String validateSessionId) {
            this.validateSessionId = validateSessionId;
        }
    }
}
