/*
 * Single-method callback that carries one yes/no outcome to its caller.
 */
package com.cmcc.migusso.sdk.common;

public interface BoolCallBack {
    void onCallBack(boolean result);
}
