/*
 * Wraps a list of LiveNodeDetail_New.BodyBean.ChannelListBean entries together with a judge flag.
 * The list starts null and the flag starts false.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class FmDetailList {

    private List<LiveNodeDetail_New.BodyBean.ChannelListBean> data;

    public List<LiveNodeDetail_New.BodyBean.ChannelListBean> getData() {
        return data;
    }

    public void setData(List<LiveNodeDetail_New.BodyBean.ChannelListBean> data) {
        this.data = data;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }

    /**
     * Declared after its accessors and defaults to false.
     */
    private boolean judge;
}
