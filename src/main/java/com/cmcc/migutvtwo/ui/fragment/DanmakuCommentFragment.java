/*
 * Shows a live comment list in a RecyclerView and tracks how many new comments arrived while the
 * user was scrolled away from the bottom. New items come in through EventBus as List<Danmaku>
 * events, but only between onStart and onStop while the fragment is registered. A scroll listener
 * and onEvent share newMessageCount and the count badge: the badge appears when new comments land
 * off-screen, and it clears once the list rests at the bottom. The DanmakuView2 callbacks handle
 * send and pull-refresh results. Click and pull listeners are supplied by the host through
 * setListeners.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.DanmakuResult;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.callback.DanmakuView2;
import com.cmcc.migutvtwo.ui.PlayDetailActivity;
import com.cmcc.migutvtwo.ui.adapter.DanmakuCommentAdapter;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullableRecyclerView;
import com.cmcc.migutvtwo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 评论列表
 */
public class DanmakuCommentFragment extends BaseFragment implements DanmakuView2 {
    /**
     * 下拉刷新接口
     */
    private PullToRefreshLayout.OnPullListener pullListener;

    /**
     * 软键盘回车事件 监听
     */
    private TextView.OnEditorActionListener editorActionListener;
    /**
     * Stored by setListeners and attached to the chat text, the hot icon and the present button.
     */
    private View.OnClickListener clickListener;
    /**
     * 新消息消息条数
     */
    private int newMessageCount;

    /**
     * 滚动事件
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // canScrollVertically(1) is false when the list cannot move further down, which means the
        // last item is visible.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!mDanmakuRecyclerView.canScrollVertically(1)) {
                if (mCountText != null) {
                    mCountText.setVisibility(View.GONE);
                }
                // Reaching the bottom counts as having seen everything, so the count restarts from
                // zero.
                newMessageCount = 0;
            } else {
                if (mCountText != null && newMessageCount > 0) {
                    // The badge caps at two digits: a count of 120 shows "99+", and a count of 42
                    // shows "42".
                    String countText = newMessageCount > 99 ? "99+" : String
                            .valueOf(newMessageCount);
                    mCountText.setText(getString(R.string.msg_new_message_count, countText));
                    mCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * 评论数据适配器
     */
    private DanmakuCommentAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so Android can recreate them.
     */
    public DanmakuCommentFragment() {
    }

    public static DanmakuCommentFragment newInstance() {
        DanmakuCommentFragment fragment = new DanmakuCommentFragment();
        return fragment;
    }

    @Bind(R.id.rv_danmaku_list)
    PullableRecyclerView mDanmakuRecyclerView;

    @Bind(R.id.pull_to_refresh)
    protected PullToRefreshLayout mPullToRefreshLayout;

    @Bind(R.id.tv_chat)
    TextView mChatText;

    @Bind(R.id.btn_present)
    ImageButton mPresentButton;

    @Bind(R.id.hot_text)
    ImageView mHotText;

    @Bind(R.id.tv_new_danmaku_count)
    TextView mCountText;

    /**
     * Compared with jumpThreshold in onDanmakuReceived. Nothing in this class changes it.
     */
    public int requestCount;

