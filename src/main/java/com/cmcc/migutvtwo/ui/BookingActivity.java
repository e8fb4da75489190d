/*
 * Lists the locally stored appointment reminders and lets the user select and delete them while in
 * edit mode. onCreate sets up the RecyclerView with a LiveAlertListAdapter and registers the
 * activity as the adapter's ItemEventListener. onResume reloads and sorts the reminders and hands
 * them to the adapter. Edit mode is one shared flag that both the title_more tap and the
 * action_save menu item flip in the same way: the delete bar is shown or hidden, the select-all
 * label is reset, and the new mode is passed to the adapter. The adapter then reports the
 * selection count back through onPositionChanged, and the activity updates the button labels from
 * it.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.adapter.LiveAlertListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.ListDividerDecoration;
import com.cmcc.migutvtwo.util.AppointmentHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookingActivity extends BaseActivity implements ItemEventListener{

    @Bind(R.id.list_view)RecyclerView mRVLiveAlertList;
    @Bind(R.id.empty_layout)RelativeLayout mEmptyLayout;
    @Bind(R.id.title_more)TextView menuTitle;
    @Bind(R.id.btn_go_back)ImageButton mRuturn;
    @Bind(R.id.select_all)Button mBtnSelectAll;
    @Bind(R.id.delete)Button mBtnDelete;

    @Bind(R.id.linear_delete_layout)LinearLayout mDeleteLayout;

    /**
     * Replaced on each loadAlerts call and passed to the adapter through setItems.
     */
    private List<LiveAlert> alerts;
    private LiveAlertListAdapter adapter;
    /**
     * True while the delete bar is shown. It is flipped by menu and by onOptionsItemSelected, and
     * cleared by onToggle(false).
     */
    private boolean editMode = false;


    private void loadAlerts() {

        alerts = AppointmentHelper.loadAppointments(this);

        // Collections.sort is stable, so reminders with equal keys keep this reversed load order
        // after the sort below.
        Collections.reverse(alerts);

        Log.i("LIVE", "获取本地预约列表长度 = ："+alerts.size());

       Collections.sort(alerts, new Comparator() {
            public int compare(Object o, Object o2) {
                LiveAlert p  = (LiveAlert)o;
                LiveAlert p2 = (LiveAlert)o2;
                // The key joins date and time with colons removed and compares as text. For
                // example, date "20160501" and time "20:30" give "201605012030", so the order is
                // chronological only if both fields have fixed width. Earlier keys sort first.
                int g = (p.getDate() + p.getTime().replace(":","")).compareTo((p2.getDate() + p2.getTime().replace(":","")));

                if(g > 0)
                    return 1;

                if(g < 0)
                    return -1;
                return 0;
            }
        });

        // The empty placeholder is shown only when there are no reminders.
        if(mEmptyLayout != null) {
            if(alerts != null  && alerts.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        if(adapter != null) adapter.setItems(alerts);
    }

    /**
     * count is the number of selected items as reported by the adapter. With 3 selected, delete
     * reads "删除(3)" and select-all reads "全部取消". With 0, both labels go back to their defaults.
     */
    @Override
    public void onPositionChanged(int count) {
        if(count > 0) {
            if(mBtnDelete != null) mBtnDelete.setText("删除(" + count + ")");
            if(mBtnSelectAll != null) mBtnSelectAll.setText("全部取消");
        } else {
            if(mBtnDelete != null) mBtnDelete.setText("删除");
            if(mBtnSelectAll != null) mBtnSelectAll.setText("全选");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i("LIVE", "点击项："+position);
        adapter.onClick(view);
    }

    /**
     * Only the off case does anything: edit mode is cleared, the delete bar slides out, the edit
     * title is hidden and the empty layout is shown.
     */
    @Override
    public void onToggle(boolean on) {
        if (!on) {
            editMode = false;
            if(mDeleteLayout != null) {
                mDeleteLayout.setVisibility(View.GONE);
                mDeleteLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            }

            if(menuTitle != null) menuTitle.setVisibility(View.INVISIBLE);
            if(mEmptyLayout != null) mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A long press deletes the item at that position directly through the adapter, without going
     * through edit mode.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.i("LIVE", "删除项："+position);
        adapter.deleteItem(position);
    }

    @OnClick(R.id.delete)
    void clickDelete() {
        if (adapter == null) return;
        adapter.confirmDelete();
    }

    @OnClick(R.id.select_all)
    void clickSelectAll() {
        // count of selected items before toggling decides the button text
        int selectAll = 0;
        if(adapter != null) {
            selectAll = adapter.getSelectedCount();
            // When nothing is selected, everything is selected. Otherwise everything is cleared.
            // For example, with 2 selected this calls selectAll(false) and the label becomes "全选".
            adapter.selectAll((selectAll == 0) ? true : false);
        }
        if(mBtnSelectAll != null) mBtnSelectAll.setText((selectAll != 0) ? "全选" : "全部取消");

    }

    /**
     * Does the same toggle as the action_save branch of onOptionsItemSelected, but relabels the
     * tapped view instead of a menu item.
     */
    @OnClick(R.id.title_more)
    void menu(View view){
        editMode = !editMode;
        ((TextView)view).setText(editMode?"取消":"编辑");


        if(mBtnSelectAll != null) mBtnSelectAll.setText("全选");
        if(mDeleteLayout != null) {
            mDeleteLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
            // The animation is chosen from the new mode: slide in when entering edit mode, slide
            // out when leaving it.
            mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom)
                    : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
        }

        if(adapter != null) adapter.setEditMode(editMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        setToolbarTitle("我的预约");
        /**
         * 修改返回按钮相应为退出
         */
        mRuturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter is created only once and reused if onCreate runs again on the same instance.
        if(mRVLiveAlertList != null) {
            mRVLiveAlertList.setLayoutManager(new LinearLayoutManager(this));
            mRVLiveAlertList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
            if(adapter == null) adapter = new LiveAlertListAdapter(this);
            mRVLiveAlertList.setAdapter(adapter);
            mRVLiveAlertList.setItemAnimator(new DefaultItemAnimator());
            // Registering the activity routes adapter events to onPositionChanged, onItemClick,
            // onToggle and onItemLongClick.
            adapter.setItemActionListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuTitle.setText("编辑");
        // alerts is null until the first loadAlerts, so the edit title stays invisible until
        // reminders exist.
        if(alerts != null  && alerts.size() > 0) {
            menuTitle.setVisibility(View.VISIBLE);
        } else {
            menuTitle.setVisibility(View.INVISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_save) {
            editMode = !editMode;
            item.setTitle(editMode?"取消":"编辑");

            if(mBtnSelectAll != null) mBtnSelectAll.setText("全选");
            if(mDeleteLayout != null) {
                mDeleteLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
                mDeleteLayout.setAnimation( editMode ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom)
                        : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            }

            if(adapter != null) adapter.setEditMode(editMode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadAlerts passes the list to the adapter through setItems, and the following notify
        // redraws every row.
        loadAlerts();
        adapter.notifyDataSetChanged();
    }



}
