/*
 * Holds one tag entry and, when tapped, opens MiguSuperCardActivity either by page id or by tag
 * name.
 */
package com.cmcc.migutvtwo.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.migutvtwo.ui.MiguSuperCardActivity;
import com.cmcc.migutvtwo.util.NetworkUtils;

public class CardTagModel {

	/**
	 * These fields are package-private, so other classes in this package can read them directly as
	 * well as through the accessors.
	 */
	String id;
	String parentId;
	int type;
	String name;
	String liveNum;
	String pageId;
	String sortValue;

	public String getId(){
		return id;
	}
	public String getSortValue(){
		return sortValue;
	}
	public String getParentId() {
		return parentId;
	}
	public int getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getLiveNum() {
		return liveNum;
	}
	public String getPageId() {
		return pageId;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLiveNum(String liveNum) {
		this.liveNum = liveNum;
	}
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	public void setSortValue(String sortValue) {
		this.sortValue = sortValue;
	}

	// 用作tag点击事件
	public void onTopicOnClick(Context mContext){
		// A page id takes priority: the activity gets that id, with the tag name as its share
		// title. With no page id but a name, it gets the fixed id "-1" plus the name as topic.
		// With neither, only a toast is shown.
		if (!TextUtils.isEmpty(getPageId())){
			Intent intent = new Intent(mContext, MiguSuperCardActivity.class);
			intent.putExtra("PARAM_PAGE_ID", pageId);
			intent.putExtra("PARAM_SHARE_PAGE_TITLE", getName());
			mContext.startActivity(intent);
		}else if (!TextUtils.isEmpty(getName())){
			Intent intent = new Intent(mContext, MiguSuperCardActivity.class);
			intent.putExtra("PARAM_PAGE_ID", "-1");
			intent.putExtra("PARAM_PAGE_TOPIC", getName());
			intent.putExtra("PARAM_SHARE_PAGE_TITLE", getName());
			mContext.startActivity(intent);
		}else{
			NetworkUtils.showToast(mContext, "数据错误，请稍后尝试^_^");
		}
	}
}
