/*
 * Continuous-reading payload carried in PayInfo.payBean, holding a chapter, a session id and an
 * expiration time.
 */
package com.zendarel.sdk.api;

public class ReadingContinuousBean implements IPayBean {
	/**
	 * 章节
	 */
	private String chapter;
	/**
	 * sessionID
	 */
	private String sessionId;
	/**
	 * 过期时间
	 */
	private long expirationTime;

	/**
	 * Declared after the fields, which has no effect on serialization.
	 */
	private static final long serialVersionUID = 7632357044663286663L;
	 

	public String getChapter() {
		return chapter;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public String getSessionId() {
		return sessionId;
	}
	public void setChapter(String chapter) {
		this.chapter = chapter;
	}
	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
