/*
 * Pairs a SampleReelsEntity with an optional new title. The one-argument constructor leaves
 * newTitle null, and the two-argument one sets both.
 */
package com.cmcc.migutvtwo.bean;

public class UpdateAnchorWorkEvent {
    /**
     * Null when built with the single-argument constructor, so callers must check it before using
     * it as a replacement title.
     */
    private String newTitle ;
    private SampleReelsEntity entity ;

    public UpdateAnchorWorkEvent(SampleReelsEntity entity) {
        this.entity = entity;
    }

    public UpdateAnchorWorkEvent(SampleReelsEntity entity , String title) {
        this.entity = entity ;
        this.newTitle = title ;
    }

    public SampleReelsEntity getEntity() {
        return entity;
    }

    public void setEntity(SampleReelsEntity entity) {
        this.entity = entity;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }
}
