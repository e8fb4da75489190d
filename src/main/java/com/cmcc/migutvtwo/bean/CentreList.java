/*
 * Wraps the list of Centre entries. collectionList stays null until set, and toString prints each
 * Centre through its own toString.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class CentreList {

	List<Centre> collectionList;

	public List<Centre> getCollectionList() {
		return collectionList;
	}

	public void setCollectionList(List<Centre> collectionList) {
		this.collectionList = collectionList;
	}

	@Override
	public String toString() {
		return "CentreList{" +
				"collectionList=" + collectionList +
				'}';
	}
}
