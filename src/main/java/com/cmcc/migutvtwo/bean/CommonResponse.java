package com.cmcc.migutvtwo.bean;

/**
 * Reply of the live push calls; subclasses add their data.
 */
public class CommonResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
