/*
 * Holds the parsed reply to a pay-ask call as strings: the result code and message, the order and
 * account ids, contact details and nickname, the password flags, three counters, the digest
 * algorithm and a signature. It can be passed around as a Serializable value. There is no explicit
 * constructor, so every field is null until its setter runs. Nothing here verifies sign or
 * converts the flags and counters.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class PayAskResponseParams implements Serializable {
	private String code;
	private String message;
	private String orderId;
	private String passid;
	private String phoneNo;
	private String email;
	private String nickname;
	/**
	 * Both password flags are kept as raw strings; callers compare the text themselves because no
	 * boolean parsing happens here.
	 */
	private String isPasswdExsit;
	private String isPasswdRequired;
	/**
	 * The three counters are strings. A caller that needs arithmetic must parse them and handle
	 * null or non-numeric text, since this class does neither.
	 */
	private String toUseCount;
	private String canUseCount;
	private String totalCount;
	private String digestAlg;
	/**
	 * Stored as received; checking it against the other fields is up to the caller.
	 */
	private String sign;

	public final String getCanUseCount() {
		return canUseCount;
	}

	public final String getCode() {
		return code;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getEmail() {
		return email;
	}

	public final String getIsPasswdExsit() {
		return isPasswdExsit;
	}

	public final String getIsPasswdRequired() {
		return isPasswdRequired;
	}

	public final String getMessage() {
		return message;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getPassid() {
		return passid;
	}

	public final String getPhoneNo() {
		return phoneNo;
	}

	public final String getSign() {
		return sign;
	}

	public final String getToUseCount() {
		return toUseCount;
	}

	public final String getTotalCount() {
		return totalCount;
	}

	public final void setCanUseCount(String canUseCount) {
		this.canUseCount = canUseCount;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setIsPasswdExsit(String isPasswdExsit) {
		this.isPasswdExsit = isPasswdExsit;
	}

	public final void setIsPasswdRequired(String isPasswdRequired) {
		this.isPasswdRequired = isPasswdRequired;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setPassid(String passid) {
		this.passid = passid;
	}

	public final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	public final void setToUseCount(String toUseCount) {
		this.toUseCount = toUseCount;
	}

	public final void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Prints all fourteen fields in declaration order, with unset values shown as null.
	 */
	@Override
	public final String toString() {
		return "PayAskResponseParams [code=" + code + ", message=" + message + ", orderId=" + orderId + ", passid=" + passid + ", phoneNo=" + phoneNo + ", email=" + email + ", nickname=" + nickname + ", isPasswdExsit=" + isPasswdExsit + ", isPasswdRequired=" + isPasswdRequired + ", toUseCount=" + toUseCount + ", canUseCount=" + canUseCount + ", totalCount=" + totalCount + ", digestAlg=" + digestAlg + ", sign=" + sign + "]";
	}
}
