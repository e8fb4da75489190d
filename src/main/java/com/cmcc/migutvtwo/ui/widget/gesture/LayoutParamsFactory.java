/*
 * Builds margin-capable layout params of the class that the given view's own parent expects,
 * covering FrameLayout, RelativeLayout and LinearLayout parents and throwing for any other.
 */
package com.cmcc.migutvtwo.ui.widget.gesture;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 创建LayoutParams
 */
public class LayoutParamsFactory {

    /**
     * 根据父容器类型生成LayoutParams
     */
    public static ViewGroup.LayoutParams createLayoutParams(View parentContainerView, int width, int height) throws IllegalArgumentException{
        // The check is on the given view's parent, not the view itself; a view with no parent
        // matches no type and gets the exception.
        ViewParent parent = parentContainerView.getParent();

        ViewGroup.MarginLayoutParams layoutParams;
        // Tested in this order with instanceof, so subclasses of these layouts also match.
        if (parent instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        } else if (parent instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        } else if (parent instanceof LinearLayout) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        } else {
            throw new IllegalArgumentException("The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. Please ensure that the container is inside one of these three supported view groups.");
        }

        return layoutParams;
    }
}
