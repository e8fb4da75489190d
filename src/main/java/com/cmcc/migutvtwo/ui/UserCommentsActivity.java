/*
 * Shows the signed-in user's comments in a paged list with pull-to-refresh. onCreate builds the
 * list and then asks for the first page. The activity is its own Retrofit callback: success goes
 * to showComments, and failure only stops the refresh spinner. nextCursor is the paging state that
 * all the pieces share. The refresh listener sets it back to 1, showComments stores the cursor the
 * server returns, and the last-item listener uses it to decide whether to ask for the next page.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.model.CommentPage;
import com.cmcc.migutvtwo.ui.adapter.CommentListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的信息
 */
public class UserCommentsActivity extends BaseActivity implements Callback {
    @Bind(R.id.comments_list)
    RecyclerView mCommentsList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.empty)
    View mEmptyLayout;


    private CommentListAdapter adapter;
    /**
     * Page cursor for the next request; 1 means the first page, so the response replaces the list
     * instead of extending it.
     */
    int nextCursor = 1;


    private void setupList() {
        if (adapter == null) {
            adapter = new CommentListAdapter(this);
        }
        // The listener fires when the last row is bound, which is what drives paging as the user
        // scrolls.
        adapter.setOnItemListener(new CommentItemListener(this));
        mCommentsList.setLayoutManager(new LinearLayoutManager(this));
        // adds the divider decoration
        mCommentsList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        mCommentsList.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener2(this));
    }

    final void loadComments() {
        // Each page holds 15 items, and the uid comes from the current account. The reply arrives
        // through this activity's success or failure.
        String uid = UserAccountManager.getInstance(this).getUser().getUid();

        ApiClient.createService(UrlConfig.COMMENT_URL, ApiService.class)
                .getUserComments(nextCursor, 15, uid, this);
    }

    public void showComments(CommentPage commentPage, Response response) {
        LogUtil.debug("评论 1   " + response.getUrl());
        mSwipeRefreshLayout.setRefreshing(false);
        // Only error code "0" is treated as a valid page; any other code shows the server's
        // message and leaves the list and the cursor unchanged.
        if (commentPage.getErrorCode().equals("0")) {
            if (commentPage.getComments().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                // After a refresh the cursor is 1, so setItems replaces the rows; if the server
                // then returns next_cursor 2, the next page is appended.
                if (nextCursor > 1) {
                    adapter.addItems(commentPage.getComments());
                } else {
                    adapter.setItems(commentPage.getComments());
                }
                nextCursor = commentPage.getNext_cursor();
            } else if (nextCursor <= 1) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, commentPage.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void failure(RetrofitError error) {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comments_list);
        setToolbarTitle("我的信息");
        setupList();
        loadComments();
    }

    @Override
    public void success(Object o, Response response) {
        showComments((CommentPage) o, response);
    }

    /** Loads the next page when the last row is bound, once per cursor the server handed out. */
    static class CommentItemListener implements CommentListAdapter.LastItemListener {
        private final UserCommentsActivity owner;
        private int requested = 1;

        CommentItemListener(UserCommentsActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onLastItemBound() {
            // A refresh puts the cursor back at 1, which is below what was last requested.
            // Resetting here lets pages be requested again; for example, requested 3 and cursor 1
            // give requested 1, and after page one the cursor is 2, so page two loads.
            if (owner.nextCursor < requested) {
                requested = 1;
            }
            // The check is strictly greater because, while a request is in flight, the cursor
            // still equals requested. Binding the last row again therefore sends no duplicate
            // request.
            if (owner.nextCursor > requested) {
                requested = owner.nextCursor;
                owner.loadComments();
            }
        }
    }

    static class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
        private final UserCommentsActivity owner;

        RefreshListener2(UserCommentsActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onRefresh() {
            // Setting the cursor to 1 makes showComments replace the rows rather than append to
            // them.
            owner.nextCursor = 1;
            owner.loadComments();
        }
    }
}
