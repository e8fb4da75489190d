/*
 * Holds one entry with a content id, name and picture, a live name, date and number, and a start
 * time, all as strings. It is a plain bean with get/set pairs and a toString.
 */
package com.cmcc.migutvtwo.model;

public class DocsEntity {

	/**
	 * Dates and times are kept as raw strings; no parsing or format check is done here.
	 */
	private String contentPic;
	private String id;
	private String contentName;
	private String liveName;
	private String liveDate;
	private String contentId;
	private String liveNum;
	private String startTime;

	public String getContentId() {
		return contentId;
	}

	public String getContentName() {
		return contentName;
	}

	public String getContentPic() {
		return contentPic;
	}

	public String getId() {
		return id;
	}

	public String getLiveDate() {
		return liveDate;
	}

	public String getLiveName() {
		return liveName;
	}

	public String getLiveNum() {
		return liveNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public void setContentPic(String contentPic) {
		this.contentPic = contentPic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLiveDate(String liveDate) {
		this.liveDate = liveDate;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public void setLiveNum(String liveNum) {
		this.liveNum = liveNum;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * liveDate and startTime are not printed.
	 */
	@Override
	public String toString() {
		return "DocsEntity{" +
				"contentPic='" + contentPic + '\'' +
				", id='" + id + '\'' +
				", contentName='" + contentName + '\'' +
				", liveName='" + liveName + '\'' +
				", contentId='" + contentId + '\'' +
				", liveNum='" + liveNum + '\'' +
				'}';
	}
}
