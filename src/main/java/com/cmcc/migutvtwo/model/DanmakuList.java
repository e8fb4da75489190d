/*
 * Wraps a list of Danmaku items under a single field, null until set.
 */
package com.cmcc.migutvtwo.model;

import java.util.List;

public class DanmakuList {
	private List<Danmaku> danmakusList;

	public List<Danmaku> getDanmakusList() {
		return this.danmakusList;
	}

	public void setDanmakusList(List<Danmaku> danmakusList) {
		this.danmakusList = danmakusList;
	}
}
