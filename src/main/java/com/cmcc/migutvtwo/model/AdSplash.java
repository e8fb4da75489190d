/*
 * Carries one splash ad: a single image and link plus two lists of AdSplashProbeFreq entries. It
 * extends the shared ErrorMessage bean and has no logic beyond its get/set pairs.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.ErrorMessage;
import java.util.List;

public class AdSplash extends ErrorMessage {
	private String img;
	
	/**
	 * Both lists use the same element type and stay null until a setter fills them.
	 */
	private List<AdSplashProbeFreq> tblBootPicList;
	private String url;
	private List<AdSplashProbeFreq> videoProbeFreq;

	public String getImg() {
		return this.img;
	}

	public List<AdSplashProbeFreq> getTblBootPicList() {
		return this.tblBootPicList;
	}

	public String getUrl() {
		return this.url;
	}

	public List<AdSplashProbeFreq> getVideoProbeFreq() {
		return this.videoProbeFreq;
	}

	public void setImg(String img) {
		this.img = img;
	}

	

	public void setTblBootPicList(List<AdSplashProbeFreq> tblBootPicList) {
		this.tblBootPicList = tblBootPicList;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoProbeFreq(List<AdSplashProbeFreq> videoProbeFreq) {
		this.videoProbeFreq = videoProbeFreq;
	}
}
