package com.cmcc.migutvtwo.dao;

/**
 * 播放记忆: the position (ms) a programme was left at, keyed by its id.
 */
public class PlayMemory {
    private String cid;
    private Integer playtime;

    public PlayMemory() {
    }
    
    public PlayMemory(String cid, Integer playtime) {
        this.cid = cid;
        this.playtime = playtime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Integer getPlaytime() {
        return playtime;
    }

    public void setPlaytime(Integer playtime) {
        this.playtime = playtime;
    }
}
