/*
 * Holds the query fields for a paged request for give records: the account id, page number and
 * size, a time range, digest algorithm, status and type, all as strings. Fields are filled either
 * by the eight-argument constructor or by the setters, with no parsing or range checks, so page
 * values such as 0 or a non-number are passed on unchanged.
 */
package com.cmcc.migupaysdk.bean;

public final class GiveRecordsRequestParams {
	private String passid;
	private String page_no;
	private String page_size;
	private String startTime;
	private String endTime;
	private String digestAlg;
	private String status;
	private String type;
	/**
	 * Starts as the string true on every instance, whichever constructor is used; only
	 * setShowExpire changes it.
	 */
	private String showExpire = "true";

	public GiveRecordsRequestParams() {
	}
	
	/**
	 * Sets everything except showExpire, which keeps its default of true.
	 */
	public GiveRecordsRequestParams(String passid, String page_no, String page_size, String startTime, String endTime, String digestAlg, String status, String type) {
		this.passid = passid;
		this.page_no = page_no;
		this.page_size = page_size;
		this.startTime = startTime;
		this.endTime = endTime;
		this.digestAlg = digestAlg;
		this.status = status;
		this.type = type;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getEndTime() {
		return endTime;
	}

	/**
	 * Paging values are strings, so callers must format numbers themselves.
	 */
	public final String getPage_no() {
		return page_no;
	}

	public final String getPage_size() {
		return page_size;
	}

	public final String getPassid() {
		return passid;
	}

	public final String getShowExpire() {
		return showExpire;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final String getStatus() {
		return status;
	}

	public final String getType() {
		return type;
	}
	
	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}
	
	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public final void setPage_no(String page_no) {
		this.page_no = page_no;
	}

	public final void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	public final void setPassid(String passid) {
		this.passid = passid;
	}

	public final void setShowExpire(String showExpire) {
		this.showExpire = showExpire;
	}
	
	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Lists all fields except showExpire, so its value never appears in this output.
	 */
	@Override
	public final String toString() {
		return "GiveRecordsRequestParams [passid=" + passid + ", page_no=" + page_no + ", page_size=" + page_size + ", startTime=" + startTime + ", endTime=" + endTime + ", digestAlg=" + digestAlg + ", status=" + status + ", type=" + type + "]";
	}
}
