/*
 * Holds the fields of an SMS send request as strings (phone number, digest algorithm, nonce and
 * signature) and can be passed around as a Serializable value. Fields come from the four-argument
 * constructor or the setters, and the phone number is not checked for format.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class SendSmsParams implements Serializable {
	private String phoneNo;
	private String digestAlg;
	private String nonce;
	private String sign;

	public SendSmsParams() {
	}
	
	public SendSmsParams(String phoneNo, String digestAlg, String nonce, String sign) {
		this.phoneNo = phoneNo;
		this.digestAlg = digestAlg;
		this.nonce = nonce;
		this.sign = sign;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getNonce() {
		return nonce;
	}

	public final String getPhoneNo() {
		return phoneNo;
	}

	public final String getSign() {
		return sign;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Labels the output SendSMS rather than the class name, which matters when searching logs.
	 */
	@Override
	public final String toString() {
		return "SendSMS [phoneNo=" + phoneNo + ", digestAlg=" + digestAlg + ", nonce=" + nonce + ", sign=" + sign + "]";
	}
}
