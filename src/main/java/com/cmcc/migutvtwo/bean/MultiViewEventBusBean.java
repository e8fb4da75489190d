/*
 * Groups one entry, a list of entries and an int position in public fields. Position starts at 0.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class MultiViewEventBusBean {
    public MultiViewBean.BodyEntity bean;
    public List<MultiViewBean.BodyEntity> mList;
    public int position;
}
