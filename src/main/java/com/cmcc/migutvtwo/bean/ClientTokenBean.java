/*
 * The token sits one level down, so getBody can be null when getCode is present.
 */
package com.cmcc.migutvtwo.bean;

public class ClientTokenBean {
    private String code;
    private Body body;

    public String getCode() {
        return code;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
