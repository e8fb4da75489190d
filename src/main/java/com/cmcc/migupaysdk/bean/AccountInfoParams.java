/*
 * Holds the fields of an account-information request as strings and can be passed around as a
 * Serializable value. Every field is read and written through plain final accessors, which perform
 * no checks, so null and empty values pass through unchanged.
 */
package com.cmcc.migupaysdk.bean;

import java.io.Serializable;

public final class AccountInfoParams implements Serializable {
	private String passid;
	private String email;
	private String phoneNo;
	private String companyID;
	private String digestAlg;
	private String transactionId;
	/**
	 * Not set by the six-argument constructor; only setType assigns it, so it stays null
	 * otherwise.
	 */
	private String type;

	public AccountInfoParams() {
	}

	/**
	 * Fills every field except type. The argument order puts transactionId before digestAlg, which
	 * differs from the field order, so match arguments by name when calling it.
	 */
	public AccountInfoParams(String passid, String email, String phoneNo, String companyID, String transactionId, String digestAlg) {
		this.passid = passid;
		this.email = email;
		this.phoneNo = phoneNo;
		this.companyID = companyID;
		this.transactionId = transactionId;
		this.digestAlg = digestAlg;
	}

	public final String getCompanyID() {
		return companyID;
	}


	public final String getDigestAlg() {
		return digestAlg;
	}


	public final String getEmail() {
		return email;
	}


	public final String getPassid() {
		return passid;
	}


	public final String getPhoneNo() {
		return phoneNo;
	}


	public final String getTransactionId() {
		return transactionId;
	}


	public final String getType() {
		return type;
	}


	public final void setCompanyID(String companyID) {
		this.companyID = companyID;
	}


	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}


	public final void setEmail(String email) {
		this.email = email;
	}


	public final void setPassid(String passid) {
		this.passid = passid;
	}


	public final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}


	public final void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}


	public final void setType(String type) {
		this.type = type;
	}

}
