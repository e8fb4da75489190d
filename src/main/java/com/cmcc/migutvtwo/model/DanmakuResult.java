/*
 * Models the reply to a bullet-comment request: a return code, the server's current time, the list
 * of Danmaku items and fields about filtered words and posting limits. It is a plain bean with
 * get/set pairs and a toString for logging.
 */
package com.cmcc.migutvtwo.model;

import java.util.List;

/*
 * 弹幕流数据信息表
 */
public class DanmakuResult {
	private String ret;
	private String curtime;
	/**
	 * Null until set, so callers must check it before looping.
	 */
	private List<Danmaku> result;
	private String sensitivitymsg;
	private String sensitivitycount;
	/**
	 * Defaults to false until set.
	 */
	private boolean bantopost;

	/**
	 * Public, unlike the other fields, so it can be read or written directly as well as through
	 * its getter and setter.
	 */
	public String badwords;

	private String inputdate;
	private String useddate;
	/**
	 * Only set through setTs; toString does not print it.
	 */
	private String ts;

	public String getBadwords() {
		return this.badwords;
	}

	public String getCurtime() {
		return this.curtime;
	}

	public String getInputdate() {
		return this.inputdate;
	}

	public List<Danmaku> getResult() {
		return this.result;
	}

	public String getRet() {
		return this.ret;
	}

	public String getSensitivitycount() {
		return this.sensitivitycount;
	}

	public String getSensitivitymsg() {
		return this.sensitivitymsg;
	}

	public String getTs() {
		return this.ts;
	}

	public String getUseddate() {
		return this.useddate;
	}

	public boolean isBantopost() {
		return this.bantopost;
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
	 * Prints every field except ts.
	 */
	@Override
	public String toString() {
		return "DanmakuResult{" +
				"ret='" + ret + '\'' +
				", curtime='" + curtime + '\'' +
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
