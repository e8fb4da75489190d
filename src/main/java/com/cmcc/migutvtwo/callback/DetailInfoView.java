/*
 * Listener methods for a DetailInfoBean loaded or updated, and for the start and finish of the
 * load.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.DetailInfoBean;

public interface DetailInfoView {

    void onDetailInfo(DetailInfoBean detailInfoBean);
    void onStart3();
    void onFinish4();
    void onDetailInfoUpdate(DetailInfoBean detailInfoBean);

}
