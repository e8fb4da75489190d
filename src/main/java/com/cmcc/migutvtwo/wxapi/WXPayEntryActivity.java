package com.cmcc.migutvtwo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cmcc.migutvtwo.application.MiGuApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result callback. The result code (0 paid, -1 failed, -2 cancelled) goes to the pay
 * screen through MiGuApplication.sharedHandler; the pay screen still asks the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && MiGuApplication.sharedHandler != null) {
            MiGuApplication.sharedHandler.sendEmptyMessage(resp.errCode);
        }
        finish();
    }
}
