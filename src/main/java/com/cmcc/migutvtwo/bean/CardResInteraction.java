/*
 * Holds one interactive card item: text fields, paired start and end times kept as longs, and a
 * list of ChoiceOption entries. Most members are plain accessors. The only logic is isEntered,
 * which reports whether the user took part. It prefers the stored flag and otherwise derives the
 * answer from the options' support counts. Several string fields start as "" or "0" so callers get
 * a non-null value before anything is set, while contentId, id, status and others start as null.
 */
package com.cmcc.migutvtwo.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CardResInteraction {

	private String contentId;
	private String title = "";
	private String type = "";
	private String cardStyle = "";
	private String id;
	private String interactionId = "";
	private String isRestricted;
	private String unit;
	private String maxOption;
	private String minOption;
	private String score;
	private String maxVote;
	/**
	 * The time pairs and overplusTime default to 0 and are only stored and returned; nothing here
	 * compares or converts them.
	 */
	private long startTime = 0;
	private long endTime = 0;
	private long gameStartTime = 0;
	private long gameEndTime = 0;
	private String status;
	private String tips;
	/**
	 * Defaults to "0" rather than null, so an unset vote count still reads as a number string.
	 */
	private String voteNum = "0";
	private long playStratTime = 0;
	private long playEndTime = 0;
	private String assetType = "";

	/**
	 * Starts as an empty list so isEntered can loop over it before setList is called; setList
	 * replaces the reference without copying it.
	 */
	private List<ChoiceOption> list = new ArrayList();

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getIsRestricted() {
		return isRestricted;
	}

	public void setIsRestricted(String isRestricted) {
		this.isRestricted = isRestricted;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getMaxVote() {
		return this.maxVote;
	}

	public void setMaxVote(String maxVote) {
		this.maxVote = maxVote;
	}

	public String getMaxOption() {
		return maxOption;
	}

	public void setMaxOption(String maxOption) {
		this.maxOption = maxOption;
	}

	public String getMinOption() {
		return minOption;
	}

	public void setMinOption(String minOption) {
		this.minOption = minOption;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardStyle() {
		return cardStyle;
	}

	public void setCardStyle(String cardStyle) {
		this.cardStyle = cardStyle;
	}

	public long getGameStartTime() {
		return gameStartTime;
	}

	public void setGameStartTime(long gameStartTime) {
		this.gameStartTime = gameStartTime;
	}

	public long getGameEndTime() {
		return gameEndTime;
	}

	public void setGameEndTime(long gameEndTime) {
		this.gameEndTime = gameEndTime;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return this.endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public List<ChoiceOption> getList() {
		return list;
	}

	public void setList(List<ChoiceOption> list) {
		this.list = list;
	}

	public String getVoteNum() {
		return voteNum;
	}

	public void setVoteNum(String voteNum) {
		this.voteNum = voteNum;
	}

	public long getOverplusTime() {
		return overplusTime;
	}

	public void setOverplusTime(long overplusTime) {
		this.overplusTime = overplusTime;
	}

	private long overplusTime = 0;

	public boolean isCollected() {
		return isCollected;
	}

	public void setCollected(boolean collected) {
		isCollected = collected;
	}

	private boolean isCollected = false;

	public String getInteractionId() {
		return interactionId;
	}

	public void setInteractionId(String interactionId) {
		this.interactionId = interactionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public long getPlayStratTime() {
		return playStratTime;
	}

	public void setPlayStratTime(long playStratTime) {
		this.playStratTime = playStratTime;
	}

	public long getPlayEndTime() {
		return playEndTime;
	}

	public void setPlayEndTime(long playEndTime) {
		this.playEndTime = playEndTime;
	}

	/**
	 * Empty by default, which makes isEntered fall back to counting support on the options instead
	 * of returning this value.
	 */
	private String ifEntered = "";//判断用户是否参与 0:没有；1：有参与

	/**
	 * Returns the stored flag when it is non-empty. Otherwise it sums supportCount over every
	 * option and returns "1" if the sum is above zero, else "0". Example: counts "0", "3" and "x"
	 * give 0 + 3 with "x" skipped, so the result is "1"; an empty list gives "0".
	 */
	public String isEntered() {
		if(TextUtils.isEmpty(ifEntered)){
			int count = 0;
			for (ChoiceOption o : list){
				try {
					// A count that is not a whole number, null included, throws
					// NumberFormatException. The exception is caught, so that option adds nothing
					// and the loop goes on.
					count += Integer.valueOf(o.getSupportCount());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return count > 0 ? "1":"0";
		}else {
			return ifEntered;
		}
	}
}
