/*
 * Plain holder for one entry of a collection list. It pairs title, subtitle and image with start
 * and end times kept as strings, plus three Particular fields. There is no logic beyond accessors
 * and a toString that prints every field.
 */
package com.cmcc.migutvtwo.bean;

public class Centre {

	/**
	 * The only numeric field. Every other value, times included, stays a String, so no parsing or
	 * format check happens here.
	 */
	private int id;
	private String title;
	private String subtitle;
	private String img;
	private String starttime;
	private String status;
	private String endtime;
	/**
	 * These three fields start with a capital letter, so their setters assign without this: the
	 * lowercase parameter names do not shadow them.
	 */
	private String Particulartype;
	private String Particularpic;
	private String Particularurl;

	public String getEndtime() {
		return endtime;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getParticularpic() {
		return Particularpic;
	}

	public String getParticulartype() {
		return Particulartype;
	}

	public String getParticularurl() {
		return Particularurl;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStatus() {
		return status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setParticularpic(String particularpic) {
		Particularpic = particularpic;
	}

	public void setParticulartype(String particulartype) {
		Particulartype = particulartype;
	}

	public void setParticularurl(String particularurl) {
		Particularurl = particularurl;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// id prints without quotes because it is an int; the string fields are quoted.
		return "Centre{" +
				"id=" + id +
				", title='" + title + '\'' +
				", subtitle='" + subtitle + '\'' +
				", img='" + img + '\'' +
				", starttime='" + starttime + '\'' +
				", status='" + status + '\'' +
				", endtime='" + endtime + '\'' +
				", Particulartype='" + Particulartype + '\'' +
				", Particularpic='" + Particularpic + '\'' +
				", Particularurl='" + Particularurl + '\'' +
				'}';
	}
}
