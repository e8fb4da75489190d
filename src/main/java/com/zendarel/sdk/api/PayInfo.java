/*
 * Serializable description of one payment request. It is passed to the implementation by
 * payOffLine and, as an array, by queryPolicy. validation checks the fields in a fixed order and
 * returns the first failure message, or "SUCCESS" when every check passes. payBean holds an
 * optional IPayBean payload such as ReadingBatchBean or ReadingContinuousBean.
 */
package com.zendarel.sdk.api;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 支付相关信息
 */
public class PayInfo implements Serializable {

	/**
	 * A fixed value keeps serialized instances compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = -5177012839975079926L;
	/**
	 * 订单标识
	 */
	private String orderId;
	private String servCode;
	private String spCode;
	/**
	 * 总部接口返回的支付方式：0:5元包月；1:1.5元连续包月；2:2元连续包月；3:1元包月；4:产品编号；5:4元包月
	 */
	private String servType;
	private String vasType;
	/**
	 * 渠道编码
	 */
	private String channelId;
	private String channelClass;
	private String contentId;
	/**
	 * 订单类型：3-按次  6-连续包月（定制产品的时候传拼制状态而不是产品ID）
	 */
	private String orderType;
	
	/**
	 * 咪咕号商品id
	 */
	private String cpId;

	/**
	 * 以分为单位
	 */
	private String price;

	/**
	 * AS接口产品ID
	 */
	private String productId;
	/**
	 * 支付以来的数据实体
	 */
	private IPayBean payBean;

	public String getChannelClass() {
		return channelClass;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getContentId() {
		return contentId;
	}

	public String getCpId() {
		return cpId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public IPayBean getPayBean() {
		return payBean;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getServCode() {
		return servCode;
	}

	public String getServType() {
		return servType;
	}

	public String getSpCode() {
		return spCode;
	}

	public String getVasType() {
		return vasType;
	}

	public void setChannelClass(String channelClass) {
		this.channelClass = channelClass;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPayBean(IPayBean payBean) {
		this.payBean = payBean;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public void setServType(String servType) {
		this.servType = servType;
	}

	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}

	public void setVasType(String vasType) {
		this.vasType = vasType;
	}

	/**
	 * Callers compare the result to "SUCCESS"; any other string names the first field that failed.
	 * Later fields are not checked once one fails.
	 */
	public String validation() {

		// The length must be exactly 22, so a 21- or 23-character id fails just as an empty one
		// does.
		if (TextUtils.isEmpty(this.orderId) || this.orderId.length() != 22) {
			return "[orderId]不能为空且长度必须为22位";
		}

		// The text must be non-empty, at most 128 characters, and parseable by Float.parseFloat.
		// For example "100" and "1.50" pass, while "1,50" throws and returns the numeric-type
		// message.
		if (TextUtils.isEmpty(this.price) || this.price.length() > 128) {
			return "[price]参数校验不合法";
		} else {
			try {
				Float.parseFloat(this.price);
			} catch (Exception e) {
				return "[price]只能为数字类型";
			}
		}

		if (TextUtils.isEmpty(this.channelId)) {
			return "[channelId]参数校验不合法";
		}

		if (TextUtils.isEmpty(this.cpId)) {
			return "[cpId]参数校验不合法";
		}

		// vasType must have 1 to 3 characters before the servType rules below are applied.
		if (TextUtils.isEmpty(this.vasType) || this.vasType.length() > 3) {
			return "[vasType]参数校验不合法";
		} else {
			// For example, vasType "1" with servType "2" fails, while vasType "1" with servType
			// null or "" passes.
			if (!this.vasType.equals("0") && !TextUtils.isEmpty(this.servType)) {
				return "[servType]只适用于咪咕+填写";
			}

			// && binds tighter than ||, so this rejects vasType "0" when servType is null or not
			// one of "0" to "5". "3" passes, while "6" fails.
			if (this.vasType.equals("0") && (this.servType == null || !this.servType.equals("0")
					&& !this.servType.equals("3")
					&& !this.servType.equals("4")
					&& !this.servType.equals("1")
					&& !this.servType.equals("2")
					&& !this.servType.equals("5")))
				return "[servType]只能填写 0 1 2 3 4 5 中的值";

		}

		// A payload without an order type fails even if every earlier check passed.
		if (this.payBean != null && TextUtils.isEmpty(this.orderType)) {
			return "已知【payBean】未传入【orderType】";
		}

		return "SUCCESS";
	}
}
