/*
 * Shows a full-width popup at the top of the anchor that lists multi-view items in a vertical
 * RecyclerView, and posts the picked item to the default EventBus before closing. The constructor
 * records the anchor height, the navigation bar height and the orientation. It then builds and
 * shows the window, and only after that fills the list. While the popup is open, a global layout
 * listener resizes it by the navigation bar height and closes it when the orientation changes. A
 * touch listener closes it on a tap above or to the left of the pop_layout panel. Dismissal
 * unregisters both listeners.
 */
package com.cmcc.migutvtwo.callback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.bean.MultiViewEventBusBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.adapter.MultiViewAdapter;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MultiViewPopupWindow extends PopupWindow {

    private Context context;
    private Activity activity;
    private RecyclerView recyclerView;
    private MultiViewAdapter adapter;
    private View contentView;

    private Configuration configuration;
    private int orientation;
    /**
     * Anchor height from the last layout pass that was handled. It starts at the height measured
     * in the constructor, which is 0 if the anchor has not been laid out yet.
     */
    private int lastHeight = 0;
    /**
     * Pixel height of the system navigation bar. Only an anchor height change of exactly this size
     * counts as the bar appearing or hiding.
     */
    private int navBarHeight = 0;
    private int statusBarHeight = 0;

    private User user;

    /**
     * Package-visible list given to the adapter; the whole list is also sent with every click
     * event.
     */
    List<MultiViewBean.BodyEntity> items;
    private View anchorView;
    private View.OnClickListener clickListener;


    public MultiViewPopupWindow(Activity activity,
                                View anchorView, List<MultiViewBean.BodyEntity> items,
                                View.OnClickListener clickListener) {

        this.activity = activity;
        context = activity.getApplicationContext();
        configuration = activity.getResources().getConfiguration();
        orientation = configuration.orientation;
        this.anchorView = anchorView;
        this.lastHeight = anchorView.getHeight();
        this.navBarHeight = getNavigationBarHeight();
        this.statusBarHeight = getStatusBarHeight();

        user = UserAccountManager.getInstance(context).getUser();

        this.clickListener = clickListener;
        this.items = items;

        // initPopup must run first, because it inflates the layout and assigns recyclerView, which
        // loadMultiView uses.
        initPopup();

        loadMultiView();

    }

    private OnDismissListener dismissListener = new OnDismissListener() {

        @Override
        public void onDismiss() {

            // Removes every listener that initPopup added, so the anchor's view tree stops calling
            // into this popup, and then removes itself.
            if(contentView != null) {
                contentView.setOnTouchListener(null);
            }
            if(anchorView != null) {
                anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }

            setOnDismissListener(null);

        }
    };

    /**
     * Returns the navigation bar height, or 0 when the platform does not define it.
     */
    private int getNavigationBarHeight() {
        Resources rs = context.getResources();
        @SuppressWarnings("CanBeFinal")
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return rs.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Returns the top of the window's visible display frame, which is the space taken above the
     * window.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            int height = anchorView.getHeight();
            // Only an exact change of navBarHeight is handled. With a 96 px bar, an anchor going
            // from 1920 to 1824 makes the popup 96 px shorter, and going back to 1920 makes it 96
            // px taller. Any other change leaves lastHeight as it is.
            if(lastHeight - height == navBarHeight) {

                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() - navBarHeight);

                lastHeight = height;

            } else if(lastHeight - height == -navBarHeight) {

                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() + navBarHeight);

                lastHeight = height;
            }

            // Compares the orientation held by the configuration captured in the constructor with
            // the value saved there, and closes the popup if they differ.
            int currentOrientation = configuration.orientation;
            if(orientation != currentOrientation) {
                dismiss();
            }

        }
    };

    private void initPopup() {

        // initContentView
        contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_multiview, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.popupwindow_recyclerview_multi_view);

        PreferenceStore preferenceStore = new PreferenceStore(context);
        String playerMode = preferenceStore.getString("player_mode");
        String wheRatio = preferenceStore.getString("width_height_ratio");


        // Both listeners registered here are removed again by dismissListener.
        if(contentView != null) {
            contentView.setOnTouchListener(touchListener);
        }
        if(anchorView != null) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        setOnDismissListener(dismissListener);

        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupRightAnimation);
        setBackgroundDrawable(dw);

        // A finishing activity gets no window. Because dismissListener would then never run, the
        // layout listener is removed here instead.
        if(activity != null && !activity.isFinishing()) {
            showAtLocation(anchorView, Gravity.TOP, 0, 0);
        } else if(anchorView != null) {
            anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }

    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch coordinates are compared with pop_layout's top and left. Only a release above
            // or to the left of that panel closes the popup. Returning true consumes every touch
            // event, so it is not passed on.
            int height = contentView.findViewById(R.id.pop_layout).getTop();
            int left = contentView.findViewById(R.id.pop_layout).getLeft();
            int y = (int) event.getY();
            int x = (int) event.getX();
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(y < height || x < left) {
                    v.performClick();
                    dismiss();
                }
            }
            return true;
        }
    };

    private void loadMultiView() {
        LogUtil.logDebug("prl, MultiViewPopupWindow-->loadMultiView");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiViewAdapter(activity, true);
        recyclerView.setAdapter(adapter);

        adapter.setOnMultiViewClickListener(new MultiViewAdapter.OnMultiViewClickListener() {
            @Override
            public void onItemClick(View v, MultiViewBean.BodyEntity item, List<MultiViewBean.BodyEntity> list, int position) {

                // The event carries the clicked item and its position, together with this popup's
                // own items list rather than the list handed over by the adapter.
                MultiViewEventBusBean multiViewEventBusBean = new MultiViewEventBusBean();
                multiViewEventBusBean.bean = item;
                multiViewEventBusBean.position = position;
                multiViewEventBusBean.mList = items;
                EventBus.getDefault().post(multiViewEventBusBean);

                dismiss();
            }
        });

        // If items is null, the adapter is left empty.
        if(items != null) {
            adapter.setItems(items);
        }

    }
}
