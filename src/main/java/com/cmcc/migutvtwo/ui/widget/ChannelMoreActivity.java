/*
 * Lists the channels passed in the starting intent under the extras "list" and "title". They are
 * shown in a vertical RecyclerView, with the title in the toolbar.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemsListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;

import java.util.List;

public class ChannelMoreActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView titleView;

    private RecyclerView channelRecycler;

    private LiveNodeItemsListAdapter adapter;

    List<LiveNodeDetail_New.BodyBean.ChannelListBean> channelList;
    String title;
    public void bindViews() {
        backButton = ((ImageButton) this.findViewById(R.id.btn_go_back));
        titleView = ((TextView)this.findViewById(R.id.toolbar_title));
        channelRecycler = ((RecyclerView) findViewById(R.id.alltv_list));
    }

    /**
     * Depends on onCreate having read channelList and title first. A null list leaves the adapter
     * empty. A missing recycler view skips both the layout manager and the adapter.
     */
    public void setupList() {

        setToolbarTitle(title);
        if(channelRecycler != null){
            //设置管理器
            channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
        adapter = new LiveNodeItemsListAdapter(this);

        if(channelList != null) {
            adapter.setItems(channelList);
        }

        if(channelRecycler != null) {
            channelRecycler.setAdapter(adapter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before bindViews, whose lookups search it. The extras must
        // be read before setupList uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newchannelmore);
        bindViews();
        channelList = (List<LiveNodeDetail_New.BodyBean.ChannelListBean>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        setupList();

    }
}
