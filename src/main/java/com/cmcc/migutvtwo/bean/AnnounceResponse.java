package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Extends NewNetWorkMsg with a body list of AnnounceModel entries, null until set.
 */
public class AnnounceResponse extends NewNetWorkMsg {


    private List<AnnounceModel> body;


    public List<AnnounceModel> getBody() {
        return body;
    }

    public void setBody(List<AnnounceModel> body) {
        this.body = body;
    }


}
