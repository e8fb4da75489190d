/*
 * Holds one bullet comment (弹幕): who sent it, to which content, its text, its position in playback
 * and its size, colour and type. getParam turns it into the JSON string a send request needs, in a
 * live form without playtime or an on-demand form with it.
 */
package com.cmcc.migutvtwo.model;

import java.net.URLEncoder;

/**
 * 弹幕item信息
 */

public class Danmaku {
	/**
	 * ts and curtime are never set by a constructor; only their setters fill them.
	 */
	private String uid;    //用户信息
	private String cid;
	private String numid;
	private String msg;    //弹幕内容
	private String playtime;
	private String ts;
	private String textsize;    //字体大小
	private String textcolor;    //字体颜色
	private String type;    //弹幕类型
	private String contentstarttime;
	private String curtime;    //当前时间

	/**
	 * Sets every field except ts and curtime, which stay null.
	 */
	public Danmaku(String uid, String cid, String numid, String msg, String playtime, String textsize, String textcolor, String type, String contentstarttime) {
		this.uid = uid;
		this.cid = cid;
		this.numid = numid;
		this.msg = msg;
		this.playtime = playtime;
		this.textsize = textsize;
		this.textcolor = textcolor;
		this.type = type;
		this.contentstarttime = contentstarttime;
	}

	/** A danmaku of the default size, colour and type. */
	public Danmaku(String uid, String cid, String numid, String msg, String playtime) {
		// textsize, textcolor and contentstarttime become empty strings, not null, so getParam
		// writes them as "" rather than "null".
		this(uid, cid, numid, msg, playtime, "", "", com.cmcc.migutvtwo.constant.UrlConfig.DEFAULT_DANMAKU_TYPE, "");
	}
	public String getCid() {
		return this.cid;
	}

	public String getContentstarttime() {
		return this.contentstarttime;
	}

	public String getCurtime() {
		return this.curtime;
	}

	public String getMsg() {
		return this.msg;
	}

	public String getNumid() {
		return this.numid;
	}

	/**
	 * Builds JSON by string concatenation in a fixed key order. Only msg is URL-encoded as UTF-8,
	 * so "hi there" becomes "hi+there"; the other fields go in raw, and a null one is written as
	 * null inside the quotes. Example: isLive true yields keys uid, cid, numid, msg, textsize,
	 * textcolor, type, contentstarttime.
	 */
	public String getParam(boolean isLive) {//isLive无playtime字段
		String params = "";
		// URLEncoder.encode throws a NullPointerException when msg is null; it is caught below,
		// along with UnsupportedEncodingException.
		try {
			if (isLive) {
				params = "{\"uid\":\"" + this.uid + "\",\"cid\":\"" + this.cid + "\",\"numid\":\"" + this.numid + "\",\"msg\":\"" + URLEncoder.encode(this.msg, "UTF-8")
						+ "\",\"textsize\":\"" + this.textsize + "\",\"textcolor\":\"" + this.textcolor + "\",\"type\":\"" + this.type + "\",\"contentstarttime\":\""
						+ this.contentstarttime + "\"}";
			} else {
				params = "{\"uid\":\"" + this.uid + "\",\"cid\":\"" + this.cid + "\",\"numid\":\"" + this.numid + "\",\"msg\":\"" + URLEncoder.encode(this.msg, "UTF-8")
						+ "\",\"playtime\":\"" + this.playtime + "\",\"textsize\":\"" + this.textsize + "\",\"textcolor\":\"" + this.textcolor + "\",\"type\":\"" + this.type
						+ "\",\"contentstarttime\":\"" + this.contentstarttime + "\"}";
			}
		} catch (Exception e) {
		}
		// On any caught exception params keeps its initial value, so the caller receives "".
		return params;
	}

	public String getPlaytime() {
		return this.playtime;
	}

	public String getTextcolor() {
		return this.textcolor;
	}

	public String getTextsize() {
		return this.textsize;
	}

	public String getTs() {
		return this.ts;
	}

	public String getType() {
		return this.type;
	}

	public String getUid() {
		return this.uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setContentstarttime(String contentstarttime) {
		this.contentstarttime = contentstarttime;
	}

	public void setCurtime(String curtime) {
		this.curtime = curtime;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public void setTextcolor(String textcolor) {
		this.textcolor = textcolor;
	}

	public void setTextsize(String textsize) {
		this.textsize = textsize;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "Danmaku{" +
				"uid='" + uid + '\'' +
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
				'}';
	}
}
