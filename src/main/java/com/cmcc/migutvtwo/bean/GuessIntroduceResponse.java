/*
 * A read-only reply whose body is a list of strings, or null when the list is absent.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class GuessIntroduceResponse {
    private String code;
    private String message;
    private List<String> body;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getBody() {
        return body;
    }
}
