/*
 * Holds one floating ad as plain get/set pairs: an id, a start and an end time kept as longs, and
 * two images, each with a height and a width kept as strings. It extends the shared ErrorMessage
 * bean, so an instance can be filled straight from a response that also carries that base's
 * fields.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.ErrorMessage;

public class AdFloating extends ErrorMessage {
	/**
	 * starttime and endtime are stored as given; nothing here checks their order or converts their
	 * unit.
	 */
	private long endtime;
	private int id;
	private String img1;
	/**
	 * Height and width are strings, so callers must parse them before using them as sizes; an
	 * unset one is null.
	 */
	private String img1h;
	private String img1w;
	private String img2;
	private String img2h;
	private String img2w;
	private long starttime;

	public long getEndtime() {
		return this.endtime;
	}

	public int getId() {
		return this.id;
	}

	public String getImg1() {
		return this.img1;
	}

	public String getImg1h() {
		return this.img1h;
	}

	public String getImg1w() {
		return this.img1w;
	}

	public String getImg2() {
		return this.img2;
	}

	public String getImg2h() {
		return this.img2h;
	}

	public String getImg2w() {
		return this.img2w;
	}

	public long getStarttime() {
		return this.starttime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public void setImg1h(String img1h) {
		this.img1h = img1h;
	}

	public void setImg1w(String img1w) {
		this.img1w = img1w;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public void setImg2h(String img2h) {
		this.img2h = img2h;
	}

	public void setImg2w(String img2w) {
		this.img2w = img2w;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
}
