/*
 * Adds a CardResInteraction body, null until set, to whatever NewNetWorkMsg carries.
 */
package com.cmcc.migutvtwo.bean;

public class VoteOperationResponse extends NewNetWorkMsg{
    private CardResInteraction body;

    public CardResInteraction getBody() {
        return body;
    }

    public void setBody(CardResInteraction body) {
        this.body = body;
    }
}
