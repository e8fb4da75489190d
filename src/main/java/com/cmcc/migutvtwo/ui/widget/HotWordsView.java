/*
 * Shows hot words as a wrapping flow of chips, one for each non-null entry. The first three
 * positions get a hot icon, and every chip shares one click listener.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HotWords;

import org.apmem.tools.layouts.FlowLayout;

import java.util.List;

public class HotWordsView extends FlowLayout {


    private View.OnClickListener itemClickListener;

    private Context context;

    public HotWordsView(Context context) {
        super(context);
        this.context = context;
    }

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }



    public void showWords(HotWords hotWords){

        // A null object or list leaves the current words in place.
        if(null == hotWords || null == hotWords.getData()){
            return;
        }

        removeAllViews();
        List<HotWords.DataBean> data = hotWords.getData();

        LayoutInflater from = LayoutInflater.from(context);
        for (int i = 0; i < hotWords.getData().size(); i++) {

            HotWords.DataBean bean = data.get(i);

            // Skipped entries still use up their index, so if entry 1 is missing only entries 0
            // and 2 show the icon.
            if(null == bean || null == bean.getText()){
                continue;
            }

            // Inflated without a parent, so layout params on the chip's root element are not
            // applied.
            View child = from.inflate(R.layout.item_hot_word, null);
            TextView wordsTV = (TextView) child.findViewById(R.id.tv_hot_word);
            ImageView hotIV = (ImageView) child.findViewById(R.id.iv_hot);
            wordsTV.setText(bean.getText());
            if(i < 3){
                hotIV.setVisibility(VISIBLE);
            }else{
                // The cast needs the text inside a RelativeLayout in item_hot_word. Its margins
                // are zeroed when the icon is hidden.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wordsTV.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                wordsTV.setLayoutParams(layoutParams);
                hotIV.setVisibility(GONE);
            }
            child.setOnClickListener(itemClickListener);
            addView(child);
        }


    }

    /**
     * Only chips created after this call get the listener, so set it before showWords.
     */
    public void setListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
}
