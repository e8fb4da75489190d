/*
 * Fluent holder whose setters return this for chaining; the getters read the fields under other
 * names: getNickName returns action, getUserLevel returns status, getUserId returns mark,
 * getAvatarUrl returns reason and getExtendInfo returns payload.
 */
package com.zendarel.model;

import cn.valrerex.constant.UserRole;

public class RequestBuilder {
	private String action;
	private int status;
	private String mark;
	private String reason;
	private int mode = UserRole.audience.getValue();
	/**
	 * Defaults to "{}", so getExtendInfo is non-null unless setPayload(null) is called.
	 */
	private String payload = "{}";
	public RequestBuilder setStatus(int status) {
		this.status = status;
		return this;
	}
	public RequestBuilder setAction(String action) {
		this.action = action;
		return this;
	}
	public String getNickName() {
		return action;
	}
	public int getUserLevel() {
		return status;
	}
	public RequestBuilder setMark(String mark) {
		this.mark = mark;
		return this;
	}
	public RequestBuilder setReason(String reason) {
		this.reason = reason;
		return this;
	}
	public String getUserId() {
		return mark;
	}
	public int getUserType() {
		return mode;
	}
	public RequestBuilder setPayload(String payload) {
		this.payload = payload;
		return this;
	}
	public boolean isDefaultMode() {
		// mode is only set by its initializer, so this returns true for every instance.
		if (mode == UserRole.audience.getValue()) {
			return true;
		}
		return false;
	}
	public String getAvatarUrl() {
		return reason;
	}
	public String getExtendInfo() {
		return payload;
	}
}
