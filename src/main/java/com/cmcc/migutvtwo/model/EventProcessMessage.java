/*
 * Carries one message to show on screen: sender, text, whether it is the user's own, which
 * vertical row (group) it goes into, and its text colour, size and type. It is a plain holder with
 * get/set pairs.
 */
package com.cmcc.migutvtwo.model;

public class EventProcessMessage {
	private String from;//是谁发的
	private String message;
	private boolean self;
	/**
	 * Starts at 1; only setGroup gives it another value.
	 */
	private int group = 1;//第几竖行
	private String textColor;
    private String textSize;
    private String type;
	/**
	 * Takes every field except group, which therefore stays 1 after construction.
	 */
	public EventProcessMessage(String from, String message, boolean self, String textColor, String textSize, String type) {
		this.from = from;
		this.message = message;
		this.self = self;
		this.group=group;
		this.textColor = textColor;
		this.textSize = textSize;
		this.type = type;
	}

	public String getFrom() {
		return from;
	}

	public int getGroup() {
		return group;
	}

	public String getMessage() {
		return message;
	}

	public String getTextColor() {
		return textColor;
	}

	public String getTextSize() {
		return textSize;
	}

	public String getType() {
		return type;
	}

	public boolean isSelf() {
		return self;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	public void setType(String type) {
		this.type = type;
	}
}
