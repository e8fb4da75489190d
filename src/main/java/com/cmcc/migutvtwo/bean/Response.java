package com.cmcc.migutvtwo.bean;

/**
 * A report reply of the app's server (not retrofit.client.Response): result is "success" when
 * the report was taken.
 */
public class Response {
    private String result;

    public String getResult() {
        return result;
    }
}
