/*
 * Carries the fields of a pay confirmation request as strings: action, navigation, order id,
 * digest algorithm, the aliwap2sdk and aliH5 values and a signature. Only the implicit default
 * constructor exists, so every field is null until its setter runs, and no setter checks its
 * input.
 */
package com.cmcc.migupaysdk.bean;

public final class PayConfirmParams {
	private String action;
	private String nav;
	private String orderId;
	private String digestAlg;
	private String aliwap2sdk;
	private String aliH5;
	/**
	 * Kept as given; this class neither computes nor checks it.
	 */
	private String sign;

	public final String getAction() {
		return action;
	}

	public final String getAliH5() {
		return aliH5;
	}

	public final String getAliwap2sdk() {
		return aliwap2sdk;
	}

	public final String getDigestAlg() {
		return digestAlg;
	}

	public final String getNav() {
		return nav;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getSign() {
		return sign;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final void setAliH5(String aliH5) {
		this.aliH5 = aliH5;
	}

	public final void setAliwap2sdk(String aliwap2sdk) {
		this.aliwap2sdk = aliwap2sdk;
	}

	public final void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	public final void setNav(String nav) {
		this.nav = nav;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Prints all seven fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public final String toString() {
		return "PayConfirmParams [action=" + action + ", nav=" + nav + ", orderId=" + orderId + ", digestAlg=" + digestAlg + ", aliwap2sdk=" + aliwap2sdk + ", aliH5=" + aliH5 + ", sign=" + sign + "]";
	}
}
