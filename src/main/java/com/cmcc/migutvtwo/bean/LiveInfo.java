/*
 * Adds anchorId, sn, title, roomId, an image URL and a GPS string to ErrorMessage, each a plain
 * String property with no checks.
 */
package com.cmcc.migutvtwo.bean;

public class LiveInfo extends ErrorMessage {
	private String anchorId;
	private String sn;
	private String title;
	private String roomId;
	/**
	 * Imgurl and GPS start with capitals, so their accessors are getImgurl, setImgurl, getGPS and
	 * setGPS.
	 */
	private String Imgurl;
	private String GPS;


	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getImgurl() {
		return Imgurl;
	}

	/**
	 * The parameter imgurl differs from the field Imgurl only by case, so the bare assignment
	 * reaches the field.
	 */
	public void setImgurl(String imgurl) {
		Imgurl = imgurl;
	}

	public String getGPS() {
		return GPS;
	}

	public void setGPS(String GPS) {
		this.GPS = GPS;
	}

	/**
	 * Produces space-separated "name = value" pairs without quotes, e.g. "anchorId = 7 sn = null
	 * title = ...", with unset fields shown as null. Inherited ErrorMessage fields are not
	 * printed.
	 */
	@Override
	public String toString() {
		return "anchorId = "+anchorId+" sn = "+sn+" title = "+title+" roomId = "+roomId+
				" Imgurl = "+Imgurl+" GPS = "+GPS;

	}

}
