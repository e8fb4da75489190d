/*
 * Fills RecyclerView cards with live-anchor search results and lets a logged-in user follow an
 * anchor from the card. The followed state lives in the static list
 * SearchResultDataFragment.anchorIds. onBindViewHolder reads that list to choose between the
 * follow button and the search_pic marker. A successful follow request appends to it, so later
 * binds of any card for that anchor show it as followed. Clicking the card body opens
 * HomepageActivity for the anchor.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.ui.fragment.SearchResultDataFragment;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveNodeItemListAnchorLiveAdapter extends BaseRecyclerAdapter<SearchVideoInfo.LiveAnchor> {
    public LiveNodeItemListAnchorLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. parent is passed
        // only so the card's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout
                .view_tvvideo_card, parent, false);
        return new AnchorLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnchorLiveViewHolder anchorLiveViewHolder = (AnchorLiveViewHolder) holder;
        final SearchVideoInfo.LiveAnchor anchor = getItem(position);
        // Holders are reused across rows, so each view state below is set on every bind. When
        // getItem returns null nothing is rebound, and the card keeps what it showed for its
        // previous row.
        if (anchor != null) {
            if (!TextUtils.isEmpty(anchor.getContentPic())) {
                anchorLiveViewHolder.search_anchorlive_img.setImageURI(Uri.parse(anchor.getContentPic()));
            } else {
                // Clearing the image when there is no URL keeps a recycled card from showing the
                // previous anchor's picture.
                anchorLiveViewHolder.search_anchorlive_img.setImageURI(null);
            }
            anchorLiveViewHolder.search_anchorlive_name.setText(anchor.getContentName());
            // Default to the not-followed look first, so an empty anchorIds list or a missing
            // match leaves the button showing.
            anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.VISIBLE);
            anchorLiveViewHolder.search_pic.setVisibility(View.GONE);
            // Hide the follow button for anchors the logged-in user already follows
            if (!TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                // Linear scan by live name; the first match shows search_pic and breaks, so
                // duplicate ids do no harm. Example: for anchorIds ["a","b"] and live name "b", i
                // = 0 restores the button, then i = 1 hides it and stops.
                for (int i = 0; i < SearchResultDataFragment.anchorIds.size(); i++) {
                    if (anchor.getLiveName().equals(SearchResultDataFragment.anchorIds.get(i))) {
                        anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.GONE);
                        anchorLiveViewHolder.search_pic.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.VISIBLE);
                        anchorLiveViewHolder.search_pic.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a uid the button stays visible, and clicking it leads to the login
                // branch of the listener.
                anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's anchor and holder. It is replaced on every bind,
            // so a recycled card never acts on an earlier row's anchor.
            anchorLiveViewHolder.search_anchorlive_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                        // When the user's uid equals the anchor's live name, only a toast is shown
                        // and no request is sent.
                        if (UserAccountManager.getInstance(context).getUser().getUid().equals(anchor.getLiveName())) {
                            NetworkUtils.showToast(context, "\u4e3b\u64ad\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1");
                        } else {
                            // Sends the uid and the anchor's live name to the follow endpoint
                            // through a cached LiveUserApi service. The outcome arrives in the
                            // callback below.
                            ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, context).
                                    attentionAnchor(UserAccountManager.getInstance(context).getUser().getUid(), anchor.getLiveName(),
                                            new Callback<ErrorMessage>() {
                                                @Override
                                                public void success(ErrorMessage errorMessage, Response response) {
                                                    handleResult(errorMessage, response);

                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    // On failure only a toast is shown; the card and
                                                    // anchorIds are unchanged, so the button remains for
                                                    // another try.
                                                    NetworkUtils.showToast(context, "\u5173\u6ce8\u5931\u8d25");
                                                }

                                                private void handleResult(ErrorMessage errorMessage, Response response) {
                                                    // Only a non-null body whose state is the string
                                                    // "200" counts as success. Any other state is
                                                    // ignored without a message.
                                                    if (errorMessage != null && "200".equals(errorMessage.getState())) {
                                                        NetworkUtils.showToast(context, "\u5173\u6ce8\u6210\u529f");
                                                        // The reply may arrive after the holder was recycled
                                                        // for another row. The views are flipped only if the
                                                        // holder still has a valid position holding this
                                                        // same anchor object, compared by reference.
                                                        int pos = anchorLiveViewHolder.getAdapterPosition();
                                                        if (pos != RecyclerView.NO_POSITION && getItem(pos) == anchor) {
                                                            anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.GONE);
                                                            anchorLiveViewHolder.search_pic.setVisibility(View.VISIBLE);
                                                        }
                                                        // Recorded even when the holder has moved on, so the
                                                        // next bind of this anchor reads the followed state
                                                        // from the shared list.
                                                        SearchResultDataFragment.anchorIds.add(anchor.getLiveName());
                                                    }
                                                }

                                            });
                        }
                    } else {
                        // A null user or empty uid shows a toast and starts the login flow through
                        // a fresh LoginManager.
                        NetworkUtils.showToast(context, "\u7528\u6237\u672a\u767b\u5f55");
                        LoginManager loginManager = new LoginManager(context);
                        loginManager.init();
                    }
                }
            });
            anchorLiveViewHolder.search_anchorlive_level.setText(anchor.getLevel());
            anchorLiveViewHolder.search_anchorlive_fensishu.setText(anchor.getFollowersno());

            // Gender arrives as a string: "0" shows the women icon and "1" the men icon. Any other
            // value, or null, hides the icon. Each branch sets visibility so a recycled card drops
            // its old state.
            if ("0".equals(anchor.getGender())) {
                anchorLiveViewHolder.search_anchorlive_sex.setImageResource(R.drawable.search_antor_women);
                anchorLiveViewHolder.search_anchorlive_sex.setVisibility(View.VISIBLE);
            } else if ("1".equals(anchor.getGender())) {
                anchorLiveViewHolder.search_anchorlive_sex.setImageResource(R.drawable.ic_live_men);
                anchorLiveViewHolder.search_anchorlive_sex.setVisibility(View.VISIBLE);

            } else {
                anchorLiveViewHolder.search_anchorlive_sex.setVisibility(View.GONE);
            }

            anchorLiveViewHolder.content_anchorlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    // The profile page is keyed by the content id, while following uses the live
                    // name.
                    intent.putExtra("anchor_id", anchor.getContentId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the card's views. ButterKnife fills these package-private fields from the constructor,
     * through this class's ViewBinder, and their ids must exist in view_tvvideo_card.
     */
    public class AnchorLiveViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.search_anchorlive_img)
        SimpleDraweeView search_anchorlive_img;
        @Bind(R.id.search_anchorlive_name)
        TextView search_anchorlive_name;
        @Bind(R.id.search_anchorlive_level)
        TextView search_anchorlive_level;
        @Bind(R.id.search_anchorlive_sex)
        ImageView search_anchorlive_sex;
        @Bind(R.id.search_anchorlive_button)
        TextView search_anchorlive_button;
        @Bind(R.id.search_anchorlive_fensishu)
        TextView search_anchorlive_fensishu;
        @Bind(R.id.content_anchorlive)
        RelativeLayout content_anchorlive;
        @Bind(R.id.search_pic)
        ImageView search_pic;

        public AnchorLiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
