/*
 * Public-field holder for a page of present records: the PresentDetail list plus status and paging
 * strings, all null until assigned.
 */
package com.cmcc.migupaysdk.bean;

import java.util.List;

public class PresentRecordsResponse {

	public List<PresentDetailItem> PresentDetail;
	public String code;
	public String digestAlg;
	public String endTime;
	public String has_next_page;
	public String message;
	public String page_no;
	public String page_size;
	public String passid;
	public String startTime;

}
