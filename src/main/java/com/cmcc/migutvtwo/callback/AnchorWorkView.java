/*
 * Listener methods reporting anchor work results, network messages with or without a URL and
 * width-height ratio, a raw ResponseData, and failure, empty, retry and finish states.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.NewAnchorWorkInfo;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.ResponseData;

public interface AnchorWorkView {

    void onNetworkMsg(NewNetWorkMsg newNetWorkMsg);
    void onAnchorWork(NewAnchorWorkInfo workGroup);
    
    void onAnchorWorkFailed();
    void onFinish();
    void onEmpty();
    void onRetry();
    
    void onResponse(ResponseData data);

    void onNetworkMsgDetail(NewNetWorkMsg  newNetWorkMsg, String  url,String width_height_ratio);
}
