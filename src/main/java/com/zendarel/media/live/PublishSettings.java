/*
 * Mutable publish parameters whose URL, width, height and bitrate MGPublisher.startPublish hands
 * to the worker; the setters store values without range checks, and the URL stays null until it is
 * set.
 */
package com.zendarel.media.live;

public class PublishSettings {
	private String url = null;
	private int width = 0;
	private int height = 0;
	private int bitrate = 0;
	private boolean mute = false;
	private int codec = 0;

	public PublishSettings() {
		url = null;
		width = 480;
		height = 640;
		// 600000, which PublishWorker.isBitrateOverflow compares against measured bits per second.
		bitrate = 600*1000;
		mute = false;
	}

	public String getUrl() {
		return url;
	}
	public void setCodec(int codec) {
		this.codec = codec;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getBitrate() {
		return bitrate;
	}
	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}
	public boolean isMute() {
		return mute;
	}
}
