/*
 * Wraps a list of Danmaku under danmakusList, with no logic beyond getting and setting it.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class DanmakuList {
    private List<Danmaku> danmakusList;

    public List<Danmaku> getDanmakusList() {
        return danmakusList;
    }

    public void setDanmakusList(List<Danmaku> danmakusList) {
        this.danmakusList = danmakusList;
    }
}
