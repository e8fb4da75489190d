/*
 * Adds a content id, a name, ts and a picture URL to the ret field inherited from ErrorMessageYD,
 * so one object carries both a result code and one history or favourite record.
 */
package com.cmcc.migutvtwo.bean;

/**
 * APP端操作历史(或收藏)实体类
 * 操作历史(或收藏)
 */
public class EntityHisOrFav extends ErrorMessageYD {
	/**
	 * These fields are package-private, so classes in this package can reach them directly as well
	 * as through the accessors.
	 */
	String cid;
	String name;
	String ts;
	String picturl;
	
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
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getPicturl() {
		return picturl;
	}

	public void setPicturl(String picUtl) {
		this.picturl = picUtl;
	}
}
