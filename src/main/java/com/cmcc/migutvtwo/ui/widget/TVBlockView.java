/*
 * Lays out one TV channel as a grid of poster tiles and opens the program behind a tapped tile.
 * initView inflates the layout and works out a tile size from the screen width. setChannel
 * inflates one tile per item at that size, adds right margins between columns, fills the tile
 * through bindItem and tags it with its item for onClick to read back.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.model.HomeChannelItem;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class TVBlockView extends RelativeLayout implements View.OnClickListener{

    @Bind(R.id.mGridView)
    GridLayout mGridView;

    protected HomeChannelItem channel;
    protected int itemWidth;
    protected int itemHeight;
    /**
     * initView replaces the starting values 52 and 80, and the constructor runs it before they are
     * used.
     */
    protected int itemMargin=52;
    protected int gridPadding=80;
    private float screenWidth;

    public TVBlockView(Context context) {
        super(context);
        initView();
    }

    public void initView(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_tvblock_view, this));
        screenWidth = ScreenUtil.getScreenWidth(getContext());//屏幕宽度
        itemMargin= DensityUtil.dip2px(getContext(),17);
        gridPadding = DensityUtil.dip2px(getContext(),26);
        //计算每个块高宽多少
        itemWidth=(int)((screenWidth - itemMargin *2-gridPadding)/3f);
        itemHeight= (int) (itemWidth*1.3411372f);
    }

    protected void bindItem(View itemView,HomeProgramItem item) {
        if(!TextUtils.isEmpty(item.getImg())){
            SimpleDraweeView pic= (SimpleDraweeView) itemView.findViewById(R.id.item_pic);
            pic.setImageURI(Uri.parse(item.getImg()));
            LogUtil.log("tvitem  width="+pic.getWidth()+"   height= "+pic.getHeight());
        }

        TextView itemTitle= (TextView) itemView.findViewById(R.id.item_title);
        itemTitle.setText(item.getTitle());

        itemView.setTag(item);
    }

    public void setChannel(HomeChannelItem channel) {
        // A null channel or item list returns before the grid is cleared, so the previous tiles
        // stay.
        if(channel==null||channel.getItems()==null){
            return;
        }
        this.channel = channel;
        if(mGridView!=null){
            mGridView.removeAllViews();
        }

        for(int pos=0;pos<channel.getItems().size();pos++){
            HomeProgramItem item=(HomeProgramItem) channel.getItems().get(pos);
            View itemView= LayoutInflater.from(getContext()).inflate(R.layout.item_tv, mGridView, false);
            itemView.setOnClickListener(this);
            GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
            gridParams.height=itemHeight;
            gridParams.width=itemWidth;
            //非最后一列需要右间距
            if((pos+1)%3!=0) {
                gridParams.setMargins(0, 0, itemMargin, 0);
            }
            if(mGridView!=null){
                mGridView.addView(itemView);
            }
            bindItem(itemView, item);
        }
    }

    @Override
    public void onClick(View v) {
        HomeProgramItem item= (HomeProgramItem) v.getTag();
        LogUtil.log("ActivityJumper    tv   "+item.toString());
        ProgramNavigator.openHomeProgram(v.getContext(),item);
    }
}
