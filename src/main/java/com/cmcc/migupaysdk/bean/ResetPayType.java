/*
 * Holds the fields of a request to reset a payment type as strings: IDValue, an isInfinite flag, a
 * limit amount, the type, a nonce and the digest algorithm. It can be passed around as a
 * Serializable value, is filled by the six-argument constructor or by setters, and checks nothing.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class ResetPayType implements Serializable {
	private String IDValue;
	/**
	 * Free text; nothing here ties it to limitAmount, so both can be set at once.
	 */
	private String isInfinite;
	/**
	 * Kept as a string with no numeric or range check, so zero, negative or non-numeric text is
	 * stored as given.
	 */
	private String limitAmount;
	private String type;
	private String nonce;
	private String digestAlg;

	public ResetPayType() {
	}
	
	/**
	 * Arguments follow field order, so nonce comes before digestAlg.
	 */
	public ResetPayType(String IDValue, String isInfinite, String limitAmount, String type, String nonce, String digestAlg) {
		this.IDValue = IDValue;
		this.isInfinite = isInfinite;
		this.limitAmount = limitAmount;
		this.type = type;
		this.nonce = nonce;
		this.digestAlg = digestAlg;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getIDValue() {
		return IDValue;
	}

	public final String getIsInfinite() {
		return isInfinite;
	}

	public final String getLimitAmount() {
		return limitAmount;
	}

	public final String getNonce() {
		return nonce;
	}

	public final String getType() {
		return type;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setIDValue(String IDValue) {
		this.IDValue = IDValue;
	}

	public final void setIsInfinite(String isInfinite) {
		this.isInfinite = isInfinite;
	}

	public final void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	public final void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public final void setType(String type) {
		this.type = type;
	}

	@Override
	public final String toString() {
		return "ResetPayType [IDValue=" + IDValue + ", isInfinite=" + isInfinite + ", limitAmount=" + limitAmount + ", type=" + type + ", nonce=" + nonce + ", digestAlg=" + digestAlg + "]";
	}

}
