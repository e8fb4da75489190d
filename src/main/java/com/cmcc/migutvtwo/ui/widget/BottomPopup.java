/*
 * Shows a caller-supplied view as a full-width, focusable popup over the anchor view's window,
 * pinned to the top with a translucent backdrop, and shows it as soon as it is constructed. The
 * constructor wires a cancel button and an outside-tap touch handler, and both dismiss the popup.
 * It also registers a global layout listener on the anchor, which the dismiss listener removes
 * again. That listener compares the anchor's current height with the height saved in lastHeight
 * and resizes the popup when the difference equals navBarHeight.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cmcc.migutvtwo.R;

public class BottomPopup extends PopupWindow {

    private View contentView;
    private Context context;
    private Button cancelButton;
    private int lastHeight = 0;
    private int navBarHeight = 0;
    private View anchorView;
    /**
     * All three arguments must be non-null. Otherwise the constructor returns right after super,
     * leaving the popup without content and never shown. A btn_cancel button in contentView is
     * wired only if found; the touch handler expects a pop_layout view.
     */
    public BottomPopup(final View view, Activity context, View contentView) {
        super(context);

        if (contentView == null || view == null || context==null) return;
        this.context = context;
        this.anchorView = view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = contentView;
        cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
      if(cancelButton!=null) {
          cancelButton.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                  BottomPopup.this.dismiss();
              }
          });
      }

        setContentView(this.contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Baseline anchor height for layoutListener. It is read here, so an anchor that has not
        // been laid out yet gives 0.
        lastHeight=view.getHeight();
        navBarHeight=getNavigationBarHeight();
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.CustomDialogStyle);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // A finishing activity gets no popup attached, but the listeners below are still
        // registered.
        if (context != null && !context.isFinishing()) {
            this.showAtLocation(view, Gravity.TOP, 0, 0);
        }

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(
                        layoutListener);
            }
        });
        // layoutListener is a field initializer, which Java runs right after super(context)
        // returns, so it is already non-null here and inside the dismiss listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        this.contentView.setAnimation(AnimationUtils.loadAnimation(
                this.contentView.getContext(), R.anim.popup_in));

        // Consumes every touch on the content view. On ACTION_UP, a release above the top of
        // pop_layout dismisses: with that top at 600 px, y=250 dismisses and y=700 does not. A
        // missing pop_layout throws inside the try and the exception is only printed.
        this.contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int popViewHeight = BottomPopup.this.contentView
                            .findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < popViewHeight) {
                            v.performClick();
                            BottomPopup.this.dismiss();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    private int getNavigationBarHeight() {
        final Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        if (id > 0) {
            // the looked-up size is not used; the height is always 0
            resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Runs on every layout pass of the anchor's tree. navBarHeight is 0 as returned by
     * getNavigationBarHeight, so both tests reduce to the anchor height equalling lastHeight. The
     * first branch then re-applies the content view's current height, and the -1 width leaves the
     * width unchanged.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            int anchorHeight=0;
            if(anchorView!=null) anchorHeight = anchorView.getHeight();
            if (contentView != null) {
                if (lastHeight - anchorHeight == navBarHeight) {
                    BottomPopup.this.update(
                            -1,
                            contentView.getHeight() - navBarHeight);
                    lastHeight=anchorHeight;
                } else if (lastHeight - anchorHeight == -navBarHeight) {
                    BottomPopup.this.update(
                            -1,
                            contentView.getHeight() + navBarHeight);
                    lastHeight=anchorHeight;
                }
            }
        }
    };


}
