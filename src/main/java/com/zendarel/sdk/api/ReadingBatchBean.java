/*
 * Batch payload carried in PayInfo.payBean; getCharpers returns the stored array itself, not a
 * copy.
 */
package com.zendarel.sdk.api;

public class ReadingBatchBean implements IPayBean {
	private static final long serialVersionUID = 7778433625508839332L;

	/**
	 * 章节列表
	 */
	private String[] charpers;
	/**
	 * 数量
	 */
	private String quantity;

	public String[] getCharpers() {
		return charpers;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setCharpers(String[] charpers) {
		this.charpers = charpers;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
