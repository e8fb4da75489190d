/*
 * Loads user-receive data for a user id through UserReceiveApi. It relays either the data with its
 * Retrofit response or the RetrofitError to a UserReceiveView, and only when the view is not null.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.UserReceiveApi;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.callback.UserReceiveView;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserReceivePresenter  {

    @SuppressWarnings("unused")
    UserReceiveView view;
    private UserReceiveApi service;

    public UserReceivePresenter(UserReceiveView view) {
        this.view = view;
        // callback has already been set by its field initializer before this line, so the API
        // receives a working listener.
        service = new UserReceiveApi(callback);
    }

    private UserReceiveCallback callback = new UserReceiveCallback() {
        @Override
        public void onUserReceive(UserReceive userReceive, Response response) {
            LogUtil.logDebug("tmk, PrizePresenter -- onUserReceiveSuccess");
            if(view != null) {
                view.onUserReceive(userReceive, response);
            }
        }

        @Override
        public void onUserReceiveError(RetrofitError error) {
            if(view != null) {
                view.onUserReceiveError(error);
            }
        }
    };

    public abstract class UserReceiveCallback {

        public abstract void onUserReceive(UserReceive userReceive, Response response);
        public abstract void onUserReceiveError(RetrofitError error);

    }


    /**
     * Logs, then asks the API to load data for userId with the given context. Results arrive
     * through callback, not as a return value.
     */
    public void requestUserReceive(Context context, String userId) {
        LogUtil.logDebug("tmk, userReceive");
        if(service != null) {
            service.loadUserReceive(context, userId);
        }
    }

}
