/*
 * Shows related-video recommendations in a grid-item layout, each with a cover, a formatted
 * duration and a title, and opens the play detail screen when tapped. Although typed on Danmaku
 * through the base adapter, it counts and binds from its own vodList, which is the list passed to
 * the constructor and kept without copying. formatDuration and padTwoDigits turn a length in
 * seconds into an hh:mm:ss label.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.SearchVideoInfo2;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 相关推荐适配器
 */
public class RelatedAdapter extends BaseRecyclerAdapter<Danmaku> {

    /**
     * Separate reference to the context for the click handler; the same context is also handed to
     * the base adapter.
     */
    private Context context7;
    private List<SearchVideoInfo2.VodBean> vodList;


    public RelatedAdapter(Context context, List<SearchVideoInfo2.VodBean> vodList) {
        super(context);
        this.context7 = context;
        this.vodList = vodList;
    }

    /**
     * Splits seconds into hours, minutes and seconds and joins them with two-digit padding. For
     * 3725, that is 1 hour plus a 125-second surplus, giving "01:02:05"; 59 gives "00:00:59".
     */
    public static String formatDuration(int duration) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // surplus is the part below a full hour and is only used in the branch for one hour and
        // over.
        int surplus = duration % 3600;

        if (duration >= 3600) {
            hours = duration / 3600;

            if (surplus != 0) {
                if (surplus >= 60) {
                    minutes = surplus / 60;
                    if (surplus % 60 != 0) {
                        seconds = surplus % 60;
                    }
                } else {
                    seconds = surplus;
                }
            }
        } else {
            // Under an hour, minutes and seconds come straight from duration, so 600 gives
            // "00:10:00".
            minutes = duration / 60;
            if (duration % 60 != 0) {
                seconds = duration % 60;
            }
        }
        StringBuilder strDuration;
        strDuration = new StringBuilder().append(padTwoDigits(hours)).append(":").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(seconds));
        return strDuration.toString();
    }

    /**
     * Pads only single digits: 5 becomes "05" and 123 stays "123", so durations of 100 hours or
     * more print three hour digits.
     */
    public static String padTwoDigits(int n) {
        return n < 10 ? "0" + n : "" + n;
    }

    @Override
    public int getItemCount() {
        return vodList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context held by the base adapter, without attaching to parent.
        final View view = LayoutInflater.from(context).inflate(R.layout.related_gridview_item, parent, false);
        return new RelatedHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RelatedHodler hodler = (RelatedHodler) holder;
        // url stays empty unless the record has a usable picture, so the cover is set on every
        // bind.
        String url = "";
        // These three views are hidden on every bind, so no row shows them whatever the data.
        hodler.tvLabel.setVisibility(View.GONE);
        hodler.tvNumber.setVisibility(View.GONE);
        hodler.Iv_imageView.setVisibility(View.GONE);
        final SearchVideoInfo2.VodBean vod = vodList.get(position);
        if (null != vod) {
            if (null != vod.getContentPic() && StringUtils2.blankIfInvalid(vod.getContentPic()).length() != 0) {
                Log.i("LIVE", "图片 = " + vod.getContentPic());
                url = vod.getContentPic();
            }
            hodler.ivCover.setImageURI(Uri.parse(url));
            // A non-numeric duration falls back to 0 and shows as "00:00:00". A missing or blank
            // one leaves tvLength untouched.
            if (null != vod.getDuration() && StringUtils2.blankIfInvalid(vod.getDuration()).length() != 0) {
                String lengthDuration = vod.getDuration();
                int strDuration = 0;
                try {
                    strDuration = Integer.valueOf(lengthDuration);
                } catch (NumberFormatException NumberException) {
                    strDuration = 0;
                }
                hodler.tvLength.setText(formatDuration(strDuration));
            }
            if (null != vod.getContentName() && StringUtils2.blankIfInvalid(vod.getContentName()).length() != 0) {
                Log.i("LIVE", "标题 = " + vod.getContentName());
                hodler.tvTitle.setText(vod.getContentName());
            }
            // The listener is replaced on each bind and captures this row's vod. An id equal to
            // the empty string shows a toast instead. Any other id, including null, opens play
            // detail with the product content id, the type, the picture and the content name in
            // several argument slots.
            hodler.Rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(vod.getId())) {
                        Log.i("LIVEEE", "跳转 播放 ");
                        PlayDetailLauncher.openPlayDetail(context7, vod.getPrdcontId(), vod.getType(), "", "", vod.getContentName(), vod.getContentName(), vod.getContentPic(),"",vod.getContentName());
                        Log.i("LIVEEE", "跳转 播放 vodEntity.getPrdcontId() = " + vod.getPrdcontId());
                    } else {
                        NetworkUtils.showToast(context7, "该节目异常看看别的节目吧");
                    }
                }
            });
        }
    }


    class RelatedHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.Rl_layout)
        RelativeLayout Rlayout;
        @Bind(R.id.Iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.Tv_label)
        TextView tvLabel;
        @Bind(R.id.Tv_number)
        TextView tvNumber;
        @Bind(R.id.Tv_length)
        TextView tvLength;
        @Bind(R.id.Tv_title)
        TextView tvTitle;
        @Bind(R.id.Iv_imageView)
        ImageView Iv_imageView;

        public RelatedHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
