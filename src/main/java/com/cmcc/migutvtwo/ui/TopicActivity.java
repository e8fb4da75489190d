/*
 * Lets the user pick a topic, either from a list fetched from the server or by typing one, and
 * returns it to the caller as the PARAM_TOPIC extra. onCreate finds the views and sets up a
 * two-column grid whose adapter sends taps back to onClick. It then wires the text watcher and
 * starts loadTopics. The text view tv_cancel serves as both confirm and cancel: the watcher stores
 * "ok" or "cancel" in its tag, and onClick reads that tag. showLoading, showMessage and hideAll
 * switch among the empty, loading and retry views.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.TopicResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.StringSimpleAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView topicRecyclerView;
    private EditText topicEditText;
    private TextView confirmText;
    private StringSimpleAdapter topicAdapter;
    private RelativeLayout emptyView;
    private LinearLayout loadingLayout;
    private Button retryButton;

    /**
     * Each text change relabels confirmText according to the field's length, so clearing the field
     * switches it back to cancel.
     */
    private void initListeners() {
        if (topicEditText != null) {
            topicEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (confirmText != null) {
                        if (s.length() > 0) {
                            confirmText.setTag("ok");
                            confirmText.setText("确定");
                        } else {
                            confirmText.setTag("cancel");
                            confirmText.setText("取消");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        if (confirmText != null) {
            confirmText.setOnClickListener(this);
        }
    }

    /**
     * Shows the empty area with the message as the retry button's text and hides the loading
     * indicator.
     */
    private void showMessage(String message) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (retryButton != null) {
            retryButton.setText(message);
        }
    }

    /**
     * Shows the empty area with only the loading indicator visible.
     */
    private void showLoading() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all three views so that only the grid remains visible.
     */
    private void hideAll() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each topic's text is wrapped as #text#, so a topic "news" appears as "#news#". A null
     * response, an empty list and a request failure all fall back to the same message.
     */
    private void loadTopics() {
        showLoading();
        ApiService apiService = ApiClient.createCachedService(UrlConfig.apiUrlAlt, ApiService.class, this);

        apiService.getTopics(new Callback<TopicResponse>() {
            @Override
            public void success(TopicResponse topicResponse, Response response) {
                if (topicResponse != null) {
                    if (topicResponse.getData() != null && topicResponse.getData().size() > 0) {
                        List<TopicResponse.Topic> list = topicResponse.getData();
                        List<String> data = new ArrayList<>();
                        for (TopicResponse.Topic topic : list) {
                            data.add("#" + topic.getContext() + "#");
                        }
                        if (topicAdapter != null) {
                            topicAdapter.setData(data);
                        }
                        hideAll();
                    } else {
                        showMessage("话题为空，请手动输入");
                    }
                } else {
                    showMessage("话题为空，请手动输入");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showMessage("话题为空，请手动输入");
            }
        });
    }

    /**
     * With the tag "ok", the typed text is wrapped in # marks and returned with RESULT_OK, so
     * typing abc returns #abc#. With any other tag, or none, the activity finishes without setting
     * a result, which the caller receives as RESULT_CANCELED.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                String tag_cancel = (String) view.getTag();
                if ("ok".equals(tag_cancel)) {
                    String topicWriteIn = "#" + topicEditText.getText().toString() + "#";
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_TOPIC", topicWriteIn);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;

            // Returns the String stored in the tapped view's tag unchanged, without adding #
            // marks.
            case R.id.tv_topic:
                String topic = (String) (view.getTag());
                Intent intent = new Intent();
                intent.putExtra("PARAM_TOPIC", topic);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic);

        topicRecyclerView = (RecyclerView) findViewById(R.id.rv_topic);
        topicEditText = (EditText) findViewById(R.id.et_topic);
        confirmText = (TextView) findViewById(R.id.tv_cancel);

        emptyView = (android.widget.RelativeLayout) findViewById(android.R.id.empty);
        loadingLayout = (LinearLayout) findViewById(R.id.empty_load);
        retryButton = (Button) findViewById(R.id.empty_button);

        // Starts empty and is filled later by loadTopics through setData. Registering this
        // activity as the click listener routes topic taps to onClick.
        topicAdapter = new StringSimpleAdapter(this, new ArrayList<String>());
        topicAdapter.setClickListener(this);

        if (topicRecyclerView != null) {
            // Applies the even spacing from SpacingItemDecoration and lays topics out in two
            // columns.
            topicRecyclerView.addItemDecoration(new SpacingItemDecoration());
            topicRecyclerView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            topicRecyclerView.setLayoutManager(gridLayoutManager);
            topicRecyclerView.setAdapter(topicAdapter);
        }

        initListeners();

        // Runs last, so the views it toggles and the adapter it fills are already in place.
        loadTopics();
    }

    /**
     * Gives every item the same DensityUtil.dip2px(10) offset on all four sides, so neighbouring
     * items end up twice that distance apart.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (outRect != null) {
                outRect.left = DensityUtil.dip2px(TopicActivity.this, 10);
                outRect.bottom = DensityUtil.dip2px(TopicActivity.this, 10);
                outRect.right = DensityUtil.dip2px(TopicActivity.this, 10);
                outRect.top = DensityUtil.dip2px(TopicActivity.this, 10);
            }
        }
    }

}
