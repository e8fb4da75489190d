/*
 * Wraps one Boolean flag in a Serializable object. The only constructor overwrites the false
 * default with the passed value, null included, so getDialog may return null.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;


public class Dialog implements Serializable{

    private Boolean dialog = false;

    public Dialog(Boolean dialog) {
        this.dialog = dialog;
    }

    public Boolean getDialog() {
        return dialog;
    }

    public void setDialog(Boolean dialog) {
        this.dialog = dialog;
    }
}
