/*
 * Groups the result callbacks the SDK calls; each gets a resultCode, every one but init also a
 * statusCode and message, and the picture and policy results add a picture string or an allowed
 * flag.
 */
package com.zendarel.sdk.api;

/**
 * Result callbacks of the phone-bill pay SDK (MiguSdk). resultCode 1 = success, 2 = error.
 */
public class CallBack {
    public interface IInitCallBack {
        void onResult(int resultCode, String message);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String statusCode, String message);
    }

    public interface IPicCallBack {
        void onResult(int resultCode, String statusCode, String message, String picture);
    }

    public interface IPolicyCallback {
        void onResult(int resultCode, String statusCode, String message, boolean allowed);
    }

    public interface ISmsCallBack {
        void onResult(int resultCode, String statusCode, String message);
    }
}
