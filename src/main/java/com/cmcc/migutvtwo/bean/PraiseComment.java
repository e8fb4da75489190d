/*
 * Adds an int result, defaulting to 0, to whatever ErrorMessageYD holds.
 */
package com.cmcc.migutvtwo.bean;

public class PraiseComment extends ErrorMessageYD {
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
