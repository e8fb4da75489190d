/*
 * Lists the comments of one program in pages of 15, fetched from the comment service by pid.
 * Retrofit results come back to success or failure. handleResponse sets the title and program
 * info, then shows a retry message, appends a later page or replaces the list for page 1. Binding
 * the last row loads the next page, while pull-to-refresh and an EventBus event for a sent comment
 * restart from page 1. Events arrive only between onStart and onStop.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.model.CommentPage;
import com.cmcc.migutvtwo.model.SendCommentComplateEvent;
import com.cmcc.migutvtwo.bean.UpdateReplyInfoEvent;
import com.cmcc.migutvtwo.ui.adapter.CommentListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.ui.ListDividerDecoration;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailCommentFragment extends BaseLoadFragment {

    @Bind(R.id.comment_list)
    RecyclerView mCommentList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.comment_title)
    TextView mCommentTitle;

    private CommentListAdapter commentAdapter;
    private String programId;
    private String programType;

    private String pid;
    /**
     * 1-based page that loadData requests; refresh and reload reset it to 1, and
     * CommentItemListener raises it.
     */
    int pageNumber = 1; // 页码

    @Override
    protected final void loadData() {
        // Asks for 15 comments per page; this size must match the 15 in CommentItemListener's
        // threshold.
        ApiClient.create(UrlConfig.COMMENT_URL, ApiService.class).getComments(pageNumber, 15, pid, this);
    }

    private void appendComments(CommentPage commentPage) {
        hideEmptyView();
        if (commentAdapter != null) {
            commentAdapter.addItems(commentPage.getComments());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_detail_comment_list;
    }

    public static DetailCommentFragment newInstance(String pid) {
        DetailCommentFragment fragment = new DetailCommentFragment();
        // Also stored in the arguments, because a recreated fragment keeps its arguments but not
        // its fields.
        fragment.pid = pid;
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores pid from the arguments; the list is used without a null check because the
        // binder requires it.
        if (getArguments() != null) {
            pid = getArguments().getString("pid");
        }
        commentAdapter = new CommentListAdapter(getContext());
        commentAdapter.setOnItemListener(new CommentItemListener(this));
        mCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentList.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mCommentList.setAdapter(commentAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    protected void showComments(CommentPage commentPage) {
        if (commentPage != null) {
            hideEmptyView();
            if (commentAdapter != null) {
                commentAdapter.setItems(commentPage.getComments());
            }
        }
    }

    @Override
    protected void onDataLoaded(Object results) {
        showComments((CommentPage) results);
    }

    public void handleResponse(CommentPage commentPage, Response response) {
        LogUtil.print("评论    " + response.getUrl());
        stopRefreshing();
        // Only error code "0" counts as success; any other code, or a null page, shows the retry
        // message.
        if (commentPage != null && commentPage.getErrorCode().equals("0")) {
            if (mCommentTitle != null) {
                mCommentTitle.setText(commentPage.getProgramName());
                // Kept for onCommentTitleClick, which posts null values until a response has set
                // them.
                programId = commentPage.getProgramId();
                programType = commentPage.getType();
                de.greenrobot.event.EventBus.getDefault().post(new UpdateReplyInfoEvent(pid, commentPage.getType(), true));
                // An empty list shows the retry message whatever the page number, so an empty
                // later page also replaces the view with it; a null list falls through to the
                // append or replace branches.
                if (commentPage.getComments() != null && commentPage.getComments().size() == 0) {
                    showRetryState("暂无评论，幸运者可以得到我的拥抱哦~~");
                } else if (pageNumber > 1) {
                    appendComments(commentPage);
                } else {
                    showComments(commentPage);
                }
            }
        } else {
            showRetryState("暂无评论，幸运者可以得到我的拥抱哦~~");
        }
    }

    @OnClick(R.id.comment_title)
    void onCommentTitleClick() {
        // Posts the program id and type from the last successful response, not pid.
        de.greenrobot.event.EventBus.getDefault().post(new UpdateReplyInfoEvent(programId, programType, true));
    }

    public void onEvent(SendCommentComplateEvent event) {
        // Reloads from page 1, so a later page is not appended again.
        reloadData();
    }

    protected void reloadData() {
        // handleResponse checks pageNumber > 1 to decide whether to append, so the page is reset
        // before the request goes out.
        pageNumber = 1;
        showLoading();
        ApiClient.create(UrlConfig.COMMENT_URL, ApiService.class).getComments(pageNumber, 15, pid, this);
        de.greenrobot.event.EventBus.getDefault().post(new UpdateReplyInfoEvent(pid, "program", true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onEvent is delivered only while the fragment is
        // started.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void failure(RetrofitError error) {
        stopRefreshing();
        showRetryState("网络不给力，点我试试看~~");
    }

    @Override
    public void success(Object commentPage, Response response) {
        handleResponse((CommentPage) commentPage, response);
    }

    /** Loads the next page when the last row is bound, once per page number reached. */
    static class CommentItemListener implements CommentListAdapter.LastItemListener {
        private final DetailCommentFragment owner;

        CommentItemListener(DetailCommentFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onLastItemBound() {
            // Example: page 1 returns 15 rows, and 15 >= 1 * 15, so page 2 loads; if page 2
            // returns 7 rows, 22 < 30 and no more pages are requested.
            if (owner.commentAdapter.getItemCount() >= owner.pageNumber * 15) {
                owner.pageNumber++;
                owner.loadData();
            }
        }
    }

    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final DetailCommentFragment owner;

        RefreshListener(DetailCommentFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onRefresh() {
            // Resetting to page 1 makes the reply replace the list; unlike reloadData, this skips
            // the loading state and the event post.
            owner.pageNumber = 1;
            owner.loadData();
        }
    }
}
