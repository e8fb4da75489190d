package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Adds a list of SampleReelsEntity entries to ErrorMessage's fields; the list is null until set.
 */
public class AnchorWorkInfo extends ErrorMessage {

    private List<SampleReelsEntity> sampleReels;

    public List<SampleReelsEntity> getSampleReels() {
        return sampleReels;
    }

    public void setSampleReels(List<SampleReelsEntity> sampleReels) {
        this.sampleReels = sampleReels;
    }
}
