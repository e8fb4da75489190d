/*
 * Carries the fields of a confirmation request that pays an order with a password, all as strings
 * set through setters after default construction. Every field starts null except hasUpgrade.
 */
package com.cmcc.migupaysdk.bean;

public final class MiguMoneyPayConfirmParams {
	private String nav;
	private String orderId;
	private String passid;
	private String passwd;
	private String digestAlg;
	/**
	 * Defaults to the string true and changes only through setHasUpgrade.
	 */
	private String hasUpgrade = "true";

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getHasUpgrade() {
		return hasUpgrade;
	}

	public final String getNav() {
		return nav;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getPassid() {
		return passid;
	}

	public final String getPasswd() {
		return passwd;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setHasUpgrade(String hasUpgrade) {
		this.hasUpgrade = hasUpgrade;
	}

	public final void setNav(String nav) {
		this.nav = nav;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setPassid(String passid) {
		this.passid = passid;
	}

	public final void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	/**
	 * The output includes passwd as plain text, together with every other field.
	 */
	@Override
	public final String toString() {
		return "MiguMoneyPayConfirmParams [nav=" + nav + ", orderId=" + orderId + ", passid=" + passid + ", passwd=" + passwd + ", digestAlg=" + digestAlg + ", hasUpgrade=" + hasUpgrade + "]";
	}
}
