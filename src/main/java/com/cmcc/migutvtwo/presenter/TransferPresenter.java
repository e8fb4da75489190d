/*
 * Passes transfer, order, gift and serial-number requests from the screen to TransferModel, and
 * forwards the model's results to a TransferView. The constructor gives the model an inner
 * TransferCallback whose methods each relay to one view method. Several of those view methods have
 * different names, for example onFinish goes to onFinish3 and onError to onError2. Every public
 * method passes its arguments unchanged to exactly one model method.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.TransferModel;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;
import com.cmcc.migutvtwo.callback.TransferView;

public class TransferPresenter {

    private TransferModel service;

    TransferView view;

    public TransferPresenter(TransferView view) {
        this.view = view;
        // callback is non-null here even though it is declared below, because field initializers
        // run before the constructor body.
        service = new TransferModel(callback);
    }


    /**
     * Each relay checks view for null, so any result that arrives while view is null is dropped.
     */
    private TransferCallback callback = new TransferCallback() {
        @Override
        public void onStart() {
            if(view != null) {
                view.onPresentError();
            }
        }

        @Override
        public void onResponse(ResponseData response) {
            if(view != null) {
                view.onResponse(response);
            }
        }

        @Override
        public void onSerialNumber(SerialNumBean serialNumBean) {
            if(view != null) {
                view.onSerialNumber(serialNumBean);
            }
        }

        @Override
        public void onTransfer(TransferBean transferBean) {
            if(view != null) {
                view.onTransfer(transferBean);
            }
        }

        @Override
        public void onFinish() {
            if(view != null) {
                view.onFinish3();
            }
        }

        @Override
        public void onError() {
            if(view != null) {
                view.onError2();
            }
        }
    };

    /**
     * A non-static inner class, so every instance holds a reference to its presenter and reaches
     * the view through that presenter's view field.
     */
    public abstract class TransferCallback {
        public abstract void onStart();
        public abstract void onResponse(ResponseData response);
        public abstract void onSerialNumber(SerialNumBean serialNumBean);
        public abstract void onTransfer(TransferBean transferBeans);
        public abstract void onFinish();
        public abstract void onError();
    }

    /**
     * Calls transferAmount with the same arguments in the same order; nothing happens if service
     * is null.
     */
    public void startTransfer(String giverMobileno, String giftedMobileno, String userId, String bankNo, String resourceType, String resourceId, Context context) {

        if(service != null ) {
            service.transferAmount(giverMobileno, giftedMobileno, userId, bankNo, resourceType, resourceId, context);
        }
    }

    /**
     * Calls submitOrder with the same arguments in the same order.
     */
    public void startTransferDetailed(String phoneNum, String resourceType, String resourceId, String payChannel,
                                      String activateCode, String token, String ua, String sn) {

        if(service != null ) {
            service.submitOrder(phoneNum, resourceType, resourceId, payChannel, activateCode, token, ua, sn);
        }
    }

    /**
     * Calls submitOrderWithCode with the same arguments in the same order.
     */
    public void sendPresent(String phoneNum,String partnerId, String payChannel,
                                      String activateCode, String shortId,String token, String ua, String sn,String cty) {

        if(service != null ) {
            service.submitOrderWithCode(phoneNum,partnerId, payChannel, activateCode,shortId, token, ua, sn,cty);
        }
    }

    /**
     * Calls fetchGiftSerialNumber with the eight session, bank and version arguments unchanged.
     */
    public void stopTransfer(String mgtvuid, String mgtvsession, String mgtvpuid,
                             String mgtvsuid, String bank, String ver, String type, String sn) {

        if(service != null ) {
            service.fetchGiftSerialNumber(mgtvuid, mgtvsession, mgtvpuid, mgtvsuid, bank, ver, type, sn);
        }
    }


    /**
     * Calls submitGiftOrderWithCode with the same arguments in the same order; the only difference
     * from sendPresent is the model method it calls.
     */
    public void sendLivePresent(String phoneNum,String partnerId, String payChannel,
                                      String activateCode, String shortId,String token, String ua, String sn, String cty) {

        if(service != null ) {
            service.submitGiftOrderWithCode(phoneNum,partnerId, payChannel, activateCode,shortId, token, ua, sn,cty);
        }
    }
}
