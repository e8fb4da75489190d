/*
 * Holds the fields for a balance query keyed by IDValue, with a nonce, digest algorithm and
 * signature, all as strings. showExpire defaults to true on every instance.
 */
package com.cmcc.migupaysdk.bean;

public final class MiguMoneyRemainingRequestParams {
	private String IDValue;
	private String nonce;
	private String digestAlg;
	private String sign;
	private String showExpire = "true";

	public MiguMoneyRemainingRequestParams() {
	}
	
	/**
	 * Leaves sign null and showExpire at its default; sign can only be set later through setSign.
	 */
	public MiguMoneyRemainingRequestParams(String IDValue, String nonce, String digestAlg) {
		this.IDValue = IDValue;
		this.nonce = nonce;
		this.digestAlg = digestAlg;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getIDValue() {
		return IDValue;
	}

	public final String getNonce() {
		return nonce;
	}

	public final String getShowExpire() {
		return showExpire;
	}

	public final String getSign() {
		return sign;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	/**
	 * Assigns without this because the parameter name differs in case from the field.
	 */
	public final void setIDValue(String iDValue) {
		IDValue = iDValue;
	}

	public final void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public final void setShowExpire(String showExpire) {
		this.showExpire = showExpire;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * showExpire is not part of this string.
	 */
	@Override
	public final String toString() {
		return "MiguMoneyRemainingRequestParams [IDValue=" + IDValue + ", nonce=" + nonce + ", digestAlg=" + digestAlg + ", sign=" + sign + "]";
	}
}
