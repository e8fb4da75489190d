/*
 * Serializable holder for verification results and their tokens and sequence numbers, passed as
 * the VerifyInfo argument of MiguSdk.pay. When pay receives null, it substitutes a new instance
 * whose fields are all null, so the implementation always gets an object. No field is checked
 * here.
 */
package com.zendarel.sdk.api;

import java.io.Serializable;

/**
 * 验证信息（图形验证码结果、短信验证结果）
 */
public class VerifyInfo implements Serializable {
	/**
	 * A fixed value keeps serialized instances readable across builds while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 请求流程序列号
	 */
	private String sdkSeq;

	/**
	 * 计费请求流水号
	 */
	private String feeRequestSeq;

	/**
	 * 图形验证码
	 */
	private String picCode;

	/**
	 * 短信验证码
	 */
	private String smsCode;

	/**
	 * 图形验证码Token
	 */
	private String picToken;

	/**
	 * 短信验证码Token
	 */
	private String smsToken;

	public String getFeeRequestSeq() {
		return feeRequestSeq;
	}

	public String getPicCode() {
		return picCode;
	}

	public String getPicToken() {
		return picToken;
	}

	public String getSdkSeq() {
		return sdkSeq;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public String getSmsToken() {
		return smsToken;
	}

	public void setFeeRequestSeq(String feeRequestSeq) {
		this.feeRequestSeq = feeRequestSeq;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	public void setPicToken(String picToken) {
		this.picToken = picToken;
	}

	public void setSdkSeq(String sdkSeq) {
		this.sdkSeq = sdkSeq;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setSmsToken(String smsToken) {
		this.smsToken = smsToken;
	}

}
