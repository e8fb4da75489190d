/*
 * Callbacks that TransferPresenter relays from TransferModel: response, serial number and transfer
 * results, finish, and two error states.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;

public interface TransferView {

    void onPresentError();
    void onResponse(ResponseData responseData);
    void onSerialNumber(SerialNumBean serialNumBean);
    void onTransfer(TransferBean transferBean);
    void onFinish3();
    void onError2();

}
