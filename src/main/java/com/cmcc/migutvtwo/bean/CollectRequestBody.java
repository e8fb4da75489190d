/*
 * Carries a uid, a type and a list of program ids as one request body. Every field stays null
 * until set, and setProgramIds keeps the given list without copying it.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class CollectRequestBody {

	private String uid;
	private List<String> programIds;
	private String type;

	public List<String> getProgramIds() {
		return programIds;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setProgramIds(List<String> programIds) {
		this.programIds = programIds;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
