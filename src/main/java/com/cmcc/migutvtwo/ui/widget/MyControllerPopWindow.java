/*
 * Shows a pop-up listing a room's controllers, styled by the current screen orientation, with a
 * close icon and an add action. The constructor stores the room number, inflates, binds and styles
 * the content, then asks the list to load. Tapping add dismisses the window and opens the persons
 * screen for the same room. On every dismissal it posts an event on the default EventBus saying
 * whether the controller button should be shown, based on how many controllers the list holds.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.ShowControllerBtnEvent;
import com.cmcc.migutvtwo.ui.PersonsActivity;
import com.cmcc.migutvtwo.ui.widget.controllerview.MyControllersView;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;

import java.util.List;

public class MyControllerPopWindow extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mv_list)
    MyControllersView mvList;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_add)
    TextView tvAdd;

    private List<PersonInfoResponse.PersonInfo> personList;

    private LayoutInflater inflater;
    private View contentView;
    private String roomNo;



    /**
     * The room number is stored before init runs, because init passes it to the list and the add
     * action reuses it.
     */
    public MyControllerPopWindow(Activity context, List<PersonInfoResponse.PersonInfo> personInfoList, String roomNo) {
        super(context);
        this.personList = personInfoList;
        this.roomNo = roomNo;
        init(context);
    }

    private void init(Activity context) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_popwindow_mycontroller, null);
        setContentView(contentView);
        // Binding must follow inflation and come before the styling below, which dereferences the
        // bound fields.
        ButterKnife.bind(this, contentView);

        int orientation = contentView.getResources().getConfiguration().orientation;

        // Portrait gives a full-width bottom sheet with a semi-transparent black backdrop, a 250
        // dp list, a visible close icon, a white background and colour type 1. Landscape gives a
        // panel half the screen width and full height that slides in from the right, with a
        // transparent backdrop, the close icon hidden, a 70% black background and colour type 2.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.PopupAnimation);
            setBackgroundDrawable(new ColorDrawable(0x88000000));

            mvList.getLayoutParams().height = DensityUtil.dip2px(contentView.getContext(),250.0f);

            ivClose.setVisibility(View.VISIBLE);
            contentView.setBackgroundColor(contentView.getResources().getColor(R.color.white));
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.home_tv_background));
            tvAdd.setTextColor(tvAdd.getResources().getColor(R.color.home_tv_background));

            mvList.setColorType(1);
            mvList.setRoomNo(roomNo);

        }else {
            setWidth(ScreenUtil.getScreenWidth(contentView.getContext())/2);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimationStyle(R.style.PopupRightAnimation);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            mvList.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ivClose.setVisibility(View.GONE);

            contentView.setBackgroundColor(contentView.getResources().getColor(R.color.percent_70_000000));
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.white));
            tvAdd.setTextColor(tvAdd.getResources().getColor(R.color.white));

            mvList.setColorType(2);
            mvList.setRoomNo(roomNo);
        }
        // Focus lets the window take key and input events, and the resize mode shrinks the content
        // instead of covering it when the soft keyboard opens.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ivClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        mvList.loadControllers(false);

        if (mvList != null) {
            mvList.loadControllers(false);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mvList != null) {
                    // The event carries true when the list holds at least one controller, and
                    // false when the list is empty or absent.
                    if (mvList.getControllerSize() > 0) {
                        de.greenrobot.event.EventBus.getDefault().post(new ShowControllerBtnEvent(true));
                    } else {
                        de.greenrobot.event.EventBus.getDefault().post(new ShowControllerBtnEvent(false));
                    }
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new ShowControllerBtnEvent(false));
                }
            }
        });
    }

    public void show(View rootView) {
        // Anchored at the bottom-right of rootView's window with no offset; with the sizes set in
        // init, this puts the portrait sheet along the bottom and the landscape panel on the right
        // edge.
        this.showAtLocation(rootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // Dismissing first also fires the dismiss listener's event before the persons
                // screen starts.
                dismiss();
                Intent intent = new Intent(v.getContext(), PersonsActivity.class);
                intent.putExtra(PersonsActivity.EXTRA_ROOM_NO, roomNo);
                v.getContext().startActivity(intent);
                break;
        }

    }
}
