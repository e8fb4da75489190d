/*
 * Shows a list of music programs as full-width rows in a GridLayout and opens the program behind a
 * tapped row. The constructor inflates the layout and sizes each row from the screen width.
 * setData inflates one row per item at that size, fills it in bindItem and tags it with its item.
 * onClick reads the tag back and navigates using the context passed to the constructor.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 音乐块
 */
public class MusicBlockView extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.mGridView)
    GridLayout mGridView;
    Context context;

    protected int itemWidth;
    protected int itemHeight;
    protected int sidePadding;

    private float screenWidth;


    public MusicBlockView(Context context) {
        super(context);
        this.context=context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_music_block_view, this));
        screenWidth = ScreenUtil.getScreenWidth(getContext());//屏幕宽度

        sidePadding = DensityUtil.dip2px(getContext(),26);
        //计算每个块高宽多少
        itemWidth=(int)((screenWidth-sidePadding));
        itemHeight= (int) (itemWidth*0.2747253f);
    }

    protected void bindItem(View itemView, HomeProgramItem item, int pos,int totalSize) {
        SimpleDraweeView playing_pic= (SimpleDraweeView) itemView.findViewById(R.id.playing_pic);
        TextView sub_title= (TextView) itemView.findViewById(R.id.sub_title);
        TextView item_title= (TextView) itemView.findViewById(R.id.item_title);
        TextView item_desc= (TextView) itemView.findViewById(R.id.item_desc);
        ImageView divider= (ImageView) itemView.findViewById(R.id.divider);

        playing_pic.setImageURI(Uri.parse(item.getImg()));
        sub_title.setText(item.getTitle());
        item_title.setText(item.getDesc());
        if(!TextUtils.isEmpty(item.getUv())){
            // Integer division by 100 runs first and float division second, so a uv of "123456"
            // shows as 1234 / 100f = 12.34. A non-numeric uv throws NumberFormatException.
            item_desc.setText(""+(Integer.parseInt(item.getUv())/100/100f));
        }
        // Only the last row hides its divider, so rows are separated but nothing trails the list.
        if (pos==totalSize-1){
            divider.setVisibility(View.GONE);
        }
        itemView.setTag(item);
    }

    public void setData(List<HomeProgramItem> programItems) {
        // A null list leaves the current rows in place.
        if(programItems!=null){
            if(mGridView!=null){
                mGridView.removeAllViews();
            }
            for(int pos=0;pos<programItems.size();pos++){
                HomeProgramItem item=programItems.get(pos);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_music_block, mGridView, false);
                itemView.setOnClickListener(this);
                GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
                gridParams.height = itemHeight;
                gridParams.width = itemWidth;

                if (mGridView != null) {
                    mGridView.addView(itemView);
                }
                bindItem(itemView, item,pos,programItems.size());
            }
        }
    }


    @Override
    public void onClick(View v) {
        HomeProgramItem item=(HomeProgramItem)v.getTag();
        ProgramNavigator.openHomeProgram(context,item);
    }
}
