/*
 * Holds the fields of a payment result as strings: transaction and order ids, order result, code
 * and message, payment type and other type, an extension value, and two prices. It is filled
 * either by the ten-argument constructor or by setters after default construction. Nothing is
 * parsed, so prices and result codes stay as the text supplied.
 */
package com.cmcc.migupaysdk.bean;

public final class PayResultXMLParams {
	/**
	 * Spelled transactionID here, with a capital D, while the request beans use transactionId.
	 * Code that maps fields by name must use this spelling for this class.
	 */
	private String transactionID;
	private String orderId;
	private String orderResult;
	private String code;
	private String message;
	private String payType;
	private String otherType;
	private String bizEXT;
	/**
	 * Both prices are strings with no numeric check; callers parse them and handle null
	 * themselves.
	 */
	private String totalPrice;
	private String otherPrice;

	public PayResultXMLParams() {
	}

	/**
	 * Arguments follow the field declaration order exactly, ending with totalPrice and then
	 * otherPrice.
	 */
	public PayResultXMLParams(String transactionID, String orderId, String orderResult, String code, String message, String payType, String otherType, String bizEXT, String totalPrice, String otherPrice) {
		this.transactionID = transactionID;
		this.orderId = orderId;
		this.orderResult = orderResult;
		this.code = code;
		this.message = message;
		this.payType = payType;
		this.otherType = otherType;
		this.bizEXT = bizEXT;
		this.totalPrice = totalPrice;
		this.otherPrice = otherPrice;
	}

	public final String getBizEXT() {
		return bizEXT;
	}

	public final String getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getOrderResult() {
		return orderResult;
	}

	public final String getOtherPrice() {
		return otherPrice;
	}

	public final String getOtherType() {
		return otherType;
	}

	public final String getPayType() {
		return payType;
	}

	public final String getTotalPrice() {
		return totalPrice;
	}

	public final String getTransactionID() {
		return transactionID;
	}

	public final void setBizEXT(String bizEXT) {
		this.bizEXT = bizEXT;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setOrderResult(String orderResult) {
		this.orderResult = orderResult;
	}

	public final void setOtherPrice(String otherPrice) {
		this.otherPrice = otherPrice;
	}

	public final void setOtherType(String otherType) {
		this.otherType = otherType;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}

	public final void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public final void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	/**
	 * Prints all ten fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public final String toString() {
		return "PayResultXMLParams [transactionID=" + transactionID + ", orderId=" + orderId + ", orderResult=" + orderResult + ", code=" + code + ", message=" + message + ", payType=" + payType + ", otherType=" + otherType + ", bizEXT=" + bizEXT + ", totalPrice=" + totalPrice + ", otherPrice=" + otherPrice + "]";
	}
}
