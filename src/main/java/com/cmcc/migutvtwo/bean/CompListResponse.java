/*
 * Adds a list of CompModel entries as body to the fields inherited from NewNetWorkMsg.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class CompListResponse extends NewNetWorkMsg {

    private List<CompModel> body;

    public List<CompModel> getBody() {
        return body;
    }

    public void setBody(List<CompModel> body) {
        this.body = body;
    }
}
