/*
 * Extends NewNetWorkMsg with a CardContentModel body, pairing the base message fields with one
 * card's content.
 */
package com.cmcc.migutvtwo.bean;

public class ContentDataResponse extends NewNetWorkMsg {

    private CardContentModel body;



    public CardContentModel getBody() {
        return body;
    }

    public void setBody(CardContentModel body) {
        this.body = body;
    }

}
