/*
 * Shows a list of MultiViewBean.BodyEntity items in a RecyclerView, one tile per item with a
 * title, a status line and a publisher image. The fullScreen flag fixed in the constructor picks
 * the item layout in onCreateViewHolder and the idle title colour in onBindViewHolder.
 * onBindViewHolder fills the holder bound by MultViewHolder, loads the image through xUtils
 * BitmapUtils with a default drawable as fallback, and routes taps on the image to the
 * OnMultiViewClickListener if one has been set.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.List;

/**
 * 多视角适配器
 */
public class MultiViewAdapter extends BaseRecyclerAdapter<MultiViewBean.BodyEntity> {

    /**
     * One BitmapUtils per adapter, created in the constructor and reused by every bind to load
     * publisher images.
     */
    private BitmapUtils bitmapUtils;
    private OnMultiViewClickListener listener;
    private boolean fullScreen = false;

    public MultiViewAdapter(Context context, boolean isfullscreen) {
        super(context);
        this.fullScreen = isfullscreen;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain img_multi_view, tv_status and tv_multi_name, because
        // MultViewHolder binds all three whichever layout is inflated.
        View v = LayoutInflater.from(context).inflate(fullScreen ? R.layout.item_full_screen_multi_view : R.layout.item_multi_view, parent, false);
        return new MultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MultViewHolder viewHolder = (MultViewHolder) holder;
        final MultiViewBean.BodyEntity item = getItem(position);
        if (item != null) {
            viewHolder.mTvMultiName.setText(!TextUtils.isEmpty(item.title) ? item.title : "");
            // An isPlaying value of 0 marks the current item: its title takes the highlight colour
            // and the status shows the playing text; any other value hides the status. Both
            // branches set colour and visibility because holders are recycled and would otherwise
            // keep the previous item's look.
            if (item.isPlaying == 0) {
                viewHolder.mTvMultiName.setTextColor(context.getResources().getColor(R.color.navigation_number_color));
                viewHolder.mTvStatus.setText("播放中...");
                viewHolder.mTvStatus.setVisibility(View.VISIBLE);
            } else {
                if (fullScreen) {
                    viewHolder.mTvMultiName.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    viewHolder.mTvMultiName.setTextColor(context.getResources().getColor(R.color.more_color));
                }
                viewHolder.mTvStatus.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.publisherImg)) {
                // Disk caching is switched on before each display call. The callback below sets
                // the image itself, so a completed load with a null bitmap and a failed load both
                // end on more_mutil_view_default.
                bitmapUtils.configDiskCacheEnabled(true);
                bitmapUtils.display(viewHolder.mImgPic, item.publisherImg, new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        setLoadedImage((ImageView) view, url, bitmap, config, from);
                    }

                    @Override
                    public void onLoadFailed(View view, String url, Drawable drawable) {
                        setFailedImage((ImageView) view, url, drawable);
                    }

                    public void setLoadedImage(ImageView imgView, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        if (imgView != null) {
                            if (bitmap != null) {
                                imgView.setImageBitmap(bitmap);
                            } else {
                                imgView.setImageResource(R.drawable.more_mutil_view_default);
                            }
                        }
                    }

                    public void setFailedImage(ImageView imgView, String url, Drawable drawable) {
                        if (imgView != null) {
                            imgView.setImageResource(R.drawable.more_mutil_view_default);
                        }
                    }

                });
            } else {
                viewHolder.mImgPic.setImageResource(R.drawable.more_mutil_view_default);
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives taps; the position passed is the one captured at this bind, along with the
            // full item list from getItems().
            viewHolder.mImgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, item, getItems(), position);
                    }
                }
            });
        }
    }

    public void setOnMultiViewClickListener(OnMultiViewClickListener listener) {
        this.listener = listener;
    }

    public static class MultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_multi_view)
        ImageView mImgPic;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_multi_name)
        TextView mTvMultiName;

        public MultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMultiViewClickListener {
        void onItemClick(View v, MultiViewBean.BodyEntity item, List<MultiViewBean.BodyEntity> itmes, int position);
    }
}
