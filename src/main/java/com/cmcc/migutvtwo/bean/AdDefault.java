/*
 * Carries a list of HomeProgramItem entries in openAd and an int defaultt that starts at 1000
 * until it is assigned; toString prints both.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class AdDefault {
    private int defaultt = 1000;
    private List<HomeProgramItem> openAd;

    public int getDefaultt() {
        return defaultt;
    }

    public List<HomeProgramItem> getOpenAd() {
        return openAd;
    }

    public void setDefaultt(int defaultt) {
        this.defaultt = defaultt;
    }

    public void setOpenAd(List<HomeProgramItem> openAd) {
        this.openAd = openAd;
    }

    @Override
    public String toString() {
        return "AdDefault{" +
                "defaultt=" + defaultt +
                ", openAd=" + openAd +
                '}';
    }
}
