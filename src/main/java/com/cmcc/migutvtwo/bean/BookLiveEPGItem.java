/*
 * Extends LiveEPGItem with five extra String fields, each read and written through a plain getter
 * and setter with no checks, so any of them may be null.
 */
package com.cmcc.migutvtwo.bean;

public class BookLiveEPGItem extends LiveEPGItem {

    private String extend1;

    /**
     * 节目名称
     */
    private String liveName;

    /**
     * datestr and contId are kept as raw text; nothing here parses or checks their format.
     */
    private String datestr;

    private String contId;


    /**
     * 节目封面地址
     */
    private String livePic;

    public String getContId() {
        return contId;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }
}
