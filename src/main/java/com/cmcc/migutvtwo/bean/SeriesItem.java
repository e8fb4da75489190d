/*
 * Holds one entry of a series: its number, title and description, plus six video address strings.
 * These come as plain, H and L variants, each with a matching Flash variant. Every field is a
 * String that starts as null. The setters store whatever they are given, and the getters hand it
 * back unchanged.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Adds only its own fields and accessors to what EventType declares; none of the methods here read
 * or change inherited state.
 */
public class SeriesItem extends EventType{
	private String description;
	private String mamVideoFlashHUrl;
	private String mamVideoFlashLUrl;
	private String mamVideoFlashUrl;
	private String mamVideoHUrl;
	private String mamVideoLUrl;
	private String mamVideoUrl;
	/**
	 * Kept as text, so ordering or arithmetic on it needs an explicit parse by the caller; for
	 * example, "10" sorts before "9" as a string.
	 */
	private String number;
	private String title;

	public String getDescription() {
		return description;
	}

	public String getMamVideoFlashHUrl() {
		return mamVideoFlashHUrl;
	}

	public String getMamVideoFlashLUrl() {
		return mamVideoFlashLUrl;
	}

	public String getMamVideoFlashUrl() {
		return mamVideoFlashUrl;
	}

	public String getMamVideoHUrl() {
		return mamVideoHUrl;
	}

	public String getMamVideoLUrl() {
		return mamVideoLUrl;
	}

	public String getMamVideoUrl() {
		return mamVideoUrl;
	}

	public String getNumber() {
		return number;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMamVideoFlashHUrl(String mamVideoFlashHUrl) {
		this.mamVideoFlashHUrl = mamVideoFlashHUrl;
	}

	public void setMamVideoFlashLUrl(String mamVideoFlashLUrl) {
		this.mamVideoFlashLUrl = mamVideoFlashLUrl;
	}

	public void setMamVideoFlashUrl(String mamVideoFlashUrl) {
		this.mamVideoFlashUrl = mamVideoFlashUrl;
	}

	public void setMamVideoHUrl(String mamVideoHUrl) {
		this.mamVideoHUrl = mamVideoHUrl;
	}

	public void setMamVideoLUrl(String mamVideoLUrl) {
		this.mamVideoLUrl = mamVideoLUrl;
	}

	public void setMamVideoUrl(String mamVideoUrl) {
		this.mamVideoUrl = mamVideoUrl;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}
