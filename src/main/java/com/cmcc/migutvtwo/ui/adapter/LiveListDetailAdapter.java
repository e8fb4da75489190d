/*
 * Feeds a RecyclerView with LiveListModel rows of two kinds: an empty placeholder that posts a
 * ChangeLiveTabEvent on the default EventBus, and a live card with an avatar, names, a square
 * cover, a play-type flag, a location line and a follow checkbox. getItemViewType picks the kind
 * from isEmpty, and onCreateViewHolder inflates the matching layout and sizes the cover.
 * onBindViewHolder fills the views and wires the clicks that open the anchor page or the program.
 * The follow checkbox carries its row's model as a tag, so one shared listener can flip isfollow
 * and report new follows to the FollowListener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.ChangeLiveTabEvent;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.LiveListModel;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveListDetailAdapter extends BaseRecyclerAdapter<LiveListModel> {

    // 0: empty placeholder row, 1: live item row
    @Override
    public int getItemViewType(int position) {
        // getItem must not return null here, because isEmpty is called on the result directly; the
        // values 0 and 1 are the ones onCreateViewHolder switches on.
        return getItem(position).isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder hodler = null;
        switch (viewType) {
            case 0:
                hodler = new LiveListEmptyHodler(LayoutInflater.from(hostContext).inflate(R.layout.list_item_live_empty, parent, false));
                break;
            case 1:
                hodler = new LiveListHodler(LayoutInflater.from(hostContext).inflate(R.layout.list_item_live_detail, parent, false));
                // The cast requires sd_work_img's parent in list_item_live_detail to be a
                // RelativeLayout. Width and height both come from the screen width, so with a
                // screen width of 1080 the cover box is 1080 by 1080.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((LiveListHodler) hodler).sd_work_img.getLayoutParams();
                params.width = screenWidth;
                params.height = screenHeight;
                // One listener instance is shared by every card; it learns which row was clicked
                // only from the tag that onBindViewHolder sets on cb_like.
                if (followClickListener != null) {
                    ((LiveListHodler) hodler).cb_like.setOnClickListener(followClickListener);
                }
                break;
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            ((LiveListEmptyHodler) holder).tv_redirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter keeps no link to whoever handles this event; any subscriber
                    // registered on the default EventBus receives it.
                    de.greenrobot.event.EventBus.getDefault().post(new ChangeLiveTabEvent());
                }
            });
        } else {
            LiveListHodler liveHolder = (LiveListHodler) holder;
            final LiveListModel model = getItem(position);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getUserimg())) {
                    ImageUtils2.loadDraweeImage(liveHolder.sd_zhubo_img, Uri.parse(model.getUserimg()));
                } else {
                    ImageUtils2.loadDraweeImage(liveHolder.sd_zhubo_img, Uri.parse(""));
                }
                // A missing title, anchor name or location each falls back to a fixed text (an
                // empty one for the name), so a recycled holder never keeps the previous row's
                // text.
                if (liveHolder.tv_sign != null) {
                    if (!TextUtils.isEmpty(model.getProductTitle())) {
                        liveHolder.tv_sign.setText(model.getProductTitle());
                    } else {
                        liveHolder.tv_sign.setText("未知");
                    }
                }
                if (liveHolder.tv_name != null) {
                    if (!TextUtils.isEmpty(model.getAnchorName())) {
                        liveHolder.tv_name.setText(model.getAnchorName());
                    } else {
                        liveHolder.tv_name.setText("");
                    }
                }
                if (liveHolder.sd_zhubo_img != null) {
                    // model is the final local captured at bind time, so each bind replaces the
                    // listener and a recycled holder opens the anchor of the row it now shows.
                    liveHolder.sd_zhubo_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(hostContext, HomepageActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when hostContext is
                            // not an Activity; the anchor id is passed under the extra key
                            // anchor_id.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("anchor_id", model.getAnchorid());
                            hostContext.startActivity(intent);
                        }
                    });
                }

                if (liveHolder.content != null) {
                    liveHolder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The program item is filled from differently named model fields: sn
                            // becomes the url, the chat room id the contid, the live url the
                            // livename, and extend1 is the fixed string 100.
                            HomeProgramItem item = new HomeProgramItem();
                            item.setExtend1("100");
                            item.setUrl(model.getSn());
                            item.setAnchorid(model.getAnchorid());
                            item.setContid(model.getChatRoomId());
                            item.setLivename(model.getLiveUrl());
                            item.setCoverUrl(model.getProductCoverUrl());
                            ProgramNavigator.openHomeProgram(hostContext, item);
                        }
                    });
                }

                if (liveHolder.cb_like != null) {
                    // The tag is set before the visibility choice, so the shared
                    // followClickListener can read the current row's model whenever the box is
                    // clickable.
                    liveHolder.cb_like.setTag(model);
                    // These states must mirror followClickListener: isfollow 1 shows the followed
                    // text, unchecked and disabled, and any other value shows the follow prompt,
                    // checked and enabled. In any tab other than "0" the box is hidden.
                    if ("0".equals(tabType)) {
                        if (model.getIsfollow() == 1) {
                            liveHolder.cb_like.setText("已关注");
                            liveHolder.cb_like.setChecked(false);
                            liveHolder.cb_like.setEnabled(false);
                            liveHolder.cb_like.setVisibility(View.VISIBLE);
                        } else {
                            liveHolder.cb_like.setText("+ 关注");
                            liveHolder.cb_like.setChecked(true);
                            liveHolder.cb_like.setEnabled(true);
                            liveHolder.cb_like.setVisibility(View.VISIBLE);
                        }
                    } else {
                        liveHolder.cb_like.setVisibility(View.GONE);
                    }
                }

                if (liveHolder.iv_flag != null) {
                    // playType 0 selects live_icon; every other value, including negative ones,
                    // selects play_icon.
                    if (model.getPlayType() == 0) {
                        liveHolder.iv_flag.setImageDrawable(hostContext.getResources().getDrawable(R.drawable.live_icon));
                    } else {
                        liveHolder.iv_flag.setImageDrawable(hostContext.getResources().getDrawable(R.drawable.play_icon));
                    }
                }
                if (liveHolder.tv_now_watch != null) {
                    liveHolder.tv_now_watch.setVisibility(View.GONE);
                }
                if (liveHolder.sd_work_img != null) {
                    // The cover prefers the product cover and then the user image, decoding at
                    // screenWidth by screenHeight to match the square box sized in
                    // onCreateViewHolder.
                    if (!TextUtils.isEmpty(model.getProductCoverUrl())) {
                        ImageUtils2.loadDraweeImageResized(liveHolder.sd_work_img, Uri.parse(model.getProductCoverUrl()), screenWidth, screenHeight);
                    } else if (!TextUtils.isEmpty(model.getUserimg())) {
                        ImageUtils2.loadDraweeImageResized(liveHolder.sd_work_img, Uri.parse(model.getUserimg()), screenWidth, screenHeight);
                    } else {
                        ImageUtils2.loadDraweeImage(liveHolder.sd_work_img, Uri.parse(""));
                    }
                }
                if (liveHolder.tv_position != null) {
                    if (!TextUtils.isEmpty(model.getGps())) {
                        liveHolder.tv_position.setText(model.getGps());
                    } else {
                        liveHolder.tv_position.setText("暂无");
                    }
                }


            }
        }
    }

    /**
     * hostContext inflates rows, opens activities and reads resources; screenWidth and
     * screenHeight are read once in the constructor and never refreshed.
     */
    private Context hostContext;
    private String tabType;
    private int screenWidth;
    private int screenHeight;

    public LiveListDetailAdapter(Context context, String tabType) {
        super(context);
        this.hostContext = context;
        screenWidth = ScreenUtil.getScreenWidth(hostContext);
        // Height copies width, so every cover box and decode size is square.
        screenHeight = screenWidth;
        this.tabType = tabType;
    }

    /**
     * Holder for the placeholder row; its redirect view gets a new click listener on every bind.
     */
    class LiveListEmptyHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_redirect)
        TextView tv_redirect;

        public LiveListEmptyHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The fields stay package-private because the matching ViewBinder assigns them directly;
     * ButterKnife.bind in the constructor fills all nine or fails.
     */
    class LiveListHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        RelativeLayout content;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sd_zhubo_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_sign)
        TextView tv_sign;
        @Bind(R.id.cb_like)
        CheckBox cb_like;
        @Bind(R.id.sd_work_img)
        SimpleDraweeView sd_work_img;
        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.tv_now_watch)
        TextView tv_now_watch;
        @Bind(R.id.tv_position)
        TextView tv_position;

        public LiveListHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after rows are bound; null
     * means no one is notified.
     */
    public void setFollowListener(FollowListener listener) {
        followListener = listener;
    }

    private FollowListener followListener;

    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tagged model is mutated in place, so a later rebind of that row shows the new
            // follow state without reloading data.
            LiveListModel model = (LiveListModel) v.getTag();
            if (model != null) {
                if (model.getIsfollow() == 1) {
                    model.setIsfollow(0);
                    ((CheckBox) v).setText("+ 关注");
                    v.setEnabled(true);
                    v.setVisibility(View.VISIBLE);
                    ((CheckBox) v).setChecked(true);
                } else {
                    // Only the change to isfollow 1 notifies followListener, and it passes the
                    // already updated model; the reverse change updates only the model and the
                    // box.
                    model.setIsfollow(1);
                    ((CheckBox) v).setText("已关注");
                    v.setEnabled(false);
                    v.setVisibility(View.VISIBLE);
                    ((CheckBox) v).setChecked(false);
                    if (followListener != null) {
                        followListener.onFollow(model);
                    }
                }
            }
        }
    };

    /**
     * Receives a model whose isfollow is already 1 after the user taps follow.
     */
    public interface FollowListener {
        void onFollow(LiveListModel model);
    }
}
