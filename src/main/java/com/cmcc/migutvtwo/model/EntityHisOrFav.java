/*
 * A history or favourite item (历史收藏) with an id, name, picture link and ts, inheriting the ret
 * code from ErrorMessageYD.
 */
package com.cmcc.migutvtwo.model;

	/*历史收藏实体类*/
public class EntityHisOrFav extends ErrorMessageYD{
	/**
	 * Fields are package-private, so other classes in this package can access them without the
	 * getters.
	 */
	String cid;
	String name;
	String picturl;
	String ts;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicturl() {
        return picturl;
    }

    public void setPicturl(String picturl) {
        this.picturl = picturl;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
