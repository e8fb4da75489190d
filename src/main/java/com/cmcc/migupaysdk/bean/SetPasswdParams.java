/*
 * Holds the fields of a set-password request as strings (IDValue, password, digest algorithm and
 * nonce) and can be passed around as a Serializable value. Fields come from the four-argument
 * constructor or the setters, with no checks on length or content.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class SetPasswdParams implements Serializable {
	private String IDValue;
	private String password;
	private String digestAlg;
	private String nonce;

	public SetPasswdParams() {
	}
	
	/**
	 * Arguments follow field order; no signature field exists here, unlike QueryPayUserInfo.
	 */
	public SetPasswdParams(String IDValue, String password, String digestAlg, String nonce) {
		this.IDValue = IDValue;
		this.password = password;
		this.digestAlg = digestAlg;
		this.nonce = nonce;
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

	public final String getPassword() {
		return password;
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

	public final void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Labels the output SetPasswd and includes password as plain text.
	 */
	@Override
	public final String toString() {
		return "SetPasswd [IDValue=" + IDValue + ", password=" + password + ", digestAlg=" + digestAlg + ", nonce=" + nonce + "]";
	}
}
