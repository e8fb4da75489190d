/*
 * Obtains a client token by logging in with an identifier built from the device UUID, then hands
 * the resulting ClientTokenBean, together with the requested clientType, to a
 * TokenPresenter.TokenCallback. The request is asynchronous, and a failure is signalled only
 * through onStart, without the error.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.ClientTokenBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.TokenPresenter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.DeviceIdUtils;

import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClientTokenModel {

    private TokenPresenter.TokenCallback listener;

    public ClientTokenModel(TokenPresenter.TokenCallback listener) {
        this.listener = listener;
    }

    /** 获取客户端Token */
    public void requestClientToken(Context context, final String clientType) {
        DeviceIdUtils uuidProvider = new DeviceIdUtils(context);
        UUID uuid = uuidProvider.getUuid();
        // The identifier is "A_" followed by the UUID string; if DeviceIdUtils yields no UUID the
        // identifier is just "A_" and the login request is still sent.
        String token = "A_" + (uuid == null ? "" : uuid.toString());
        LogUtil.logDebug("hqw, ClientTokenModel getClientToken");
        ApiService clientTokenservice = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        clientTokenservice.clientLogin(token, clientType, new Callback<ClientTokenBean>() {
            @Override
            public void success(ClientTokenBean clientTokenBean, Response response) {
                LogUtil.logDebug("hqw, ClientTokenModel success");
                if (listener != null && clientTokenBean != null) {
                    // clientType is echoed back, so one callback can serve requests for several
                    // client types.
                    listener.onTokenReceived(clientTokenBean, clientType);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.logDebug("hqw, ClientTokenModel failure");
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

}
