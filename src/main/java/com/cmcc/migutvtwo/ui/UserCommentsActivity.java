package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.AccountManager;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.model.CommentPage;
import com.cmcc.migutvtwo.ui.adapter.CommentListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.DividerItemDecoration;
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
    int nextCursor = 1;


    private void setupList() {
        if (adapter == null) {
            adapter = new CommentListAdapter(this);
        }
        adapter.setOnItemListener(new CommentItemListener(this));
        mCommentsList.setLayoutManager(new LinearLayoutManager(this));
        // adds the divider decoration
        mCommentsList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mCommentsList.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener2(this));
    }

    final void loadComments() {
        String uid = AccountManager.getInstance(this).getCurrentUser().getUid();

        ApiClient.createService("http://app1.tv.example:8088/tv-clt", ApiService.class)
                .getUserComments(nextCursor, 15, uid, this);
    }

    public void showComments(CommentPage commentPage, Response response) {
        LogUtil.debug("评论 1   " + response.getUrl());
        mSwipeRefreshLayout.setRefreshing(false);
        if (commentPage.getErrorCode().equals("0")) {
            if (commentPage.getComments().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                if (nextCursor > 1) {
                    adapter.addComments(commentPage.getComments());
                } else {
                    adapter.setComments(commentPage.getComments());
                }
                nextCursor = commentPage.getNext_cursor();
            } else {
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
        setTitleText("我的信息");
        setupList();
        loadComments();
    }

    @Override
    public void success(Object o, Response response) {
        showComments((CommentPage) o, response);
    }
}
