/*
 * Holds one selectable option of an interactive card, with name, image, counts and flags kept as
 * strings. CardResInteraction sums supportCount across its options to decide whether the user took
 * part.
 */
package com.cmcc.migutvtwo.bean;

public class ChoiceOption {

	private String id;
	/**
	 * Text fields default to empty strings rather than null, while id, optionId, toupiaoId and uid
	 * start as null.
	 */
	private String name = "";
	private String pic = "";
	private String optionId;
	private String total = "";
	/**
	 * Defaults to "0" so an option whose count was never set parses to zero in
	 * CardResInteraction.isEntered instead of being skipped.
	 */
	private String supportCount = "0";
	private String toupiaoId ;
	private String uid;
	private String isShow = "";
	private String isWin = "";
	private String per = "0";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}

	public String getToupiaoId() {
		return toupiaoId;
	}

	public void setToupiaoId(String toupiaoId) {
		this.toupiaoId = toupiaoId;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getIsWin() {
		return isWin;
	}

	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}

	public String getPer() {
		return per;
	}

	public void setPer(String per) {
		this.per = per;
	}
}