    /**
     * sendDanmaku on the host activity is called only while requestCount is at most this value
     * (5).
     */
    public int jumpThreshold = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_danmaku_comment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this runs the adapter is null, and onEvent, onCountTextClick and showDanmakuResult
        // skip their list work.
        adapter = new DanmakuCommentAdapter(getContext());
        mDanmakuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDanmakuRecyclerView.setAdapter(adapter);
        // setOnScrollListener replaces any listener set earlier rather than adding a second one.
        mDanmakuRecyclerView.setOnScrollListener(scrollListener);
        // Tells other EventBus subscribers that the comment fragment is ready.
        EventBus.getDefault().post(new EventType(EventType.INIT_DANMAKU_FREMENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is undone in onStop(); keep the two calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the fragment is stopped, List<Danmaku> events are not delivered here, so comments
        // posted in that time are never added to this adapter.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_new_danmaku_count)
    void onCountTextClick() {
        // This only scrolls. The count and badge are reset by scrollListener once scrolling
        // settles at the bottom.
        if (mDanmakuRecyclerView != null && adapter != null) {
            mDanmakuRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else {
            // Without a list or adapter there is nothing to scroll to, so the badge is simply
            // cleared.
            if (mCountText != null) {
                newMessageCount = 0;
                mCountText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * EventBus delivers posted List<Danmaku> objects here by parameter type. Empty or null lists
     * are ignored.
     */
    public void onEvent(List<Danmaku> items) {
        if (adapter != null && mDanmakuRecyclerView != null) {
            if (items != null && items.size() > 0) {
                adapter.addItems(items);
                // If the user was already at the bottom, the list follows the newest comment.
                // Otherwise the new items are counted, for example 95 pending plus 10 new gives
                // 105, which shows as "99+".
                if (!mDanmakuRecyclerView.canScrollVertically(1)) {
                    newMessageCount = 0;
                    mDanmakuRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                } else {
                    newMessageCount += items.size();
                    String countText = newMessageCount > 99 ? "99+" : String
                            .valueOf(newMessageCount);
                    if (mCountText != null && newMessageCount > 0) {
                        mCountText.setText(getString(R.string.msg_new_message_count, countText));
                        mCountText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public void onDanmakuReceived(DanmakuResult result) {
        // A send counts as successful only when the result's ret equals "SUCC". A null result
        // counts as failure.
        if (result != null && "SUCC".equals(result.getRet())) {
            NetworkUtils.showToast(getContext(), "弹幕发送成功");
            if (getActivity() != null && getActivity() instanceof PlayDetailActivity){
                // sendDanmaku is skipped once requestCount exceeds jumpThreshold, even though the
                // success toast still shows.
                if (requestCount <= jumpThreshold) {
                    ((PlayDetailActivity) getActivity()).sendDanmaku();
                }
            }

        } else {
            if (getContext() != null) {
                NetworkUtils.showToast(getContext(), "弹幕发送失败");
            }
        }
    }

    /**
     * 刷新最新评论数据
     */
    private void showDanmakuResult(DanmakuResult result) {
        // Fetched items go in front of the existing ones. The result's own list is changed by
        // addAll and then becomes the adapter's list.
        if (result != null && "SUCC".equals(result.getRet())) {
            List<Danmaku> list = result.getResult();

            if (adapter != null && mDanmakuRecyclerView != null) {
                if (list != null && list.size() > 0) {
                    /**
                     * 新评论数据添加项
                     */
                    list.addAll(adapter.getItems());
                    adapter.setItems(list);

                }
            }
        }
        /**
         * 弹幕列表下拉刷新动画end
         */
        if (mPullToRefreshLayout != null) {
            // refreshFinish(0) runs on every path, including failure and an empty result, so the
            // pull animation always ends.
            mPullToRefreshLayout.refreshFinish(0);
        }
    }

    /**
     * This empties the adapter as well as resetting the badge, so the list starts over.
     */
    public void clearNewMessageCount() {
        newMessageCount = 0;
        if (mCountText != null) {
            mCountText.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onDanmakuShow() {
        if (mPullToRefreshLayout != null) {
            // Ends the pull animation with 1 where showDanmakuResult passes 0.
            mPullToRefreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onDanmakuHide() {
        // Shows the same failure toast as onDanmakuReceived, guarded against a detached fragment.
        if (getContext() != null) {
            NetworkUtils.showToast(getContext(), "弹幕发送失败");
        }
    }

    @Override
    public void onDanmakuSent(DanmakuResult result) {
        // Sent results go through the pull-refresh merge, so their items are prepended.
        showDanmakuResult(result);
    }

    /**
     * The listeners are applied only to views that are already bound. If this is called before
     * binding, only the fields are stored, and nothing in this class applies them later.
     */
    public void setListeners(PullToRefreshLayout.OnPullListener pullListener,
                             TextView.OnEditorActionListener editorActionListener,
                             View.OnClickListener clickListener
    ) {
        this.pullListener = pullListener;
        this.editorActionListener = editorActionListener;
        this.clickListener = clickListener;
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnPullListener(pullListener);
        }
        if (mChatText != null) {
            mChatText.setOnClickListener(clickListener);
        }
        if (mHotText != null) {
            mHotText.setOnClickListener(clickListener);
        }
        if (mPresentButton != null) {
            mPresentButton.setOnClickListener(clickListener);
        }
    }

    public void setPullUpEnabled(boolean enabled) {
        if (mPullToRefreshLayout != null) {
            // Does nothing when the optional pull-to-refresh view is absent or not yet bound.
            mPullToRefreshLayout.setPullUpEnable(enabled);
        }
    }

    public void setPullDownEnabled(boolean enabled) {
        if(mPullToRefreshLayout!=null){
            mPullToRefreshLayout.setPullDownEnable(enabled);
        }

    }

    /**
     * 获取当前第一个临界点
     */
    public String getLatestPlaytime() {
        // Returns the first item's playtime only when the list holds at least two items. With zero
        // or one item, or a null first item, it returns null.
        if (adapter != null) {
            List<Danmaku> list = adapter.getItems();
            if (list != null && list.size() > 1) {
                if (list.get(0) != null) {
                    return list.get(0).getPlaytime();
                }
            }
        }
        return null;
    }
}
