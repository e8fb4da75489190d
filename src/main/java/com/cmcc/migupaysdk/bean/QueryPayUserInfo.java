/*
 * Holds the fields of a payer-information query as strings (IDValue, digest algorithm, nonce and
 * signature) and can be passed around as a Serializable value. Fields come from the four-argument
 * constructor or the setters, with no checks.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class QueryPayUserInfo implements Serializable {
	private String IDValue;
	private String digestAlg;
	private String nonce;
	private String sign;

	public QueryPayUserInfo() {
	}

	/**
	 * Argument order is IDValue, digestAlg, nonce, sign. This differs from SendSmsParams only in
	 * the first field, so mixing the two up still compiles.
	 */
	public QueryPayUserInfo(String IDValue, String digestAlg, String nonce, String sign) {
		this.IDValue = IDValue;
		this.digestAlg = digestAlg;
		this.nonce = nonce;
		this.sign = sign;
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

	public final String getSign() {
		return sign;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setIDValue(String IDValue) {
		this.IDValue = IDValue;
	}

	public final void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Includes sign and nonce alongside IDValue.
	 */
	@Override
	public final String toString() {
		return "QueryPayUserInfo [IDValue=" + IDValue + ", digestAlg=" + digestAlg + ", nonce=" + nonce + ", sign=" + sign + "]";
	}
}
