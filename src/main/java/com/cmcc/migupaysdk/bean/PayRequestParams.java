/*
 * Holds the fields of a payment order request as strings and can be passed around as a
 * Serializable value. These are the token, company and transaction ids, product info, count,
 * prices, coupon data, return address, two extension values, digest algorithm and two flags. The
 * fifteen-argument constructor fills them all at once; otherwise every field stays null until its
 * setter runs. No value is parsed or checked here, so prices and counts travel as whatever text
 * the caller supplies.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class PayRequestParams implements Serializable {
	private String token;
	private String companyID;
	private String transactionId;
	/**
	 * Field, getter and setter all use this spelling, so any reflection or map-based serialisation
	 * sees the key producatInfo.
	 */
	private String producatInfo;
	/**
	 * Count and the price fields are strings with no numeric check; for example, a totalPrice of
	 * 12.50 or of abc is stored alike.
	 */
	private String count;
	private String totalPrice;
	private String priceInfo;
	private String couponPrice;
	private String couponCount;
	private String returnUrl;
	private String bizEXT;
	private String idEXT;
	private String digestAlg;
	/**
	 * Both flags are stored as free text; nothing here restricts them to true or false.
	 */
	private String isMarketing;
	private String isPhonePayNeeded;

	public PayRequestParams() {
	}

	/**
	 * isPhonePayNeeded comes first here even though it is declared last; the remaining arguments
	 * follow field order. Passing values by position from the field list therefore shifts every
	 * argument by one.
	 */
	public PayRequestParams(String isPhonePayNeeded, String token, String companyID, String transactionId, String producatInfo, String count, String totalPrice, String priceInfo, String couponPrice, String couponCount, String returnUrl, String bizEXT, String idEXT, String digestAlg, String isMarketing) {
		this.isPhonePayNeeded = isPhonePayNeeded;
		this.token = token;
		this.companyID = companyID;
		this.transactionId = transactionId;
		this.producatInfo = producatInfo;
		this.count = count;
		this.totalPrice = totalPrice;
		this.priceInfo = priceInfo;
		this.couponPrice = couponPrice;
		this.couponCount = couponCount;
		this.returnUrl = returnUrl;
		this.bizEXT = bizEXT;
		this.idEXT = idEXT;
		this.digestAlg = digestAlg;
		this.isMarketing = isMarketing;
	}

	public final String getBizEXT() {
		return bizEXT;
	}

	public final String getCompanyID() {
		return companyID;
	}

	public final String getCount() {
		return count;
	}

	public final String getCouponCount() {
		return couponCount;
	}

	public final String getCouponPrice() {
		return couponPrice;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getIdEXT() {
		return idEXT;
	}

	public final String getIsMarketing() {
		return isMarketing;
	}

	public final String getIsPhonePayNeeded() {
		return isPhonePayNeeded;
	}

	public final String getPriceInfo() {
		return priceInfo;
	}

	public final String getProducatInfo() {
		return producatInfo;
	}

	public final String getReturnUrl() {
		return returnUrl;
	}

	public final String getToken() {
		return token;
	}

	public final String getTotalPrice() {
		return totalPrice;
	}

	public final String getTransactionId() {
		return transactionId;
	}

	public final void setBizEXT(String bizEXT) {
		this.bizEXT = bizEXT;
	}

	public final void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}

	public final void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setIdEXT(String idEXT) {
		this.idEXT = idEXT;
	}

	public final void setIsMarketing(String isMarketing) {
		this.isMarketing = isMarketing;
	}

	/**
	 * Same effect as the other setters; the parameter name is string, so it needs no this
	 * qualifier.
	 */
	public final void setIsPhonePayNeeded(String string) {
		isPhonePayNeeded = string;
	}

	public final void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public final void setProducatInfo(String producatInfo) {
		this.producatInfo = producatInfo;
	}

	public final void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public final void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Wraps each value in single quotes, so a null field prints as 'null', and places
	 * isPhonePayNeeded last.
	 */
	@Override
	public final String toString() {
		return "PayRequestParams{" + "token='" + token + '\'' + ", companyID='" + companyID + '\'' + ", transactionId='" + transactionId + '\'' + ", producatInfo='" + producatInfo + '\'' + ", count='" + count + '\'' + ", totalPrice='" + totalPrice + '\'' + ", priceInfo='" + priceInfo + '\'' + ", couponPrice='" + couponPrice + '\'' + ", couponCount='" + couponCount + '\'' + ", returnUrl='" + returnUrl + '\'' + ", bizEXT='" + bizEXT + '\'' + ", idEXT='" + idEXT + '\'' + ", digestAlg='" + digestAlg + '\'' + ", isMarketing='" + isMarketing + '\'' + ", isPhonePayNeeded='" + isPhonePayNeeded + '\'' + '}';
	}
}
