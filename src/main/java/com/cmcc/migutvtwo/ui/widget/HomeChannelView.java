/*
 * Lays out one home channel as a row of poster tiles in a GridLayout and opens the program behind
 * a tile when it is tapped. The constructor inflates the layout and works out a tile size from the
 * screen width. setChannel then inflates one tile per channel item at that size, fills it through
 * bindItem and stores the item as the tile's tag, which onClick reads back to navigate.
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

public class HomeChannelView extends RelativeLayout implements View.OnClickListener{

    @Bind(R.id.mGridView)
    GridLayout mGridView;

    protected HomeChannelItem channel;
    protected int itemMargin;
    protected int itemWidth;
    protected int itemHeight;
    protected int outerPadding;
    private float screenWidth;

    public HomeChannelView(Context context) {
        super(context);
        initView();
    }

    public void initView(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_homechannel_view, this));
        screenWidth = ScreenUtil.getScreenWidth(getContext());//屏幕宽度

        itemMargin= DensityUtil.dip2px(getContext(),35);
        outerPadding = DensityUtil.dip2px(getContext(),54);
        //计算每个块高宽多少
        itemWidth=(int)((screenWidth - itemMargin *3-outerPadding)/4f);
        itemHeight= (int) (itemWidth*1.3533334f);

        LogUtil.log(" channel      item_height="+itemHeight+"   item_width= "+itemWidth+"   scwidth="+screenWidth);
    }

    protected void bindItem(View itemView,HomeProgramItem item,int pos) {
        if(!TextUtils.isEmpty(item.getImg())){
            SimpleDraweeView pic= (SimpleDraweeView) itemView.findViewById(R.id.item_pic);
            pic.setImageURI(Uri.parse(item.getImg()));
        }

        TextView itemTitle= (TextView) itemView.findViewById(R.id.item_title);
        itemTitle.setText(item.getTitle());

        // onClick reads this tag back, so every tile has to carry its HomeProgramItem.
        itemView.setTag(item);
    }

    public void setChannel(HomeChannelItem channel) {
        if(mGridView!=null){
            // Clearing first makes each call replace the tiles instead of adding to them.
            mGridView.removeAllViews();
        }
        this.channel = channel;
        for(int pos=0;pos<channel.getItems().size();pos++){
            HomeProgramItem item=(HomeProgramItem) channel.getItems().get(pos);
            // Inflating against the grid without attaching gives the tile GridLayout.LayoutParams,
            // which the cast below relies on.
            View itemView= LayoutInflater.from(getContext()).inflate(R.layout.item_channel, mGridView, false);
            itemView.setOnClickListener(this);
            GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
            gridParams.height=itemHeight;
            gridParams.width=itemWidth;
            //非最后一个需要右间距
            if(pos+1!=channel.getItems().size()) {
                gridParams.setMargins(0, 0, itemMargin, 0);
            }
            if(mGridView!=null){
                mGridView.addView(itemView);
            }
            bindItem(itemView, item,pos);
        }
    }

    @Override
    public void onClick(View v) {
        HomeProgramItem item= (HomeProgramItem) v.getTag();
        LogUtil.log("ActivityJumper  channel= "+item.toString());
        ProgramNavigator.openHomeProgram(v.getContext(),item);
    }
}
