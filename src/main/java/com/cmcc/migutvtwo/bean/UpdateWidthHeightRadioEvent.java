/*
 * Carries a float radio and a separate text form. The constructor sets both, but each setter
 * changes only its own field, so the two can disagree.
 */
package com.cmcc.migutvtwo.bean;

public class UpdateWidthHeightRadioEvent {
    private float radio;
    private String radioStr;

    public UpdateWidthHeightRadioEvent(float radio,String radioStr) {
        this.radio = radio;
        this.radioStr = radioStr;
    }

    public float getRadio() {
        return radio;
    }

    public String getRadioStr() {
        return radioStr;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }

    public void setRadioStr(String radioStr) {
        this.radioStr = radioStr;
    }
}
