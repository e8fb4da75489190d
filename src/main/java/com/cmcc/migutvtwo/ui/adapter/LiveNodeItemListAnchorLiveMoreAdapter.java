/*
 * Shows the extended list of anchor search results as RecyclerView cards with a follow button per
 * anchor. Followed anchors are tracked by live name in the static
 * SearchResultDataFragment.anchorIds. Each bind reads that list to pick between the button and the
 * search_pic marker. A successful follow call adds to the list, so the state carries over to later
 * binds and to the other anchor adapter reading it. Tapping the card opens HomepageActivity.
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
import com.cmcc.migutvtwo.bean.SearchAnchorInfo;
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

public class LiveNodeItemListAnchorLiveMoreAdapter extends BaseRecyclerAdapter<SearchAnchorInfo.AnchorLiveMore> {
    public LiveNodeItemListAnchorLiveMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the item itself, hence attachToRoot false. parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout
                .view_tvvideo_card, parent, false);
        return new AnchorLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnchorLiveViewHolder anchorLiveViewHolder = (AnchorLiveViewHolder) holder;
        final SearchAnchorInfo.AnchorLiveMore anchor = getItem(position);
        // A null item skips all binding, leaving the recycled card as it was for its previous row.
        // Otherwise every view state is set explicitly because holders are reused.
        if (anchor != null) {
            if (!TextUtils.isEmpty(anchor.getContentPic())) {
                anchorLiveViewHolder.search_anchorlive_img.setImageURI(Uri.parse(anchor.getContentPic()));
            } else {
                // A null URI clears a picture left over from the row this holder showed before.
                anchorLiveViewHolder.search_anchorlive_img.setImageURI(null);
            }
            anchorLiveViewHolder.search_anchorlive_name.setText(anchor.getContentName());
            // Reset to the not-followed state, which stands when anchorIds is empty or holds no
            // match.
            anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.VISIBLE);
            anchorLiveViewHolder.search_pic.setVisibility(View.GONE);
            // Hide the follow button for anchors the logged-in user already follows
            if (!TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                // Scans anchorIds for the anchor's live name and stops at the first hit, so
                // repeated ids change nothing. Example: with ["x","y","z"] and live name "x", i =
                // 0 matches at once, hiding the button and showing search_pic.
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
                // With no uid the button always shows, and a click falls into the login branch.
                anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.VISIBLE);
            }
            // Rebuilt on each bind around this row's anchor and holder, so a reused card acts on
            // its current anchor.
            anchorLiveViewHolder.search_anchorlive_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                        // A user whose uid equals the anchor's live name gets a toast and no
                        // request.
                        if (UserAccountManager.getInstance(context).getUser().getUid().equals(anchor.getLiveName())) {
                            NetworkUtils.showToast(context, "\u4e3b\u64ad\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1");
                        } else {
                            // Posts uid and live name to the follow endpoint via a cached
                            // LiveUserApi service; the reply is handled by the callback.
                            ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, context).
                                    attentionAnchor(UserAccountManager.getInstance(context).getUser().getUid(), anchor.getLiveName(),
                                            new Callback<ErrorMessage>() {
                                                @Override
                                                public void success(ErrorMessage errorMessage, Response response) {
                                                    handleResult(errorMessage, response);
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    // Failure leaves anchorIds and the card untouched
                                                    // apart from a toast, so the user can try again.
                                                    NetworkUtils.showToast(context, "\u5173\u6ce8\u5931\u8d25");
                                                }

                                                private void handleResult(ErrorMessage errorMessage, Response response) {
                                                    // Success means a non-null body with state equal to
                                                    // the string "200". Other states change nothing and
                                                    // show nothing.
                                                    if (errorMessage != null && "200".equals(errorMessage.getState())) {
                                                        NetworkUtils.showToast(context, "\u5173\u6ce8\u6210\u529f");
                                                        // By reply time the holder may display another row.
                                                        // The button is hidden only if the holder's position
                                                        // is valid and still maps to this exact anchor
                                                        // instance.
                                                        int pos = anchorLiveViewHolder.getAdapterPosition();
                                                        if (pos != RecyclerView.NO_POSITION && getItem(pos) == anchor) {
                                                            anchorLiveViewHolder.search_anchorlive_button.setVisibility(View.GONE);
                                                            anchorLiveViewHolder.search_pic.setVisibility(View.VISIBLE);
                                                        }
                                                        // Added regardless of the holder's position, so a
                                                        // later bind of this anchor shows it as followed.
                                                        SearchResultDataFragment.anchorIds.add(anchor.getLiveName());
                                                    }
                                                }

                                            });
                        }
                    } else {
                        // Not logged in, or no uid: a toast, then a new LoginManager starts login;
                        // nothing is sent.
                        NetworkUtils.showToast(context, "\u7528\u6237\u672a\u767b\u5f55");
                        LoginManager loginManager = new LoginManager(context);
                        loginManager.init();
                    }
                }
            });
            anchorLiveViewHolder.search_anchorlive_level.setText(anchor.getLevel());
            anchorLiveViewHolder.search_anchorlive_fensishu.setText(anchor.getFollowersno());

            // The icon is made visible first, and only the fallback branch hides it. "0" picks the
            // women icon and "1" the men icon; any other value, including null, hides the icon.
            anchorLiveViewHolder.search_anchorlive_sex.setVisibility(View.VISIBLE);
            if ("0".equals(anchor.getGender())) {
                anchorLiveViewHolder.search_anchorlive_sex.setImageResource(R.drawable.search_antor_women);
            } else if ("1".equals(anchor.getGender())) {
                anchorLiveViewHolder.search_anchorlive_sex.setImageResource(R.drawable.ic_live_men);

            } else {
                anchorLiveViewHolder.search_anchorlive_sex.setVisibility(View.GONE);
            }

            anchorLiveViewHolder.content_anchorlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    // Opens the profile by content id; the follow request above uses the live name
                    // instead.
                    intent.putExtra("anchor_id", anchor.getContentId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * View holder for one card. Its package-private fields are assigned by ButterKnife.bind in the
     * constructor through the matching ViewBinder, and their ids must be in view_tvvideo_card.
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
