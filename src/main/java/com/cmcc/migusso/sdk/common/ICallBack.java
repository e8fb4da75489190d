/*
 * Single-method callback that signals an event without passing any data.
 */
package com.cmcc.migusso.sdk.common;

public interface ICallBack {
    void onCallBack();
}
