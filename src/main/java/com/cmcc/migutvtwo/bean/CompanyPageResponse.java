/*
 * Extends NewNetWorkMsg with a TabModel body, so one reply carries the base message fields plus
 * the page's TabModel.
 */
package com.cmcc.migutvtwo.bean;

public class CompanyPageResponse extends NewNetWorkMsg {

    private TabModel body;

    public TabModel getBody() {
        return body;
    }

    public void setBody(TabModel body) {
        this.body = body;
    }


}
