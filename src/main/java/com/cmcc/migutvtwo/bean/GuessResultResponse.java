/*
 * Extends NewNetWorkMsg with a string code and a list of GuessResultBean entries.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class GuessResultResponse extends NewNetWorkMsg {
    private String code;

    public String getCode() {
        return code;
    }

    /**
     * Starts as an empty list, so getBody returns a list until setBody stores null.
     */
    private List<GuessResultBean> body = new ArrayList<>();

    public List<GuessResultBean> getBody() {
        return body;
    }

    public void setBody(List<GuessResultBean> body) {
        this.body = body;
    }

}
