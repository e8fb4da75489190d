/*
 * Plain serializable holder of order, user and subscription details. MiguSdk.payOffLine and
 * queryPolicy require a non-null instance and pass it unchanged to the implementation class. The
 * class itself does no checks or conversion.
 */
package com.zendarel.sdk.api;

import java.io.Serializable;

/*
 * 这个类不复杂，只做集中管理
 */
public class CommonInfo implements Serializable {
	/**
	 * Keeping this value fixed keeps instances serialized by one build readable by another.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId; // 唯一性，sdk也生成了

	private String redUsrId; // 红名单
	private String desc; // 回调函数-产品描述
	private String price; // 金额 “00.00”格式，一律保留2位，如补零不足
	private String cType; // 信道类型10,
	private String tel; // 手机号
	/**
	 * Starts false, so isMonthly returns false until setMonthly is called.
	 */
	private boolean monthly = false; // 是否包月
	private String operType; // 1-订购 2-取消
	private String memberType; // 0-本月，1-次月
	private String blackUsrType; // 开友桌面

	public String getBlackUsrType() {
		return blackUsrType;
	}

	public String getDesc() {
		return desc;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getOperType() {
		return operType;
	}

	/**
	 * 唯一性，sdk也生成了
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * 金额 “00.00”格式，一律保留2位，如补零不足
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * 红名单
	 */
	public String getRedUsrId() {
		return redUsrId;
	}

	public String getTel() {
		return tel;
	}

	public String getcType() {
		return cType;
	}

	/**
	 * 是否包月
	 */
	public boolean isMonthly() {
		return monthly;
	}

	public void setBlackUsrType(String blackUsrType) {
		this.blackUsrType = blackUsrType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public void setMonthly(boolean monthly) {
		this.monthly = monthly;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRedUsrId(String redUsrId) {
		this.redUsrId = redUsrId;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}
}
