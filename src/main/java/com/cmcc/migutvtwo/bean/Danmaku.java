/*
 * Holds one Danmaku message: sender, content id, text, style, type and timing strings, plus ts,
 * curtime and gift fields that only setters fill. The constructor fills the eleven core fields.
 * getParam turns those fields into a JSON object string built by hand, passing only uname and msg
 * through escape. toString gives a readable dump of the core fields plus ts and curtime.
 */
package com.cmcc.migutvtwo.bean;

public class Danmaku {

    private String uid;
    private String uname;
    private String cid;
    private String numid;
    private String msg;
    private String textcolor;
    private String type;
    private String contentstarttime;

    /**
     * Together with the fields above, playtime, textsize and platid come from the constructor. ts
     * and curtime below it are filled only by their setters.
     */
    private String playtime;
    private String textsize;
    private String platid;
    private String ts;
    private String curtime;

    /**
     * The gift fields are set only by setters and are included in neither getParam nor toString.
     */
    private String giftImg;
    private String giftName;
    private String giftCount;

    /**
     * The argument order differs from the field order: playtime comes right after msg and before
     * textsize, so positional calls must follow this signature.
     */
    public Danmaku(String uid, String uname, String cid, String numid, String msg, String playtime,
                   String textsize, String textcolor, String type, String contentstarttime, String platid) {
        this.uid = uid;
        this.uname = uname;
        this.cid = cid;
        this.numid = numid;
        this.msg = msg;
        this.playtime = playtime;
        this.textsize = textsize;
        this.textcolor = textcolor;
        this.type = type;
        this.contentstarttime = contentstarttime;
        this.platid = platid;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getCid() {
        return cid;
    }

    public String getNumid() {
        return numid;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlaytime() {
        return playtime;
    }

    public String getTextsize() {
        return textsize;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public String getType() {
        return type;
    }

    public String getContentstarttime() {
        return contentstarttime;
    }

    public String getPlatid() {
        return platid;
    }

    public String getTs() {
        return ts;
    }

    public String getCurtime() {
        return curtime;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setTextsize(String textsize) {
        this.textsize = textsize;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContentstarttime(String contentstarttime) {
        this.contentstarttime = contentstarttime;
    }

    public void setPlatid(String platid) {
        this.platid = platid;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    // 转义用户输入中的反斜杠和双引号，避免破坏 JSON 结构
    private static String escape(String value) {
        // A null value passes through as null, and string concatenation in getParam then writes it
        // as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash just added before each quote. For example, a"b becomes a\"b, and a\b becomes
        // a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * isHistory picks between two key sets. The history form includes contentstarttime and leaves
     * out playtime; the other form includes playtime and leaves out contentstarttime. Every value
     * is wrapped in double quotes as a string, and any null field appears as "null". Only uname
     * and msg go through escape; the rest are concatenated as they are. For example, uid 7 with
     * msg he said "ok" yields "uid":"7" and "msg":"he said \"ok\"".
     */
    public String getParam(boolean isHistory) {
        try {
            return (isHistory ? "{" + "\"uid\":\"" + uid + "\"," + "\"uname\":\"" + escape(uname) + "\"," + "\"cid\":\"" + cid
                            + "\",\"numid\":\"" + numid + "\"," + "\"msg\":\"" + escape(msg) + "\","
                            + "\"textsize\":\"" + textsize + "\"," + "\"textcolor\":\"" + textcolor + "\","
                            + "\"type\":\"" + type + "\"," + "\"contentstarttime\":\"" + contentstarttime + "\","
                            + "\"platid\":\"" + platid + "\"" + "}"
                    : "{" + "\"uid\":\"" + uid + "\"," + "\"uname\":\"" + escape(uname) + "\"," + "\"cid\":\"" + cid
                            + "\",\"numid\":\"" + numid + "\"," + "\"msg\":\"" + escape(msg) + "\","
                            + "\"playtime\":\"" + playtime + "\"," + "\"textsize\":\"" + textsize + "\","
                            + "\"textcolor\":\"" + textcolor + "\"," + "\"type\":\"" + type + "\","
                            + "\"platid\":\"" + platid + "\"" + "}");
        } catch (Exception e) {
        }
        // Reached only if building the string throws, in which case an empty string is returned
        // instead of JSON.
        return "";
    }

    /**
     * Wraps each value in single quotes without escaping, and includes ts and curtime but none of
     * the gift fields.
     */
    @Override
    public String toString() {
        return "Danmaku{" +
                "uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", cid='" + cid + '\'' +
                ", numid='" + numid + '\'' +
                ", msg='" + msg + '\'' +
                ", playtime='" + playtime + '\'' +
                ", ts='" + ts + '\'' +
                ", textsize='" + textsize + '\'' +
                ", textcolor='" + textcolor + '\'' +
                ", type='" + type + '\'' +
                ", contentstarttime='" + contentstarttime + '\'' +
                ", curtime='" + curtime + '\'' +
                ", platid='" + platid + '\'' +
                '}';
    }
}
