/*
 * Groups one nested listener interface whose single method takes no arguments.
 */
package com.cmcc.migutvtwo.b;

/**
 * 常规回调接口
 */
public class Callbacks {

    public interface Listener {
        void onAction();
    }
}
