package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.ui.adapter.FavoriteListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.FavoriteUtils;

import java.util.Collections;
import java.util.List;

/**
 * Favorites screen. Edit mode shows the delete bar and lets the adapter mark items, and the
 * adapter reports back through the ItemEventListener callbacks below.
 */
public class FavoriteActivity extends BaseActivity implements ItemEventListener {
    private List<Favorite> favorites;
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.list_view)
    RecyclerView mRVFavoriteList;
    //删除布局
    @Bind(R.id.linear_delete_layout)
    LinearLayout mDeleteLayout;
    //空布局
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    //全选
    @Bind(R.id.select_all)
    Button mBtnSelectAll;
    //删除
    @Bind(R.id.delete)
    Button mBtnDelete;
    @Bind(R.id.title_more)
    TextView menuTitle;
    private FavoriteListAdapter adapter;
    /**
     * True while the delete bar is shown. The title button and the action_save item toggle it, and
     * onToggle(false) clears it.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setTitleText("我的收藏");

        if (mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        if (mRVFavoriteList != null) {
            mRVFavoriteList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is created only once, so a repeat call reuses the existing instance.
            mRVFavoriteList.setAdapter(adapter == null ? adapter = new FavoriteListAdapter(this) : adapter);
            mRVFavoriteList.setItemAnimator(new DefaultItemAnimator());
            adapter.setListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuTitle != null) {
            menuTitle.setText("编辑");
            //判断是否显示编辑按钮
            if (favorites != null && favorites.size() > 0) {
                menuTitle.setVisibility(View.VISIBLE);
            } else {
                menuTitle.setVisibility(View.INVISIBLE);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            // This toggle repeats the one in menu(); both must change the label, delete bar and
            // adapter together or they fall out of step.
            editMode = !editMode;
            item.setTitle(editMode ? "取消" : "编辑");
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全选");
            }
            if (mDeleteLayout != null) {
                mDeleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom)
                                : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom)
                );
            }
            if (adapter != null) {
                adapter.setEditMode(editMode);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.title_more)
    void menu(View v) {
        editMode = !editMode;
        ((TextView) v).setText(editMode ? "取消" : "编辑");
        if (mBtnSelectAll != null) {
            mBtnSelectAll.setText("全选");
        }
        if (mDeleteLayout != null) {
            mDeleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom)
                            : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom)
            );
        }
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }

    }

    @OnClick(R.id.select_all)
    void clickSelectAll() {
        // Selects every item when none is selected, otherwise clears all selections. The label
        // names the next action: with 0 selected, all become selected and the label reads "全部取消";
        // with 3 selected, all are cleared and it reads "全选".
        int count = 0;
        if (adapter != null) {
            count = adapter.getSelectedCount();
            adapter.selectAll(count == 0);
        }
        if (mBtnSelectAll != null) {
            mBtnSelectAll.setText(count != 0 ? "全选" : "全部取消");
        }
    }


    @OnClick(R.id.delete)
    void clickDelete() {
        if (adapter != null) {
            adapter.onDeleteClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so changes made on other screens appear when
        // returning here.
        loadFavorites();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    private void loadFavorites() {
        favorites = FavoriteUtils.getFavorites(this);
        // The list is reversed in place before the adapter gets it, so rows show the stored order
        // backwards.
        Collections.reverse(favorites);

        //判断空布局显示
        if (mEmptyLayout != null) {
            if (favorites == null || favorites.size() <= 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }

        if (adapter != null) {
            adapter.setData(favorites);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i("LIVE", "点击项：" + position);
        adapter.onClick(view);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.i("LIVE", "删除项：" + position);
        adapter.selectSingle(position);
    }

    @Override
    public void onToggle(boolean flag) {
        // false means the list has become empty: edit mode ends, the delete bar and edit button
        // hide and the empty layout shows. true changes nothing here.
        if (!flag) {
            editMode = false;
            //隐藏删除布局
            if (mDeleteLayout != null) {
                mDeleteLayout.setVisibility(View.GONE);
                mDeleteLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            }
            //隐藏编辑按钮
            if (menuTitle != null) {
                menuTitle.setVisibility(View.INVISIBLE);
            }

            //显示空布局
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPositionChanged(int count) {
        // count is the number of selected items. For example, 2 gives "删除(2)" and switches
        // select-all to "全部取消", while 0 restores both labels.
        if (count > 0) {
            if (mBtnDelete != null) {
                mBtnDelete.setText("删除(" + count + ")");
            }
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全部取消");
            }
        } else {
            if (mBtnDelete != null) {
                mBtnDelete.setText("删除");
            }
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全选");
            }
        }
    }
}
