package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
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
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.ui.adapter.HistoryListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.HistoryUtils;

import java.util.Collections;
import java.util.List;

/**
 * Shows the viewing history as a list; an edit mode adds a bottom delete bar and lets the adapter
 * select, select all and delete entries.
 */
public class HistoryActivity extends BaseActivity implements  ItemEventListener {
    @Bind(R.id.list_view)
    RecyclerView mRVHistoryList;

    @Bind(R.id.linear_delete_layout)
    LinearLayout mDeleteLayout;

    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    @Bind(R.id.select_all)
    Button mBtnSelectAll;

    @Bind(R.id.delete)
    Button mBtnDelete;

    @Bind(R.id.title_more)
    TextView menuTitle;

    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;

    private HistoryListAdapter adapter;

    private List<History> histories;

    private boolean editMode=false;

    // 加载历史数据
    private void loadHistory(){
        histories = HistoryUtils.getHistories(HistoryActivity.this);
        // The list shows entries in the reverse of the order HistoryUtils returns them.
        Collections.reverse(histories);
        // The empty view shows when the list is null or has no entries.
        if(mEmptyLayout!=null){
            if(histories!=null&&histories.size()>0){
                mEmptyLayout.setVisibility(View.GONE);
            }else{
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        if(adapter !=null){
            adapter.setItems(histories);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);
        setToolbarTitle("我的足迹");
        if(mRuturn!=null){
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if(mRVHistoryList!=null){
            mRVHistoryList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is created only once and reused afterwards; the listener is attached
            // after this, so the adapter is non-null by then.
            mRVHistoryList.setAdapter(adapter==null ? (adapter=new HistoryListAdapter(this)) : adapter);
            mRVHistoryList.setItemAnimator(new DefaultItemAnimator());
            adapter.setListener (this);
        }
    }

    @Override
    public void onPositionChanged(int selectNum) {
        // 用于记录编辑页面那删除的文本数量
        if(selectNum>0){
            if(mBtnDelete!=null){
                mBtnDelete.setText(String.format("删除(%s)",selectNum));
            }
            if(mBtnSelectAll !=null)
            {
                mBtnSelectAll.setText("全部取消");
            }
        }else{
            if(mBtnDelete!=null){
                mBtnDelete.setText("删除");
            }
            if(mBtnSelectAll !=null){
                mBtnSelectAll.setText("全选");
            }
        }


    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i("LIVE","点击项："+position);
        adapter.onClick(view);
    }

    @Override
    public void onToggle(boolean open) {
        // Only closing is handled here: it leaves edit mode, slides the delete bar out, hides the
        // edit title and shows the empty view.
        if(!open){
            editMode=false;
            if(mDeleteLayout!=null){
                mDeleteLayout.setVisibility(View.GONE);
                // 设置动画
                mDeleteLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.delete_edit_slide_out_from_bottom));
            }
            if(menuTitle!=null){
                menuTitle.setVisibility(View.INVISIBLE);
            }
            if(mEmptyLayout!=null){
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.i("LIVE","删除项："+position);
        adapter.deleteItem(position);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The edit title is visible only when there is at least one history entry to edit.
        menuTitle.setText("编辑");
        if(histories!=null&&histories.size()>0){
            menuTitle.setVisibility(View.VISIBLE);
        }else{
            menuTitle.setVisibility(View.INVISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.title_more)
    void menu(View view){

        // Each click flips edit mode. The title reads "取消" while editing and "编辑" otherwise, and
        // select-all always restarts as "全选".
        editMode=!editMode;
        ((TextView)view).setText(editMode? "取消":"编辑");
        if(mBtnSelectAll!=null){
            mBtnSelectAll.setText("全选");
        }

        if(mDeleteLayout !=null){
            mDeleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // 设置动画
            mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(this,R.anim.delete_edit_slide_in_from_bottom)
                    : AnimationUtils.loadAnimation(this,R.anim.delete_edit_slide_out_from_bottom));
        }
        if(adapter!=null) {
            adapter.setEditMode(editMode);
        }
    }

    @OnClick(R.id.select_all)
    void clickSelectAll(){
        // With nothing selected the click selects everything; otherwise it clears the selection.
        // The label then offers the opposite action.
        int selectNum=0;
        if(adapter!=null){
            selectNum=adapter.getSelectedCount();
            adapter.selectAll(selectNum==0);
        }
        if(mBtnSelectAll!=null){
            mBtnSelectAll.setText(selectNum!=0?"全选":"全部取消");
        }
    }
    @OnClick(R.id.delete)
    void  clickDelete(){
        if(adapter!=null){
            adapter.confirmDelete();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage on every resume, so entries added while this screen was hidden
        // appear.
        loadHistory();
        adapter.refreshItems();
    }
}
