/*
 * Holds a single login session object with two strings: a session id and a validate-code picture
 * value. Both stay null until set.
 */
package com.cmcc.migutvtwo.bean;

public class Login2 {
    private LoginSessionEntity loginSession;

    public LoginSessionEntity getLoginSession() {
        return this.loginSession;
    }

    public void setLoginSession(LoginSessionEntity loginSession2) {
        this.loginSession = loginSession2;
    }

    /**
     * A separate type from LoginEntity.LoginSessionEntity even though the fields are identical, so
     * an instance of one cannot be assigned to the other.
     */
    public static class LoginSessionEntity {
        private String loginSessionId;
        private String validateCodePic;

        public String getLoginSessionId() {
            return this.loginSessionId;
        }

        public String getValidateCodePic() {
            return this.validateCodePic;
        }

        public void setLoginSessionId(String loginSessionId2) {
            this.loginSessionId = loginSessionId2;
        }

        public void setValidateCodePic(String validateCodePic2) {
            this.validateCodePic = validateCodePic2;
        }
    }
}
