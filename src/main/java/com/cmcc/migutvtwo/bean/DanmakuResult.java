/*
 * Holds a reply to a Danmaku request: a ret code, curtime and ts strings, a list of Danmaku in
 * result, sensitivity fields, a ban flag, bad words, and input and used dates. Every field is a
 * plain value with a getter and setter and no checks. toString prints them all, reaching each
 * listed Danmaku through the list's own toString.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class DanmakuResult {

    private String ret;
    private String curtime;
    private String ts;
    private String sensitivitymsg;
    private String sensitivitycount;
    /**
     * A primitive boolean, so it reads false whenever it was never set.
     */
    private boolean bantopost;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getBadwords and setBadwords.
     */
    public String badwords;
    private String inputdate;
    private String useddate;
    /**
     * Null when never set, so code that walks the list needs a null check first.
     */
    private List<Danmaku> result;

    public String getBadwords() {
        return badwords;
    }

    public String getCurtime() {
        return curtime;
    }

    public String getInputdate() {
        return inputdate;
    }

    public List<Danmaku> getResult() {
        return result;
    }

    public String getRet() {
        return ret;
    }

    public String getSensitivitycount() {
        return sensitivitycount;
    }

    public String getSensitivitymsg() {
        return sensitivitymsg;
    }

    public String getTs() {
        return ts;
    }

    public String getUseddate() {
        return useddate;
    }

    public boolean isBantopost() {
        return bantopost;
    }

    public void setBadwords(String badwords) {
        this.badwords = badwords;
    }

    public void setBantopost(boolean bantopost) {
        this.bantopost = bantopost;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public void setResult(List<Danmaku> result) {
        this.result = result;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setSensitivitycount(String sensitivitycount) {
        this.sensitivitycount = sensitivitycount;
    }

    public void setSensitivitymsg(String sensitivitymsg) {
        this.sensitivitymsg = sensitivitymsg;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUseddate(String useddate) {
        this.useddate = useddate;
    }

    /**
     * Prints result through List.toString, which calls Danmaku.toString on each element, so a long
     * list gives a long line. A null list prints as null.
     */
    @Override
    public String toString() {
        return "DanmakuResult{" +
                "ret='" + ret + '\'' +
                ", curtime='" + curtime + '\'' +
                ", ts='" + ts + '\'' +
                ", result=" + result +
                ", sensitivitymsg='" + sensitivitymsg + '\'' +
                ", sensitivitycount='" + sensitivitycount + '\'' +
                ", bantopost=" + bantopost +
                ", badwords='" + badwords + '\'' +
                ", inputdate='" + inputdate + '\'' +
                ", useddate='" + useddate + '\'' +
                '}';
    }
}
