/*
 * Public-field holder for one present record, read and written directly without accessors. tag and
 * isExpireItem default to false.
 */
package com.cmcc.migupaysdk.bean;

public final class PresentDetailItem {
	public String bizEXT;
	public String companyID;
	public String count;
	public String endTime;
	public String isExpire;
	public String orderId;
	public String orderResult;
	public String presentTime;
	public String reason;
	public String transactionId;
	public boolean tag;
	public boolean isExpireItem;
}
