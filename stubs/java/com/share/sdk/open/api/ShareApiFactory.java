// Stand-in for the share SDK's open API factory: an API object that remembers the app id it registers.
package com.share.sdk.open.api;

import android.content.Context;

public class ShareApiFactory {
    public static ShareApi createApi(Context context, final String appId) {
        return new ShareApi() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                if (id == null || id.length() == 0) {
                    return false;
                }
                registered = id;
                return true;
            }
        };
    }
}
