package com.cmcc.migutvtwo.b;

/**
 * 手势回调接口
 */
public interface GestureCallback {

    /**
     * ZoomTouchListener calls this on every event that has one pointer.
     */
    void onSingleTouch();

    void onMultiTouch();

    /**
     * at least TWO_POINT way
     * @param scale 两指距离的变化量
     */
    void onScale(float scale);
}
