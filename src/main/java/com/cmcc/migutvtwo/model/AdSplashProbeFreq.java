/*
 * Describes one timed item by duration and frequency strings, with an optional image and link;
 * AdSplash holds lists of it.
 */
package com.cmcc.migutvtwo.model;

public class AdSplashProbeFreq {
	private String duration;
	private String freq;
	private String img;
	private String url;

	
	/**
	 * Only duration and freq are set here; img and url stay null until their setters are called.
	 */
	public AdSplashProbeFreq(String duration, String freq){
		this.duration=duration;
		this.freq=freq;
		
	}
	
	public String getDuration() {
		return this.duration;
	}

	public String getFreq() {
		return this.freq;
	}

	public String getImg() {
		return this.img;
	}

	public String getUrl() {
		return this.url;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setFreq(String freq) {
		this.freq = freq;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
