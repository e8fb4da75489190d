package com.cmcc.migutvtwo.bean;

/**
 * Carries three string ids, id, smallid and intfid, which the constructor sets together in that
 * order and setters can change one at a time.
 */
public class EventRedpacket {
    private String id,smallid,intfid;

    /**
     * Arguments are stored as given with no null or empty check, so a missing id simply reads back
     * as null.
     */
    public EventRedpacket(String id, String smallid, String intfid) {
        this.id = id;
        this.smallid = smallid;
        this.intfid = intfid;
    }



    public String getId() {
        return id;
    }

    public String getIntfid() {
        return intfid;
    }

    public String getSmallid() {
        return smallid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntfid(String intfid) {
        this.intfid = intfid;
    }

    public void setSmallid(String smallid) {
        this.smallid = smallid;
    }


}
