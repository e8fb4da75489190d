/*
 * Shows one page of server-defined components as a vertical card list and handles taps on those
 * cards. loadList fetches the page as raw JSON. renderCompList then refills adapterModels by
 * sending each CompModel to a build method chosen by its list type; the adapter is created once
 * and after that only notified. Pull-up paging goes through loadMore, which takes the last
 * component, picks a loadMore method for it and splices the next page onto the tail of
 * adapterModels. Items with time left sit in two countdown lists that are changed under
 * countdownLock; onEventAsync shortens them on each matching TimeStampEvent and posts message 1 so
 * the redraw runs on handler's thread. onPause stops EventBus delivery, the 5000 ms banner message
 * and the carousels, and onResume recomputes the countdowns from the clock and starts all three
 * again.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.b.Callbacks;
import com.cmcc.migutvtwo.bean.AnnounceResponse;
import com.cmcc.migutvtwo.bean.CardAdapterModel;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.bean.CardLiveModel;
import com.cmcc.migutvtwo.bean.CardPublisherModel;
import com.cmcc.migutvtwo.bean.CardResInteraction;
import com.cmcc.migutvtwo.bean.CardTagModel;
import com.cmcc.migutvtwo.bean.CenterType;
import com.cmcc.migutvtwo.bean.ChoiceOption;
import com.cmcc.migutvtwo.bean.CompListResponse;
import com.cmcc.migutvtwo.bean.CompModel;
import com.cmcc.migutvtwo.bean.CompanyPageResponse;
import com.cmcc.migutvtwo.bean.ContentDataResponse;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.TimeStampEvent;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.VoteOperationResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.MiguSuperCardActivity;
import com.cmcc.migutvtwo.ui.NewMainActivity;
import com.cmcc.migutvtwo.ui.adapter.MiguSuperAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Callbacks.Listener is served by onAction, which scrolls the list back to its first row.
 */
public class CardListFragment extends BaseFragment implements Callbacks.Listener {
    /**
     * Status area for the loading, empty and network-error states. showLoading shows empty_load
     * and hides empty_button; showEmptyState and showNetworkError do the reverse and differ only
     * in the title text and the image.
     */
    @Bind(android.R.id.empty) protected View emptyText;
    @Bind(R.id.recycleView) RecyclerView mRecyclerView;
    @Bind(R.id.empty_text) TextView empty_text;
    @Bind(R.id.empty_button) LinearLayout empty_button;
    @Bind(R.id.empty_load) LinearLayout empty_load;
    @Bind(R.id.iv_error_img) ImageView iv_error_img;
    @Bind(R.id.tv_error_title) TextView tv_error_title;
    @Bind(R.id.tv_error_subtitle) TextView tv_error_subtitle;
    @Bind(R.id.pull_to_refresh) PullToRefreshLayout pull_to_refresh;

    /**
     * Page title from the "title" argument. It is compared with fixed titles to prepend the
     * olympic row and to write or read the cached page JSON, and it is sent as the extra parameter
     * when pageId is "-1".
     */
    private String category;
    /**
     * Page id from the "pageId" argument. It is sent with every component list request, given to
     * the adapter and reported to a ShareCallback activity.
     */
    private String pageId;
    /**
     * Body of the last rendered response. Paging always works on its last element, and the paging
     * callbacks append fetched items to that component's data and set its page and total page from
     * the reply.
     */
    private List<CompModel> compModels;
    /**
     * Content items with time left before their start time. buildContentCards fills it,
     * onEventAsync takes 1000 ms off each item per tick until it reaches zero and drops out, and
     * onResume recomputes it; adds and removals happen while holding countdownLock.
     */
    private List<CardContentModel> countdownContents = new ArrayList<CardContentModel>();
    /**
     * Interactions whose end time is still ahead, counted down the same way as countdownContents;
     * buildInteractionCards adds to it under countdownLock.
     */
    private List<CardResInteraction> countdownInteractions = new ArrayList<CardResInteraction>();
    /**
     * Flat row list passed to the adapter's constructor. Builds, paging and refresh change this
     * same list object in place and then call notifyDataSetChanged, so it is cleared and refilled
     * rather than replaced.
     */
    private List<CardAdapterModel> adapterModels = new ArrayList<CardAdapterModel>();
    /**
     * Interactions the user voted on in this fragment, holding the counts from the vote reply.
     * buildInteractionCards shows the local copy while its vote count is higher than the server's
     * and drops it once the server's count is equal or higher.
     */
    private List<CardResInteraction> localVotes = new ArrayList<CardResInteraction>();
    private MiguSuperAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created at the end of the first onCreateView. While it shows, voteOption, openContent and
     * openCompanyPage start no new request, so at most one of those requests is pending at a time.
     */
    private LoadingDialog loadingDialog;
    /**
     * Delivers message 0 to refreshPeriodically and message 1 to refreshCards. The no-argument
     * Handler constructor binds it to the looper of the thread that constructs the fragment.
     */
    private CardListFragment.FragmentHandler handler = new CardListFragment.FragmentHandler(this);
    /**
     * Id copied from a FavoriteLiveSource activity in onAttach; onEventAsync ignores every
     * TimeStampEvent whose id differs. It stays 0 when the activity is not such a source.
     */
    private long runnableId;
    /**
     * The live status receiver registered by the latest live card click, or null once it has fired
     * or been released.
     */
    private BroadcastReceiver liveStatusReceiver;
    /**
     * Guards changes to both countdown lists, because onEventAsync runs on an EventBus background
     * thread while the build methods and onResume change the same lists.
     */
    private final Object countdownLock = new Object();
    /**
     * True once countdown registration has been requested. It stops builds from registering
     * repeatedly, and it survives onPause() so that onResume() registers again.
     */
    private boolean eventRegistered = false;
    private int page = 0;
    /**
     * Makes only the first onResume() skip refreshItemStates.
     */
    private boolean firstLoad = true;

    /*
 *跳转到主播页
 */
    private View.OnClickListener publisherClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The adapter tags the view with a CardPublisherModel; its user id becomes anchor_id
            // for the homepage activity, which is started with FLAG_ACTIVITY_NEW_TASK and
            // isAllowReplay set to true. A detached fragment does nothing.
            if (v.getTag() != null) {
                CardPublisherModel publisherModel = (CardPublisherModel) v.getTag();
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), HomepageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("anchor_id", publisherModel.getUserId());
                intent.putExtra("isAllowReplay", true);
                getActivity().startActivity(intent);
            }
        }
    };

    /*
     *关注主播和关注发布者
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag type picks the target: a publisher is followed by its own id and a live card
            // by its anchor id, both through the same attention endpoint. A view without a tag
            // shows the data error toast.
            if (v.getTag() != null) {
                if (v.getTag() instanceof CardPublisherModel) {
                    CardPublisherModel publisherModel = (CardPublisherModel) v.getTag();
                    followPublisher(publisherModel);
                } else if (v.getTag() instanceof CardLiveModel) {
                    CardLiveModel publisherModel = (CardLiveModel) v.getTag();
                    followAnchor(publisherModel);
                }
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };


    /*
     *Content点击事件
     */
    private View.OnClickListener contentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Navigation is left to the content model itself, using the fragment's context.
            if (v.getTag() != null) {
                CardContentModel contentModel = (CardContentModel) v.getTag();
                contentModel.onCardContentModelClick(getContext());
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    /*
     *Live跳转至直播
     */
    private View.OnClickListener liveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                CardLiveModel liveModel = (CardLiveModel) v.getTag();
                // Kept final so the receiver below can compare it with the broadcast's stream_sn.
                final String sn = liveModel.getSn();
                liveModel.onClick(getContext());
                // One-shot receiver for the live status broadcast. The list reloads as a refresh
                // when the broadcast's stream_sn equals this card's sn. The receiver unregisters
                // itself on the first broadcast of that action, whether or not it matches. A new
                // receiver replaces the one from any earlier click, and onDestroy() releases it.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("broadcast.miguzhibo.live.status.change");
                if (liveStatusReceiver != null) {
                    getContext().unregisterReceiver(liveStatusReceiver);
                }
                liveStatusReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String stream_sn = intent.getStringExtra("stream_sn");
                        if (intent != null && sn != null) {
                            if (sn.equals(stream_sn)) {
                                // A refresh load keeps the current rows when the request fails,
                                // instead of switching to the empty state.
                                loadList(true);
                            }
                        }
                        Context ctx = getContext();
                        if (ctx != null) {
                            ctx.unregisterReceiver(this);
                            liveStatusReceiver = null;
                        }
                    }
                };
                getContext().registerReceiver(liveStatusReceiver, intentFilter);

            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    /*
     *Tag点击跳转
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag model opens its own topic page.
            if (v.getTag() != null) {
                CardTagModel topicModel = (CardTagModel) v.getTag();
                topicModel.onTopicOnClick(getContext());
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    /*
     *查看更多
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is a title row made by a build method, which carries morePageId only when
            // its component had one. Without it the data error toast shows; with it the card
            // activity opens with PARAM_PAGE_ID.
            if (v.getTag() != null) {
                CardAdapterModel model = (CardAdapterModel) v.getTag();
                if (!TextUtils.isEmpty(model.getMorePageId())) {
                    Intent intent = new Intent(getActivity(), MiguSuperCardActivity.class);
                    intent.putExtra("PARAM_PAGE_ID", model.getMorePageId());
                    startActivity(intent);
                } else {
                    NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
                }
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    /*
     *Collect点击
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The title is passed twice, as two of the Favorite constructor's arguments.
            // toggleFavorite returning 1 marks the model collected and any other result marks it
            // not collected; CenterType(3) is posted whatever the result.
            if (v.getTag() != null) {
                CardContentModel model = (CardContentModel) v.getTag();
                Favorite fav = new Favorite(model.getId(), model.getCardTitle(),
                    model.getCardTitle(), model.getLandPic(), model.getType());
                int res = FavoriteUtils.toggleFavorite(getContext(), fav);
                EventBus.getDefault().post(new CenterType(3));
                if (res == 1) {
                    model.setCollected(true);
                } else {
                    model.setCollected(false);
                }
                // The activity is asked to refresh its data; the build methods and
                // refreshItemStates later read favorites and alerts from this same activity.
                if (getActivity() instanceof BaseActivity.FavoriteLiveSource) {
                    ((BaseActivity.FavoriteLiveSource)getActivity()).refreshData();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    /*
     *访问企业专区
     */
    private PasswordDialogFragment.OnInputListener companyCallback = new PasswordDialogFragment.OnInputListener() {
        // The code typed into the password dialog goes straight to openCompanyPage.
        @Override
        public void onConfirm(String code) {
            openCompanyPage(code);
        }
    };

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new dialog is made on each click and shown through the child fragment manager, so
            // it belongs to this fragment rather than to the activity.
            PasswordDialogFragment dialog = PasswordDialogFragment.newInstance();
            dialog.setOnInputListener(companyCallback);
            dialog.show(getChildFragmentManager(), null);
        }
    };

    /*
     *投票点击
     */
    private View.OnClickListener voteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both tags are required: the tapped option and the interaction it belongs to. A view
            // missing either is ignored without a message.
            if (v.getTag(R.id.key_toupiao_option_data) == null || v.getTag(R.id.key_toupiao_data) == null)
                return;
            ChoiceOption option = (ChoiceOption) v.getTag(R.id.key_toupiao_option_data);
            final CardResInteraction interaction = (CardResInteraction) v.getTag(R.id.key_toupiao_data);
            // Times are epoch milliseconds compared with the device clock. With start 1000 and end
            // 5000, current 3000 votes, current 500 gives the not-started toast and current 6000
            // the ended toast; a current time equal to start or end still votes.
            long startTime = interaction.getStartTime();
            long endTime = interaction.getEndTime();
            long current = Calendar.getInstance().getTimeInMillis();
            if (startTime > current) {
                NetworkUtils.showToast(getContext(), "投票未开始，请等待");
            } else if (endTime < current) {
                NetworkUtils.showToast(getContext(), "投票已结束");
            } else {
                // The optional tip view shows for 2000 ms as soon as the tap passes the time
                // checks, whatever the vote request later returns.
                final TextView tipView = (TextView) v.getTag(R.id.key_data_1);
                if (tipView != null) {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipView.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
                voteOption(interaction, option);
            }
        }
    };
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Books with no interaction, so bookLive changes only the content model and its count.
            if (v.getTag() != null) {
                CardContentModel model = (CardContentModel) v.getTag();
                bookLive(model, null);
            } else {
                NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            }
        }
    };

    private View.OnClickListener reserveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // type decides what openContent does once the content arrives: "1" books it and "2"
            // opens it.
            final String type = (String)v.getTag(R.id.key_data_2);
            final CardResInteraction interaction = (CardResInteraction)v.getTag(R.id.key_data_1);
            openContent(type, interaction);
        }
    };

    /**
     * Clicks do nothing; the adapter receives this as its guess button listener.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Lets the adapter ask for the next page through the same loadMore used by the pull-up
     * gesture.
     */
    private MiguSuperAdapter.LoadMoreListener loadMoreListener = new MiguSuperAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };


    /**
     * Both arguments are read in onCreateView, and only when the view is set up for the first
     * time.
     */
    public static CardListFragment newInstance(String title, String pageId) {
        CardListFragment fragment = new CardListFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("pageId", pageId);
        fragment.setArguments(b);
        return fragment;
    }


    /**
     * 构建主播和合作方展示模块
     */
    private List<CardAdapterModel> buildPublisherCards(CompModel compModel) {
        // Turns a publisher-type component into rows. A null component gives an empty list, and a
        // component with neither a publisher list nor a content list gives null, which
        // renderCompList skips. Any exception while building drops the rows made so far and
        // returns an empty list.
        List<CardAdapterModel> cardAdapterModels = new ArrayList<CardAdapterModel>();
        if (compModel == null)
            return cardAdapterModels;
        try {
            List<CardPublisherModel> cardPublisherModels = compModel.getPublisherList();
            List<CardContentModel> cardContentModels = compModel.getContentList();
            if (cardPublisherModels == null && cardContentModels == null)
                return null;

            // comp20 is checked on its own: it adds one SHOW_BOOK_LIVE row per publisher, and
            // since comp20 matches none of the styles below, nothing else is added for it.
            if ("comp20".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                for (int i = 0, count = cardPublisherModels.size(); i < count; i++) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_BOOK_LIVE);
                    cardLiveButton.setPulisher(cardPublisherModels.get(i));
                    cardAdapterModels.add(cardLiveButton);
                }
            }

            // A title row comes first when there is content and a title, carrying the more link
            // and text only when morePageId is set. For example, three items with a title give
            // four rows: the title, then ranks "1", "2" and "3", with the end flag on the last.
            if ("comp4".equals(compModel.getCompStyle()) || "comp5".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardContentModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                for (int i = 0; i < size; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    CardContentModel model = cardContentModels.get(i);
                    // The rank is written into the content model as text starting at "1";
                    // loadMoreContents continues numbering from the last row's rank.
                    model.setRank("" + (i + 1));
                    // comp4 uses the ranked program row and comp5 the plain program row.
                    if ("comp4".equals(compModel.getCompStyle())) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PROGRAM_RANK_CARD);
                    } else {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PROGRAM_CARD);
                    }
                    cardAdapterModel.setContent(model);
                    if (i == size - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }

            } else if ("comp14".equals(compModel.getCompStyle())) {
                // comp14 lists publishers as anchor rows under the same optional title row, with
                // integer ranks from 1 and the end flag on the last row.
                CardAdapterModel cardLiveButton;
                int size = cardPublisherModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                for (int i = 0; i < size; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    CardPublisherModel model = cardPublisherModels.get(i);
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_ANCHOR);
                    model.setRank(i + 1);
                    cardAdapterModel.setPulisher(model);
                    if (i == size - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (Exception e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        }

        return cardAdapterModels;
    }

    /*
     *构建分页加载的排行内容, 排名从 startRank 开始
     */
    private List<CardAdapterModel> buildPagedCards(CompModel compModel, String startRank) {
        // Builds a page fetched by loadMoreContents with ranks shifted by startRank: "11" with
        // three items gives ranks "11", "12" and "13", and a startRank that does not parse leaves
        // the offset at 0. Only comp4 and comp5 produce rows, a title row is added when the page
        // has a title, and any exception gives an empty list.
        List<CardAdapterModel> cardAdapterModels = new ArrayList<CardAdapterModel>();
        int rankOffset = 0;
        try {
            rankOffset = Integer.valueOf(startRank);
        } catch (Exception e) {
        }
        if (compModel == null)
            return cardAdapterModels;
        try {
            List<CardContentModel> cardContentModels = compModel.getContentList();
            if ("comp4".equals(compModel.getCompStyle()) || "comp5".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardContentModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                for (int i = 0; i < size; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    CardContentModel model = cardContentModels.get(i);
                    model.setRank(String.valueOf(i + rankOffset));
                    if ("comp4".equals(compModel.getCompStyle())) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PROGRAM_RANK_CARD);
                    } else {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PROGRAM_CARD);
                    }
                    cardAdapterModel.setContent(model);
                    if (i == size - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
            }
        } catch (Exception e) {
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        }
        return cardAdapterModels;
    }

    /**
     * Returns the following rank as text, so "10" gives "11". A null or non-numeric rank is
     * returned unchanged, because Integer.valueOf throws NumberFormatException for both.
     */
    private String nextRank(String rank) {
        try {
            return String.valueOf(Integer.valueOf(rank) + 1);
        } catch (NumberFormatException e) {
            return rank;
        }
    }

    /*
   *直播预约
   */
    private void bookLive(CardContentModel v, CardResInteraction interaction) {
        // Adds a local appointment at the content's start time and updates the card. startTime
        // must be a whole number of epoch milliseconds; an empty or unparsable value shows the
        // data error toast and books nothing.
        final CardContentModel model = v;
        final CardResInteraction innerInteraction  = interaction;
        String startTime = model.getStartTime();
        if (TextUtils.isEmpty(startTime)) {
            NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            return;
        }
        long timestamp = 0;
        try {
            timestamp = Long.valueOf(startTime);

        } catch (NumberFormatException e) {
            NetworkUtils.showToast(getContext(), "数据错误，请稍后重试^_^");
            return;
        }
        LiveAlert alert = new LiveAlert();
        alert.setId(model.getId());
        alert.setContid(model.getId());
        // The live name joins the publisher name and the getLandPic value with a comma.
        alert.setLiveName(model.getPublisherName() + "," + model.getLandPic());
        alert.setTitle(model.getTitle());
        // Date and time use the device's default time zone, and the time pattern writes the
        // seconds as a fixed 00, so a start at 20:15:42 is stored as 20:15:00 while alert_time
        // keeps the exact Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:00");
        Date date = new Date(timestamp);
        String d = sdf.format(date);
        String t = sdfTime.format(date);
        alert.setDate(d);
        alert.setTime(t);
        alert.setAlert_time(date);
        alert.setType(model.getType());
        AppointmentHelper.addAppointment(getActivity(), alert);
        model.setBooked(true);
        // The shown booking count goes up by one locally. A missing or non-numeric count is taken
        // as 0 and becomes "1", while "41" becomes "42".
        int count = 0;
        try {
            count = Integer.valueOf(model.getOrderNum());
        } catch (NumberFormatException e) {
        }
        count++;
        model.setOrderNum("" + count);
        if (getActivity() instanceof BaseActivity.FavoriteLiveSource) {
            ((BaseActivity.FavoriteLiveSource)getActivity()).refreshData();
        }
        if (adapter != null) {
            // The interaction is marked collected only when one was given and the adapter exists,
            // and the redraw follows right after.
            if (innerInteraction != null) {
                innerInteraction.setCollected(true);
            }
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new CenterType(3));
    }


    /*
     * 关注主播
     */
    private void followAnchor(CardLiveModel m) {
        // Follows a live card's anchor. Without a logged-in user that has a uid, it shows the
        // login toast, starts the login flow and sends nothing.
        final CardLiveModel model = m;
        String aId = model.getAnchorid();
        final User user = UserAccountManager.getInstance(getContext().getApplicationContext()).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            // 尚未登录
            NetworkUtils.showToast(getContext(), "尚未登录，请登录后关注^_^");
            new LoginManager(getContext().getApplicationContext()).init();
            return;
        }
        String uId = user.getUid();
        final LiveUserApi api = ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class);
        api.attentionAnchor(uId, aId, new Callback<ErrorMessage>() {

            @Override
            public void success(ErrorMessage arg0, Response arg1) {
                handleFollowResult(arg0, arg1);

            }

            @Override
            public void failure(RetrofitError arg0) {
                NetworkUtils.showToast(getContext(), "关注失败");
            }

            private void handleFollowResult(ErrorMessage message, Response response) {
                // Only a state of "200" counts as success; any other state or a null body gives no
                // toast and no change.
                if (message == null || !"200".equals(message.getState())) {
                    return;
                }
                NetworkUtils.showToast(getContext(), "关注成功");
                // The follow flag is set on the model only when the adapter exists, so the card
                // redraws with it right away.
                if (adapter != null) {
                    model.setIsfollow("1");
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }


    /*
    *关注发布者
    */
    private void followPublisher(CardPublisherModel m) {
        // Same flow as followAnchor, except that the id sent is the publisher's own id rather than
        // an anchor id.
        final CardPublisherModel publisherModel = m;
        String aId = publisherModel.getId();
        final User user = UserAccountManager.getInstance(getContext().getApplicationContext()).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            // 尚未登录
            NetworkUtils.showToast(getContext(), "尚未登录，请登录后关注^_^");
            new LoginManager(getContext().getApplicationContext()).init();
            return;
        }
        String uId = user.getUid();
        final LiveUserApi api = ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class);
        api.attentionAnchor(uId, aId, new Callback<ErrorMessage>() {

            @Override
            public void success(ErrorMessage arg0, Response arg1) {
                handleFollowResult(arg0, arg1);

            }

            @Override
            public void failure(RetrofitError arg0) {
                NetworkUtils.showToast(getContext(), "关注失败");
            }

            private void handleFollowResult(ErrorMessage message, Response response) {
                if (message == null || !"200".equals(message.getState())) {
                    return;
                }
                NetworkUtils.showToast(getContext(), "关注成功");
                if (adapter != null) {
                    publisherModel.setIsfollow("1");
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }


    /**
     * Sends one vote for an option. With no logged-in user it starts the login flow without a
     * toast.
     */
    private void voteOption(final CardResInteraction i, final ChoiceOption o) {

        final CardResInteraction interaction = i;
        final ChoiceOption option = o;

        User user = UserAccountManager.getInstance(getContext().getApplicationContext()).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            new LoginManager(getContext()).init();
            return;
        }

        final String uid = user.getUid();
        ApiService voteApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext());
        // The body holds the interaction id taken from the option, the uid and the option id with
        // the suffix "_1", so option id 7 is sent as "7_1". It is turned into JSON, encoded as
        // UTF-8 bytes, Base64-encoded and sent as application/json.
        Map<String, String> body = new HashMap<String, String>();
        body.put("interactionId", option.getToupiaoId());
        body.put("uid", uid);
        body.put("optionIds", option.getId() + "_" + "1");

        byte[] content;
        try {
            Gson gson = new Gson();
            content = Base64.encode(gson.toJson(body).getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ee) {
            NetworkUtils.showToast(getContext(), "投票存在异常，请稍后尝试");
            return;
        }
        TypedByteArray t = new TypedByteArray("application/json", content);
        // Nothing is sent while the dialog is missing or already showing, so a second tap during a
        // pending vote is dropped.
        if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
            voteApi.vote(t, new Callback<VoteOperationResponse>() {
                @Override
                public void success(VoteOperationResponse voteOperationResponse, Response response) {
                    handleVoteResult(voteOperationResponse, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    loadingDialog.dismiss();
                    NetworkUtils.showToast(getContext(), "投票失败");
                }

                private void handleVoteResult(VoteOperationResponse res, Response response) {
                    loadingDialog.dismiss();
                    if (res == null) {
                        NetworkUtils.showToast(getContext(), "投票失败");
                        return;
                    }
                    // A status other than "200" shows the server's own message.
                    if (!"200".equals(res.getStatus())) {
                        NetworkUtils.showToast(getContext(), res.getMessage());
                    } else {
                        // 投票成功.
                        NetworkUtils.showToast(getContext(), "投票成功");
                        if (res.getBody() != null) {

                            // The options are replaced with the server's list only when that list
                            // is non-empty and the local list exists, so an empty reply does not
                            // wipe the shown counts.
                            if (res.getBody().getList() != null && res.getBody().getList().size() > 0 &&
                                interaction.getList() != null) {
                                interaction.getList().clear();
                                interaction.getList().addAll(res.getBody().getList());
                            }
                            // A non-empty vote count from the server replaces the local one.
                            if (!TextUtils.isEmpty(res.getBody().getVoteNum())) {
                                interaction.setVoteNum(res.getBody().getVoteNum());
                            }
                            // Recorded so buildInteractionCards keeps showing these counts after a
                            // reload until the server's count is at least as high.
                            localVotes.add(interaction);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


    }


    /**
     * Rebuilds every row from a component list response. A null or empty body leaves the current
     * rows alone on a refresh and only ends the pull; otherwise it shows the empty state.
     */
    private void renderCompList(CompListResponse rep, boolean isRefresh) {
        if (rep == null || rep.getBody() == null || rep.getBody().size() <= 0) {
            if (isRefresh && pull_to_refresh != null) {
                pull_to_refresh.finishRefreshing(0);
            } else {
                showEmptyState();
            }
            return;
        }
        // Cleared in place because this same list object was passed to the adapter's constructor.
        if (adapterModels != null) {
            adapterModels.clear();
        }
        // This fixed category title gets an olympic image row ahead of all component rows.
        if ("奥运".equals(category)) {
            CardAdapterModel cardLiveButton = new CardAdapterModel();
            cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_OLYMPIC);
            cardLiveButton.setOlympicPic(R.drawable.olympic_pic);
            adapterModels.add(cardLiveButton);
        }
        compModels = rep.getBody();
        if (adapterModels == null) {
            adapterModels = new ArrayList<CardAdapterModel>();
        }
        CompModel compModel;
        try {
            for (int i = 0, size = compModels.size(); i < size; i++) {
                List<CardAdapterModel> cardAdapterModelTmps;
                compModel = compModels.get(i);
                // The check sits inside the loop, so a ShareCallback activity receives
                // onShareResult(pageId, true) and onDismiss once per component.
                if (getActivity() != null && getActivity() instanceof BaseActivity.ShareCallback) {
                    ((BaseActivity.ShareCallback) getActivity()).onShareResult(pageId, true);
                    ((BaseActivity.ShareCallback) getActivity()).onDismiss();
                }
                // The list type picks the build method, and unknown types go to buildSpecialCards;
                // a null result adds nothing.
                switch (compModel.getListType()) {
                    case CompModel.CONTENT_TYPE:
                        cardAdapterModelTmps = buildContentCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                    case CompModel.PUBLISHER_TYPE:
                        cardAdapterModelTmps = buildPublisherCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                    case CompModel.TAG_TYPE:
                        cardAdapterModelTmps = buildTagCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                    case CompModel.LIVE_TYPE:
                        cardAdapterModelTmps = buildLiveCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                    case CompModel.INTERACT_TYPE:
                        cardAdapterModelTmps = buildInteractionCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                    default:
                        cardAdapterModelTmps = buildSpecialCards(compModel);
                        if (cardAdapterModelTmps != null) {
                            adapterModels.addAll(cardAdapterModelTmps);
                        }
                        break;
                }
            }
        } catch (NullPointerException e) {

            // Any exception while building clears every row, the olympic row included, and shows
            // the empty state.
            e.printStackTrace();
            adapterModels.clear();
            showEmptyState();
            return;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adapterModels.clear();
            showEmptyState();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            adapterModels.clear();
            showEmptyState();
            return;
        }

        // The adapter and all its listeners are set up on the first render that gets this far;
        // later renders only notify it.
        if (adapter == null) {
            adapter = new MiguSuperAdapter(getContext(), adapterModels, pageId);
            adapter.setAnchorClickListener(publisherClickListener);
            adapter.setAttentionListener(itemClickListener);
            adapter.setContentClickListener(contentClickListener);
            adapter.setLiveClickListener(liveClickListener);
            adapter.setTopicClickListener(topicClickListener);
            adapter.setMoreClickListener(moreClickListener);
            adapter.setPswClickListener(dialogClickListener);
            adapter.setLikeClickListener(collectClickListener);
            adapter.setBookClickListener(bookClickListener);
            adapter.setLoadMoreListener(loadMoreListener);
            adapter.setVoteOptionListener(voteClickListener);
            adapter.setGuessClickListener(reserveClickListener);
            adapter.setGuessButtonListener(emptyClickListener);
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        if (pull_to_refresh != null) {

            // Pull-up is allowed only when the last component has isWaterfallFlow "1" and a next
            // page, because loadMore always pages that last component.
            if (compModels != null && compModels.size() > 0) {
                CompModel m = compModels.get(compModels.size() - 1);
                if ("1".equals(m.getIsWaterfallFlow()) && m.hasNextPage()) {
                    pull_to_refresh.setPullUpEnable(true);
                } else {
                    pull_to_refresh.setPullUpEnable(false);
                }

            } else {
                pull_to_refresh.setPullUpEnable(false);
            }
        }
        // Pull-down is enabled only once rows exist; onCreateView starts with both gestures off.
        if (adapterModels == null || adapterModels.size() == 0) {
            showEmptyState();
        } else {
            if (pull_to_refresh != null)
                pull_to_refresh.setPullDownEnable(true);
            if (isRefresh && pull_to_refresh != null) {
                pull_to_refresh.finishRefreshing(0);
            } else {
                hideEmptyViews();
            }
        }
    }

    /*
   *获取内容
   */
    private void openContent(final String type, final CardResInteraction interaction) {
        // Fetches the full content behind an interaction, then books or opens it according to
        // type. A missing content id shows the data toast and sends nothing.
        if (interaction == null || TextUtils.isEmpty(interaction.getContentId())) {
            NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
            return;
        }
        // Returns without any message while the dialog is missing or showing.
        if (loadingDialog == null || loadingDialog.isLoadingShown())
            return;
        loadingDialog.showLoading();
        ApiService contentApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext());
        contentApi.getContent(interaction.getContentId(), new Callback<ContentDataResponse>() {
            @Override
            public void success(ContentDataResponse contentDataResponse, Response response) {
                handleContentResult(contentDataResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
            }

            private void handleContentResult(ContentDataResponse res, Response response) {
                loadingDialog.dismiss();
                if (res == null) {
                    NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
                    return;
                }
                if (!"200".equals(res.getStatus())) {
                    NetworkUtils.showToast(getContext(), res.getMessage());
                } else {
                    CardContentModel model = res.getBody();
                    if (model == null) {
                        NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
                        return;
                    } else {
                        // Type "1" books the content and marks the interaction collected, type "2"
                        // opens it, and any other type does nothing after a successful fetch.
                        if ("1".equals(type)) {
                            bookLive(model, interaction);
                        } else if ("2".equals(type)) {
                            model.onCardContentModelClick(getContext());
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the component list for pageId. Offline and not refreshing, it shows the network
     * error view at once; a refresh is still sent while offline, and its failure only ends the
     * pull.
     */
    private void loadList(final boolean isRefresh) {
        if (!NetworkUtils.isConnected(getContext()) && !isRefresh) {
            showNetworkError();
            return;
        }
        // extra carries the category title only for pageId "-1"; every other page sends an empty
        // string.
        String extra = "";
        if (TextUtils.equals("-1", pageId)) {
            extra = category;
        }
        final User user = UserAccountManager.getInstance(getContext()).getUser();
        ApiService api = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext());
        // The raw Response is requested so the exact JSON text can be cached after rendering.
        api.getAndroidComponentList(pageId, extra, new Callback<Response>() {

            @Override
            public void failure(RetrofitError arg0) {
                arg0.printStackTrace();
                // On refresh the current rows stay and the pull ends with code 1; otherwise the
                // empty state replaces the loading view.
                if (isRefresh && pull_to_refresh != null) {
                    NetworkUtils.showToast(getContext(), "数据异常，请稍后再试^_^");
                    pull_to_refresh.finishRefreshing(1);
                } else {
                    showEmptyState();
                }

            }

            @Override
            public void success(Response arg0, Response arg1) {
                // 页面可能已与 Activity 分离
                if (getContext() == null) {
                    return;
                }
                // A null response object shows the empty state, even during a refresh.
                if (arg0 == null) {
                    showEmptyState();
                    return;
                }
                // The body bytes become a string in the platform default charset before Gson
                // parses them.
                String json = new String(((TypedByteArray) arg0.getBody()).getBytes());
                if (TextUtils.isEmpty(json)) {
                    showEmptyState();
                    return;
                }

                Gson gson = new Gson();
                CompListResponse rep = null;
                try {
                    // A parse error shows the empty state even on refresh and is written to the
                    // file logger.
                    rep = gson.fromJson(json, CompListResponse.class);
                } catch (Exception e) {
                    showEmptyState();
                    FileLogger.logError("cmy, GSON exception");
                    e.printStackTrace();
                    return;
                }
                // A null parse result, as from a JSON body of null, is handled like an empty
                // response.
                if (rep == null) {
                    if (isRefresh && pull_to_refresh != null) {
                        pull_to_refresh.finishRefreshing(0);
                    } else {
                        showEmptyState();
                    }
                    return;
                }
                // Rendering comes before caching, and cacheGuangPage keeps the text only for its
                // one category title.
                renderCompList(rep, isRefresh);
                cacheGuangPage(json);
            }
        });
    }

    /**
     * Hides the status container, the loader and the retry button.
     */
    private void hideEmptyViews() {
        if (emptyText != null)
            emptyText.setVisibility(View.GONE);
        if (empty_load != null) {
            empty_load.setVisibility(View.GONE);
        }
        if (empty_button != null) {
            empty_button.setVisibility(View.GONE);
        }
    }

    /**
     * For one fixed category title, renders the JSON saved by cacheGuangPage under "GUANG_PAGE_ID"
     * so rows appear before the network answers. It renders in non-refresh mode, so a cached list
     * with no components shows the empty state; parse errors are printed and ignored.
     */
    private void loadCachedGuangPage() {
        if (!"广场".equals(category) || getContext() == null) {
            return;
        }
        final String cachedJson = PreferenceStore.getInstance(getContext()).getString("GUANG_PAGE_ID");
        Gson gson = new Gson();
        try {
            CompListResponse rep = gson.fromJson(cachedJson, CompListResponse.class);
            if (rep != null) {
                renderCompList(rep, false);
            }
            // The status views are hidden only when rows were built.
            if (adapterModels == null || adapterModels.size() <= 0) {
            } else {
                hideEmptyViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shown when the company page lookup fails or returns no page id.
     */
    private void showCompanyFallback() {
        WhiteAlertDialogFragment dialog = WhiteAlertDialogFragment.newInstance();
        dialog.show(getChildFragmentManager(), null);
    }


    /**
     * Pages the last component only. When that component has no next page, pull-up is turned off
     * and the load-more ends with code 1.
     */
    private void loadMore() {
        if (compModels == null)
            return;
        CompModel model = compModels.get(compModels.size() - 1);
        if (model == null || !model.hasNextPage()) {
            if (pull_to_refresh != null) {
                pull_to_refresh.setPullUpEnable(false);
                pull_to_refresh.finishLoadingMore(1);
            }
            return;
        }
        // isWaterfallFlow "1" is required for every type. Live, content and tag components use
        // their own endpoints, publisher components page only in styles comp4 and comp5, and any
        // other combination sends no request; the next page number is sent as text.
        if (model.getListType() == CompModel.LIVE_TYPE && "1".equals(model.getIsWaterfallFlow())) {
            loadMoreLives(model.getId(), "" + model.getNextPage());
        } else if (model.getListType() == CompModel.CONTENT_TYPE && "1".equals(model.getIsWaterfallFlow())) {
            loadMoreFeed(model.getId(), "" + model.getNextPage());
        } else if (model.getListType() == CompModel.TAG_TYPE && "1".equals(model.getIsWaterfallFlow())) {
            loadMoreTags(model.getId(), "" + model.getNextPage());
        } else if (model.getListType() == CompModel.PUBLISHER_TYPE && "1".equals(model.getIsWaterfallFlow())) {
            if ("comp4".equals(model.getCompStyle()) || "comp5".equals(model.getCompStyle())) {
                loadMoreContents(model.getId(), "" + model.getNextPage());
            }
        }
    }

    /**
     * Turns a tag component into rows. A null tag list gives null; comp6 and comp9 build rows,
     * other styles give an empty list, and an exception gives an empty list.
     */
    private List<CardAdapterModel> buildTagCards(CompModel compModel) {
        List<CardAdapterModel> cardAdapterModels = new ArrayList<CardAdapterModel>();
        if (compModel == null)
            return cardAdapterModels;
        try {
            List<CardTagModel> cardTagModels = compModel.getTagList();
            if (cardTagModels == null) {
                return null;
            }

            // comp6 puts each tag on its own row under the optional title row, with the end flag
            // on the last.
            if ("comp6".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardTagModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                for (int i = 0; i < size; i++) {
                    CardTagModel model = cardTagModels.get(i);
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setListType(CompModel.TAG_TYPE);
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_ONE_COLUMN_TOPIC);
                    cardLiveButton.setTag(model);
                    if (i == size - 1) {
                        cardLiveButton.setEnd(true);
                    }
                    cardAdapterModels.add(cardLiveButton);
                }

            } else if ("comp9".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int itemCount = cardTagModels.size();
                if (itemCount > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                // With the more link on and an even, non-empty count, the last tag is removed from
                // the list so a single slot is left for the more row. Six tags become five: two
                // pair rows, then a more row holding tag five and morePageId.
                if (compModel.isShowMore() && itemCount % 2 == 0 && itemCount > 0) {
                    cardTagModels.remove(itemCount - 1);
                    itemCount = cardTagModels.size();
                }
                // Without the more link, five tags give two pair rows and a single-tag row; the
                // end flag goes on the final row whether or not it is full.
                int cols = itemCount / 2;
                int tmp = itemCount % 2;
                // Each pair row takes tags 2i and 2i+1.
                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TOPIC_CARD);
                    List<CardTagModel> cardTagModels1;
                    cardTagModels1 = new ArrayList<CardTagModel>(4);
                    cardTagModels1.add(cardTagModels.get(2 * i));
                    cardTagModels1.add(cardTagModels.get(2 * i + 1));
                    cardAdapterModel.setTags(cardTagModels1);

                    cardAdapterModel.setListType(CompModel.TAG_TYPE);
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
                // A leftover single tag becomes a more row carrying morePageId when the more link
                // is on, or a plain topic row otherwise.
                if (tmp > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    if (!compModel.isShowMore()) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TOPIC_CARD);
                    } else {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TOPIC_MORE_CARD);
                        cardAdapterModel.setMorePageId(compModel.getMorePageId());
                    }
                    List<CardTagModel> cardTagModels1;

                    cardTagModels1 = new ArrayList<CardTagModel>(4);

                    for (int i = 0; i < tmp; i++) {
                        cardTagModels1.add(cardTagModels.get(2 * cols + i));
                    }
                    cardAdapterModel.setListType(CompModel.TAG_TYPE);
                    cardAdapterModel.setTags(cardTagModels1);
                    cardAdapterModel.setEnd(true);
                    cardAdapterModels.add(cardAdapterModel);
                }
            }
        } catch (NullPointerException e) {

            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (Exception e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        }
        return cardAdapterModels;
    }

    /**
     * Stores the raw response text for the one category that loadCachedGuangPage reads back; empty
     * text and other categories are ignored.
     */
    private void cacheGuangPage(String json) {
        if (TextUtils.isEmpty(json))
            return;
        if (!"广场".equals(category) || getContext() == null) {
            return;
        }
        PreferenceStore.getInstance(getContext()).putString("GUANG_PAGE_ID", json);
    }

    /**
     * Fetches the next page of a comp4 or comp5 publisher component and splices it onto the end of
     * the rows.
     */
    private void loadMoreContents(String cId, String page) {
        ApiService api = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext().getApplicationContext());
        api.getPublisherNext(cId, page, new Callback<CompListResponse>() {
            @Override
            public void success(CompListResponse compListResponse, Response response) {
                handleLoadMoreResult(compListResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(1);
                }
            }

            private void handleLoadMoreResult(CompListResponse res, Response response) {
                if (pull_to_refresh != null) {
                    // The load-more indicator ends with code 0 before the body is checked, so an
                    // empty page ends it quietly.
                    pull_to_refresh.finishLoadingMore(0);
                }
                if (res == null || res.getBody() == null || res.getBody().size() <= 0) {
                    return;
                }
                List<CardContentModel> cardModels = res.getBody().get(0).getContentList();
                int currentPage = res.getBody().get(0).getCurrentPage();
                int totalPage = res.getBody().get(0).getTotalPage();
                // New items are appended to the last component's content data and its page and
                // total page set from the reply; loadMore reads that same component next time.
                CompModel model = compModels.get(compModels.size() - 1);
                model.getContentModel().getData().addAll(cardModels);
                model.getContentModel().setPage(currentPage);
                model.getContentModel().setTotalpage(totalPage);

                // The current last row loses its end flag because new rows will follow it.
                CardAdapterModel cardAdapterModel = adapterModels.get(adapterModels.size() - 1);
                cardAdapterModel.setEnd(false);
                List<CardAdapterModel> cardAdapterModels;
                // A grouped last row is removed and its items put ahead of the new page so they
                // regroup with it, numbered from "0". A single last row stays, and numbering
                // continues after its rank, so rank "10" gives "11", "12" and so on.
                if (cardAdapterModel.getContents() != null && cardAdapterModel.getContents().size() > 0) {
                    adapterModels.remove(adapterModels.size() - 1);
                    res.getBody().get(0).getContentList().addAll(0, cardAdapterModel.getContents());
                    cardAdapterModels = buildPagedCards(res.getBody().get(0), "0");
                } else {
                    cardAdapterModels = buildPagedCards(res.getBody().get(0), nextRank(cardAdapterModel.getContent().getRank()));
                }
                if (cardAdapterModels != null && cardAdapterModels.size() > 0) {
                    // The first new row is not marked as the top of its block, since it continues
                    // the rows above.
                    cardAdapterModels.get(0).setTop(false);
                }
                adapterModels.addAll(cardAdapterModels);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (pull_to_refresh != null) {
                    if (model.hasNextPage()) {
                        pull_to_refresh.setPullUpEnable(true);
                    } else {
                        pull_to_refresh.setPullUpEnable(false);
                    }
                }

            }
        });
    }


    /**
     * Turns a live component into rows. A null live list gives null, styles not handled below give
     * an empty list, and an exception gives an empty list.
     */
    private List<CardAdapterModel> buildLiveCards(CompModel compModel) {
        List<CardAdapterModel> cardAdapterModels = new ArrayList<CardAdapterModel>();
        try {
            if (compModel == null)
                return cardAdapterModels;
            List<CardLiveModel> cardLiveModels = compModel.getLiveList();
            if (cardLiveModels == null)
                return null;

            // comp8 adds one SHOW_TYPE_PEAPLE_LIVE_CARD row per live after the optional title row;
            // no row gets the end flag.
            if ("comp8".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardLiveModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                for (CardLiveModel model : cardLiveModels) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PEAPLE_LIVE_CARD);
                    cardAdapterModel.setLive(model);
                    cardAdapterModels.add(cardAdapterModel);
                }

            } else if ("comp10".equals(compModel.getCompStyle()) || "comp11".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardLiveModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                // Lives are grouped three per row, with titles shown for comp10 and hidden for
                // comp11. Seven lives give rows [1,2,3] (top), [4,5,6] and [7], with the end flag
                // on the last row.
                int cols = size / 3;
                int tmp = size % 3;
                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD);
                    if (compModel.getCompStyle().equals("comp10")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    List<CardLiveModel> cardLiveModels1;

                    cardLiveModels1 = new ArrayList<CardLiveModel>(4);
                    cardLiveModels1.add(cardLiveModels.get(3 * i));
                    cardLiveModels1.add(cardLiveModels.get(3 * i + 1));
                    cardLiveModels1.add(cardLiveModels.get(3 * i + 2));
                    cardAdapterModel.setLives(cardLiveModels1);
                    if (i == 0) {
                        cardAdapterModel.setTop(true);
                    }
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModel.setListType(CompModel.LIVE_TYPE);
                    cardAdapterModels.add(cardAdapterModel);
                }
                if (tmp > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD);
                    List<CardLiveModel> cardLiveModels1;

                    cardLiveModels1 = new ArrayList<CardLiveModel>(4);

                    for (int i = 0; i < tmp; i++) {
                        cardLiveModels1.add(cardLiveModels.get(3 * cols + i));
                    }
                    cardAdapterModel.setLives(cardLiveModels1);
                    cardAdapterModel.setEnd(true);
                    cardAdapterModel.setListType(CompModel.LIVE_TYPE);
                    if (compModel.getCompStyle().equals("comp10")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp12".equals(compModel.getCompStyle()) || "comp13".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardLiveModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                // Same grouping in pairs: five lives give [1,2] (top), [3,4] and [5] (end).
                int cols = size / 2;
                int tmp = size % 2;

                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD);
                    List<CardLiveModel> cardLiveModels1;

                    cardLiveModels1 = new ArrayList<CardLiveModel>(4);
                    cardLiveModels1.add(cardLiveModels.get(2 * i));
                    cardLiveModels1.add(cardLiveModels.get(2 * i + 1));
                    cardAdapterModel.setLives(cardLiveModels1);
                    if (i == 0) {
                        cardAdapterModel.setTop(true);
                    }
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModel.setListType(CompModel.LIVE_TYPE);
                    cardAdapterModels.add(cardAdapterModel);
                }
                if (tmp > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD);
                    List<CardLiveModel> cardLiveModels1;

                    cardLiveModels1 = new ArrayList<CardLiveModel>(4);

                    for (int i = 0; i < tmp; i++) {
                        cardLiveModels1.add(cardLiveModels.get(2 * cols + i));
                    }
                    cardAdapterModel.setLives(cardLiveModels1);
                    cardAdapterModel.setEnd(true);
                    cardAdapterModel.setListType(CompModel.LIVE_TYPE);
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp3".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardLiveModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                // comp3 puts every live into one banner row.
                if (size > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    List<CardLiveModel> cardLiveModels1;

                    cardLiveModels1 = new ArrayList<CardLiveModel>(4);

                    for (int i = 0; i < size; i++) {
                        cardLiveModels1.add(cardLiveModels.get(i));
                    }
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_BANNER_CARD);
                    cardAdapterModel.setListType(CompModel.LIVE_TYPE);
                    cardAdapterModel.setLives(cardLiveModels1);
                    cardAdapterModels.add(cardAdapterModel);
                }
            }
        } catch (NullPointerException e) {

            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (Exception e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        }
        return cardAdapterModels;
    }


    /**
     * Looks up a company page by the entered code and opens it. It uses the apiUrl base rather
     * than apiUrlExtra, and it needs loadingDialog to exist, so it can run only after
     * onCreateView.
     */
    private void openCompanyPage(final String code) {
        if (loadingDialog.isLoadingShown()) {
            return;
        }
        loadingDialog.showLoading();
        ApiService compApi = ApiClient.createCachedService(UrlConfig.apiUrl, ApiService.class, getActivity());
        compApi.getCompanyPage(code, "", new Callback<CompanyPageResponse>() {
            @Override
            public void success(CompanyPageResponse companyPageResponse, Response response) {
                handleCompanyResult(companyPageResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                showCompanyFallback();
            }

            private void handleCompanyResult(CompanyPageResponse res, Response response) {
                loadingDialog.dismiss();
                // A reply without a page id counts as a failure and shows the fallback dialog.
                if (res == null || res.getBody() == null || TextUtils.isEmpty(res.getBody().getId())) {
                    showCompanyFallback();
                    return;
                }
                Intent intent = new Intent(getActivity(), MiguSuperCardActivity.class);
                intent.putExtra("PARAM_PAGE_ID", res.getBody().getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Fetches the next page of a waterfall content component. As in loadList, the category title
     * is sent only for pageId "-1"; the local category shadows the field.
     */
    private void loadMoreFeed(String fId, String page) {
        String cate = "";
        if ("-1".equals(pageId)) {
            cate = category;
        }
        final ApiService feedApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext().getApplicationContext());
        final String category = cate;
        feedApi.getContentNext(fId, page, category, new Callback<CompListResponse>() {
            @Override
            public void success(CompListResponse compListResponse, Response response) {
                handleLoadMoreResult(compListResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(1);
                }
            }

            private void handleLoadMoreResult(CompListResponse res, Response response) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(0);
                }
                if (res == null || res.getBody() == null || res.getBody().size() <= 0) {
                    return;
                }

                List<CardContentModel> cardModels = res.getBody().get(0).getContentList();
                int currentPage = res.getBody().get(0).getCurrentPage();
                int totalPage = res.getBody().get(0).getTotalPage();
                CompModel model = compModels.get(compModels.size() - 1);
                // When the component has no data list yet, a new one is made to hold this page.
                if (model.getContentModel().getData() != null)
                    model.getContentModel().getData().addAll(cardModels);
                else {
                    ArrayList<CardContentModel> tmp = new ArrayList<CardContentModel>();
                    tmp.addAll(cardModels);
                    model.getContentModel().setData(tmp);
                }
                model.getContentModel().setPage(currentPage);
                model.getContentModel().setTotalpage(totalPage);
                CardAdapterModel cardAdapterModel = adapterModels.get(adapterModels.size() - 1);
                cardAdapterModel.setEnd(false);
                List<CardAdapterModel> cardAdapterModels;
                // A grouped last row is removed and its items put ahead of the new page so
                // buildContentCards regroups them together. That build also sets the collected,
                // booked and countdown state of the new items.
                if (cardAdapterModel.getContents() != null && cardAdapterModel.getContents().size() > 0) {
                    adapterModels.remove(adapterModels.size() - 1);
                    res.getBody().get(0).getContentList().addAll(0, cardAdapterModel.getContents());
                    cardAdapterModels = buildContentCards(res.getBody().get(0));
                } else {
                    cardAdapterModels = buildContentCards(res.getBody().get(0));
                }
                if (cardAdapterModels != null && cardAdapterModels.size() > 0)
                    cardAdapterModels.get(0).setTop(false);
                adapterModels.addAll(cardAdapterModels);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (pull_to_refresh != null) {
                    if (model.hasNextPage()) {
                        pull_to_refresh.setPullUpEnable(true);
                    } else {
                        pull_to_refresh.setPullUpEnable(false);
                    }
                }

            }
        });
    }

    /**
     * Builds rows for components whose list type is none of the known ones. Each handled style
     * returns its own list; every other case, including a null component, an exception or no
     * announcements, returns null.
     */
    private List<CardAdapterModel> buildSpecialCards(CompModel compModel) {
        List<CardAdapterModel> cardAdapterModels;
        try {
            String json;
            AnnounceResponse announcements;
            if (compModel == null) return null;
            // comp7 is a single description row.
            if ("comp7".equals(compModel.getCompStyle())) {
                cardAdapterModels = new ArrayList<CardAdapterModel>();
                CardAdapterModel cardLiveButton = new CardAdapterModel();
                cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_DESCRIBE);
                cardLiveButton.setDescripton(compModel.getDescription());
                cardAdapterModels.add(cardLiveButton);
                return cardAdapterModels;
            } else if ("comp15".equals(compModel.getCompStyle())) {
                // comp15 is a fixed title row with the more flag on, followed by the password row;
                // the adapter was given dialogClickListener as its password click listener.
                cardAdapterModels = new ArrayList<CardAdapterModel>();
                CardAdapterModel cardAdapterModel = new CardAdapterModel();
                cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                cardAdapterModel.setTitle("企业专区");
                cardAdapterModel.setShowMore(1);
                cardAdapterModels.add(cardAdapterModel);

                cardAdapterModel = new CardAdapterModel();
                cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PSW);
                cardAdapterModels.add(cardAdapterModel);
                return cardAdapterModels;
            } else if ("comp17".equals(compModel.getCompStyle())) {
                // comp17 reads the announcements saved under "ANNOUNCE_INFO" through the
                // application instance and shows them as one banner row, only when the list is
                // non-empty.
                json = PreferenceStore.getInstance(MiGuApplication.getInstance2()).getString("ANNOUNCE_INFO");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    announcements = gson.fromJson(json, AnnounceResponse.class);
                    if (announcements != null) {
                        if (announcements.getBody() != null && announcements.getBody().size() > 0) {
                            cardAdapterModels = new ArrayList<CardAdapterModel>();
                            CardAdapterModel cardLiveButton = new CardAdapterModel();
                            cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_ANNOUNCE_BANNER);
                            cardLiveButton.setAnnounceModels(announcements.getBody());
                            cardAdapterModels.add(cardLiveButton);
                            return cardAdapterModels;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {

            e.printStackTrace();
            return null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Fetches the next tag page for a waterfall tag component and splices it in the same way as
     * loadMoreFeed.
     */
    private void loadMoreTags(String fId, String page) {
        final ApiService feedApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext().getApplicationContext());
        feedApi.getTagNext(fId, page, new Callback<CompListResponse>() {
            @Override
            public void success(CompListResponse compListResponse, Response response) {
                handleLoadMoreResult(compListResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(1);
                }
            }

            private void handleLoadMoreResult(CompListResponse res, Response response) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(0);
                }
                if (res == null || res.getBody() == null || res.getBody().size() <= 0) {
                    return;
                }

                List<CardTagModel> cardModels = res.getBody().get(0).getTagList();
                int currentPage = res.getBody().get(0).getCurrentPage();
                int totalPage = res.getBody().get(0).getTotalPage();
                CompModel model = compModels.get(compModels.size() - 1);
                model.getTagModel().getData().addAll(cardModels);
                model.getTagModel().setPage(currentPage);
                model.getTagModel().setTotalpage(totalPage);
                CardAdapterModel cardAdapterModel = adapterModels.get(adapterModels.size() - 1);
                cardAdapterModel.setEnd(false);
                List<CardAdapterModel> cardAdapterModels;
                // A grouped last row is removed and its tags put first, so comp9 pairing restarts
                // across the old and new tags.
                if (cardAdapterModel.getTags() != null && cardAdapterModel.getTags().size() > 0) {
                    adapterModels.remove(adapterModels.size() - 1);
                    res.getBody().get(0).getTagList().addAll(0, cardAdapterModel.getTags());
                    cardAdapterModels = buildTagCards(res.getBody().get(0));
                } else {
                    cardAdapterModels = buildTagCards(res.getBody().get(0));
                }
                if (cardAdapterModels != null && cardAdapterModels.size() > 0)
                    cardAdapterModels.get(0).setTop(false);
                adapterModels.addAll(cardAdapterModels);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (pull_to_refresh != null) {
                    if (model.hasNextPage()) {
                        pull_to_refresh.setPullUpEnable(true);
                    } else {
                        pull_to_refresh.setPullUpEnable(false);
                    }
                }

            }
        });
    }


    /**
     * Turns an interaction component into vote and guess rows and records their countdowns. A null
     * component gives an empty list and an exception gives null.
     */
    private List<CardAdapterModel> buildInteractionCards(CompModel compModel) {
        List<CardAdapterModel> cardAdapterModels;
        List<CardAdapterModel> cardAdapterModelTmps;
        try {
            if (compModel == null) {
                return new ArrayList<CardAdapterModel>();
            }
            cardAdapterModelTmps = new ArrayList<CardAdapterModel>();
            List<CardResInteraction> cardResInteractions = compModel.getResInteractionList();

            List<LiveAlert> alerts = null;
            if (getActivity() instanceof BaseActivity.FavoriteLiveSource) {
                alerts = ((BaseActivity.FavoriteLiveSource)getActivity()).getLiveAlerts();
            }
            int count = 0;
            count = alerts != null && alerts.size() > 0 ? alerts.size() : 0;

            for (CardResInteraction interaction : cardResInteractions) {
                // Only interactions whose isEntered is "0" get a remaining time here, end minus
                // now, so an end 60000 ms ahead gives 60000. One already ended keeps the time it
                // had.
                if ("0".equals(interaction.isEntered())) {
                    Calendar cal = Calendar.getInstance();
                    long end = interaction.getEndTime();
                    long now = cal.getTimeInMillis();
                    if (interaction.getEndTime() > cal.getTimeInMillis()) {
                        interaction.setOverplusTime(end - now);
                    }
                }
                if (interaction.getOverplusTime() > 0) {
                    synchronized (countdownLock) {
                        countdownInteractions.add(interaction);
                    }
                }
                // With alerts present, a type "2" interaction is marked collected when its content
                // id matches an alert id, and otherwise keeps its earlier flag; with no alerts
                // every interaction is set not collected.
                if (count > 0) {
                    if ("2".equals(interaction.getType())) {
                        for (LiveAlert alert : alerts) {
                            if (!TextUtils.isEmpty(interaction.getContentId()) &&
                                interaction.getContentId().equals(alert.getId())) {
                                interaction.setCollected(true);
                                break;
                            }
                        }
                    }
                } else {
                    interaction.setCollected(false);
                }

            }
            // 倒计时监听.
            if (countdownInteractions != null && countdownInteractions.size() > 0 && !eventRegistered) {
                eventRegistered = true;
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }


            if (cardResInteractions == null) {
                cardAdapterModels = new ArrayList<CardAdapterModel>();
                return cardAdapterModels;
            }
            cardAdapterModels = cardAdapterModelTmps;

            // The title row comes only with at least one interaction and a title; the more link
            // only with morePageId.
            if (cardResInteractions.size() > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                CardAdapterModel cardLiveButton = new CardAdapterModel();
                cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                    cardLiveButton.setMorePageId(compModel.getMorePageId());
                    cardLiveButton.setShowMore(1);
                    cardLiveButton.setMoreText(compModel.getMoreText());
                }
                if (!TextUtils.isEmpty(compModel.getIcon())) {
                    cardLiveButton.setIconImg(compModel.getIcon());
                }
                cardLiveButton.setTitle(compModel.getTitle());
                cardAdapterModels.add(cardLiveButton);
            }

            for (CardResInteraction interaction : cardResInteractions) {
                // For vote rows a matching local vote wins while its count is higher: local "12"
                // against server "11" shows the local copy, while server "12" drops the local
                // entry and shows the server copy. Counts that do not parse are taken as 0.
                if (interaction != null && "1".equals(interaction.getType())) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    CardResInteraction local = null;
                    for (CardResInteraction l : localVotes) {
                        if (interaction.getId().equals(l.getId())) {
                            int o = 0;
                            int n = 0;
                            try {
                                o = Integer.valueOf(l.getVoteNum());
                            } catch (NumberFormatException e) {
                            }
                            try {
                                n = Integer.valueOf(interaction.getVoteNum());
                            } catch (NumberFormatException e) {
                            }
                            FileLogger.logError("cmy,localData:"+o+" netData:"+n);
                            if (o > n) {
                                local = l;
                            } else {
                                // The break right after the removal ends the loop before the list
                                // is read again, so removing during this for-each does not throw.
                                localVotes.remove(l);
                            }
                            break;
                        }
                    }
                    // 若本地投票次数大于网络投票次数,用本地投票方法刷新重绘.
                    if (local != null) {
                        cardAdapterModel.setResInteraction(local);
                    } else {
                        cardAdapterModel.setResInteraction(interaction);
                    }
                    // Only cardStyle "card1" makes a row, for votes and guesses alike.
                    if ("card1".equals(interaction.getCardStyle())) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_INTERACT_VOTE);
                        cardAdapterModel.setListType(CompModel.INTERACT_TYPE);
                        cardAdapterModels.add(cardAdapterModel);
                        FileLogger.logDebug("cmy,add into cardAdapterModelTmps");
                    }
                } else if (interaction != null && "2".equals(interaction.getType())) {
                    // 处理预约.
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    if ("card1".equals(interaction.getCardStyle())) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_INTERACT_GUESS_1_vs_1);
                        cardAdapterModel.setListType(CompModel.INTERACT_TYPE);
                        cardAdapterModel.setResInteraction(interaction);
                        cardAdapterModels.add(cardAdapterModel);
                    }
                }
            }
            FileLogger.logDebug("cmy,return cardAdapterModelTmps");
            return cardAdapterModels;
        } catch (NullPointerException e) {

            e.printStackTrace();
            cardAdapterModels = null;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cardAdapterModels = null;
        } catch (Exception e) {
            e.printStackTrace();
            cardAdapterModels = null;
        }
        return cardAdapterModels;
    }


    /**
     * Fetches the next live page for a waterfall live component and splices it in the same way as
     * loadMoreFeed.
     */
    private void loadMoreLives(String comId, String page) {
        final ApiService feedApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext().getApplicationContext());
        feedApi.getLiveNext(comId, page, new Callback<CompListResponse>() {
            @Override
            public void success(CompListResponse compListResponse, Response response) {
                handleLoadMoreResult(compListResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(1);
                }
            }

            private void handleLoadMoreResult(CompListResponse res, Response response) {
                if (pull_to_refresh != null) {
                    pull_to_refresh.finishLoadingMore(0);
                }
                if (res == null || res.getBody() == null || res.getBody().size() <= 0) {
                    return;
                }
                List<CardLiveModel> cardModels = res.getBody().get(0).getLiveList();
                int currentPage = res.getBody().get(0).getCurrentPage();
                int totalPage = res.getBody().get(0).getTotalPage();
                CompModel model = compModels.get(compModels.size() - 1);
                model.getLiveModel().getData().addAll(cardModels);
                model.getLiveModel().setPage(currentPage);
                model.getLiveModel().setTotalpage(totalPage);
                // The last row loses its end flag before the new rows are appended behind it.
                CardAdapterModel cardAdapterModel = adapterModels.get(adapterModels.size() - 1);
                cardAdapterModel.setEnd(false);
                List<CardAdapterModel> cardAdapterModels;
                // A grouped last row is removed and its lives put first, so buildLiveCards
                // regroups them in threes or pairs with the new page.
                if (cardAdapterModel.getLives() != null && cardAdapterModel.getLives().size() > 0) {
                    adapterModels.remove(adapterModels.size() - 1);
                    res.getBody().get(0).getLiveList().addAll(0, cardAdapterModel.getLives());
                    cardAdapterModels = buildLiveCards(res.getBody().get(0));
                } else {
                    cardAdapterModels = buildLiveCards(res.getBody().get(0));
                }
                // The first new row is not marked as the top of its block, since it continues the
                // rows above.
                if (cardAdapterModels != null && cardAdapterModels.size() > 0)
                    cardAdapterModels.get(0).setTop(false);
                adapterModels.addAll(cardAdapterModels);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (pull_to_refresh != null) {
                    // Pull-up stays on only while the component still has a next page.
                    if (model.hasNextPage()) {
                        pull_to_refresh.setPullUpEnable(true);
                    } else {
                        pull_to_refresh.setPullUpEnable(false);
                    }
                }

            }
        });
    }

    /**
     * Sets the view up once. When rootView was already set, the base class's view is returned
     * without reading arguments, loading or attaching listeners again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean needInit = false;
        if (rootView == null) {
            needInit = true;
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (!needInit) {
            return rootView;
        }
        hideEmptyViews();
        // Arguments are read only during this first setup.
        if (getArguments() != null) {
            category = getArguments().getString("title");
            pageId = getArguments().getString("pageId");
        }
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling down hides the activity's bottom bars and scrolling up shows them;
                    // the top icon appears once the last visible row index passes 20.
                    if (getActivity() instanceof NewMainActivity) {
                        NewMainActivity activity = (NewMainActivity) getActivity();

                        if (dy > 0) { // move down
                            if (activity != null) {
                                activity.hideBottomBars();
                            }
                        } else { // move up
                            if (activity != null) {
                                activity.showBottomBars();
                            }
                        }
                        if (layoutManager.findLastVisibleItemPosition() > 20) {
                            activity.showTopIcon();
                        } else {
                            activity.hideTopIcon();
                        }
                    }
                }
            });
        }
        if (empty_button != null) {
            empty_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry button: offline it shows the network error view again, otherwise it
                    // shows the loader and loads in non-refresh mode.
                    if (!NetworkUtils.isConnected(getContext())) {
                        showNetworkError();
                    } else {
                        showLoading();
                        loadList(false);
                    }
                }
            });
        }
        if (pull_to_refresh != null) {
            // Both gestures stay off until renderCompList finds rows.
            pull_to_refresh.setPullUpEnable(false);
            pull_to_refresh.setPullDownEnable(false);
        }
        showLoading();
        loadCachedGuangPage();
        // Cached rows make the first load a refresh, so a failure keeps them on screen instead of
        // showing the empty state.
        if (adapterModels != null && adapterModels.size() > 0) {
            loadList(true);
        } else {
            loadList(false);
        }
        if (pull_to_refresh != null) {
            pull_to_refresh.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    loadList(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    loadMore();
                }
            });
            pull_to_refresh.setPullUpEnable(false);
        }
        loadingDialog = new LoadingDialog(getContext());


        return rootView;
    }

    /**
     * Empty-list state: status area and retry button visible, loader hidden, with the empty
     * message and image.
     */
    private void showEmptyState() {
        if (emptyText != null)
            emptyText.setVisibility(View.VISIBLE);
        if (empty_load != null)
            empty_load.setVisibility(View.GONE);
        if (empty_button != null)
            empty_button.setVisibility(View.VISIBLE);
        if (tv_error_title != null) {
            tv_error_title.setText(R.string.msg_list_empty);
        }
        if (iv_error_img != null) {
            iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        }
    }
    /**
     * Same layout as showEmptyState, with the network error text and image.
     */
    private void showNetworkError() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_load != null) {
            empty_load.setVisibility(View.GONE);
        }
        if (empty_button != null) {
            empty_button.setVisibility(View.VISIBLE);
        }
        if (tv_error_title != null) {
            tv_error_title.setText(R.string.msg_network_error);
        }
        if (iv_error_img != null) {
            iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_network_error));
        }
    }

    /**
     * Shows the loader in the status area and hides the retry button; the title and image keep
     * their last values.
     */
    private void showLoading() {
        if (emptyText != null)
            emptyText.setVisibility(View.VISIBLE);
        if (empty_load != null)
            empty_load.setVisibility(View.VISIBLE);
        if (empty_button != null)
            empty_button.setVisibility(View.GONE);
    }

    /**
     * Layout id supplied to BaseFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    /**
     * Scrolls to the first row when the listener's action fires.
     */
    @Override
    public void onAction() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean hidden) {
        super.setUserVisibleHint(hidden);
    }

    /**
     * runnableId is copied here because onEventAsync compares it with each event's id.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity.FavoriteLiveSource) {
            runnableId = ((BaseActivity.FavoriteLiveSource)context).getDuration();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops everything onResume() starts: countdown events, the pending 5000 ms banner message and the
     * carousels. eventRegistered stays true, so onResume() knows to register again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (eventRegistered) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(0);
        if (adapter != null) {
            adapter.pauseCarousels();
        }
    }

    /**
     * Releases a live status receiver that never got its broadcast, so it does not stay registered
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveStatusReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(liveStatusReceiver);
            liveStatusReceiver = null;
        }
    }

    /**
     * Reschedules itself. Each run queues the next message 0 after 5000 ms. The cycle ends once
     * the adapter has no banners, and onPause() cancels it.
     */
    public void refreshPeriodically() {
        if (adapter != null) {
            if (adapter.hasBanners()) {
                adapter.refreshBanners();
                handler.sendEmptyMessageDelayed(0, 5000);
            } else {
                handler.removeMessages(0);
            }
        }
    }

    /**
     * Redraws the countdowns; handler calls it for message 1, posted by onEventAsync.
     */
    public void refreshCards() {
        if (adapter != null) {
            adapter.updateCountdowns();
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment reachable; a
     * message whose fragment is gone does nothing.
     */
    private static class FragmentHandler extends Handler {
        public WeakReference<CardListFragment> fragmentRef;

        public FragmentHandler(CardListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 drives the 5000 ms banner cycle and message 1 the countdown redraw; other
            // codes are ignored.
            switch (msg.what) {
                case 0: {
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().refreshPeriodically();
                    }
                    break;
                }
                case 1: {
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().refreshCards();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Restores what onPause() paused. onPause() unregisters from EventBus but leaves eventRegistered true, and
     * that flag is what lets this method register again. Remaining times are recomputed from the
     * clock instead of continued, because no ticks arrived while unregistered. For example, a
     * start 90000 ms ahead gives 90000, and a start already past gives 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (eventRegistered) {
            synchronized (countdownLock) {
                boolean hasAsync = countdownContents != null && countdownContents.size() > 0;
                boolean hasInteraction = countdownInteractions != null && countdownInteractions.size() > 0;
                // With both lists empty the flag is cleared, so the next build that finds time
                // left registers again.
                if (!hasAsync && !hasInteraction) {
                    eventRegistered = false;
                } else {
                    // A start time that does not parse leaves that item's remaining time as it
                    // was.
                    for (CardContentModel m : countdownContents) {
                        long current = Calendar.getInstance().getTimeInMillis();
                        long start = 0;
                        try {
                            start = Long.valueOf(m.getStartTime());
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        if (current > start) {
                            m.setOverplusTime(0);
                        } else {
                            m.setOverplusTime(start - current);
                        }
                    }
                    for (CardResInteraction c : countdownInteractions) {
                        long current = Calendar.getInstance().getTimeInMillis();
                        // Interactions count down to their end time, the same way
                        // buildInteractionCards set them.
                        long start = c.getEndTime();
                        if (current > start) {
                            c.setOverplusTime(0);
                        } else {
                            c.setOverplusTime(start - current);
                        }
                    }
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                }
            }
        }
        if (firstLoad) {
            firstLoad = false;
        } else {
            // Later resumes copy favorites and alerts from the activity into the existing rows.
            refreshItemStates();
        }
        if (adapter != null) {
            adapter.refreshCarousels();
        }
        // Restarts the banner cycle that onPause cancelled; refreshPeriodically stops it when
        // there are no banners.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Each matching event takes 1000 ms off every countdown item. An item at 2500 goes to 1500,
     * then 500, then is removed with 0; an item at exactly 1000 is removed on the next tick.
     */
    public void onEventAsync(TimeStampEvent ev) {
        if (ev.getRunnableId() == runnableId) {
            if ((countdownContents != null && countdownContents.size() > 0) ||
                countdownInteractions != null && countdownInteractions.size() > 0) {
                synchronized (countdownLock) {
                    // Indices run downward so removing an item does not shift the ones still to be
                    // visited.
                    for (int i = countdownContents.size() - 1; i >= 0; i--) {
                        CardContentModel m = countdownContents.get(i);
                        long timeSlot = m.getOverplusTime() - 1000;
                        if (timeSlot > 0) {
                            m.setOverplusTime(timeSlot);
                        } else {
                            countdownContents.remove(i);
                            m.setOverplusTime(0);
                        }
                    }
                    for (int i = countdownInteractions.size() - 1; i >= 0; i--) {
                        CardResInteraction c = countdownInteractions.get(i);
                        long timeSlot = c.getOverplusTime() - 1000;
                        if (timeSlot > 0) {
                            c.setOverplusTime(timeSlot);
                        } else {
                            countdownInteractions.remove(i);
                            c.setOverplusTime(0);
                        }
                    }
                }
                // EventBus delivers onEventAsync on a background thread, so the adapter is not
                // touched here. Message 1 hands the redraw to handler, which calls refreshCards on
                // its own looper thread. The message is posted only when isAdded() is true.
                if (isAdded()) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Recomputes the collected and booked flags of the current rows from the activity's favorites
     * and alerts without rebuilding any row. Unlike the build methods it resets each flag to false
     * before searching, so favorites or bookings that were removed are cleared.
     */
    private void refreshItemStates() {
        List<LiveAlert> alerts = null;
        List<Favorite> favs = null;
        if (getActivity() instanceof BaseActivity.FavoriteLiveSource) {
            favs = ((BaseActivity.FavoriteLiveSource) getActivity()).getFavorites();
            alerts = ((BaseActivity.FavoriteLiveSource)getActivity()).getLiveAlerts();
        }
        int favLen = 0;
        favLen = favs != null && favs.size() > 0 ? favs.size() : 0;
        int liveLen = 0;
        liveLen= alerts != null && alerts.size() > 0 ? alerts.size() : 0;
        if (adapterModels == null) {
            return;
        }
        for (CardAdapterModel item : adapterModels) {
            // Book rows match favorites and alerts by content id.
            if (item.getShowStyle() == CardAdapterModel.SHOW_TYPE_BOOK_CARD) {
                CardContentModel model = item.getContent();
                if (favLen > 0) {
                    model.setCollected(false);
                    for (Favorite f : favs) {
                        if (model.getId().equals(f.getId())) {
                            model.setCollected(true);
                            break;
                        }
                    }
                } else {
                    model.setCollected(false);
                }
                if (liveLen > 0) {
                    model.setBooked(false);
                    for (LiveAlert alert : alerts) {
                        if (model.getId().equals(alert.getId())) {
                            model.setBooked(true);
                            break;
                        }
                    }
                } else {
                    model.setBooked(false);
                }
            } else if (item.getShowStyle() == CardAdapterModel.SHOW_INTERACT_GUESS_1_vs_1) {
                // Guess rows match alerts by content id only; an empty content id never matches.
                CardResInteraction interaction = item.getResInteraction();
                if (liveLen > 0) {
                    interaction.setCollected(false);
                    for (LiveAlert alert : alerts) {
                        if (!TextUtils.isEmpty(interaction.getContentId()) &&
                            interaction.getContentId().equals(alert.getId())) {
                            interaction.setCollected(true);
                            break;
                        }
                    }
                } else {
                    interaction.setCollected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Turns a content component into rows and records its countdowns. A null component gives an
     * empty list, a null content list gives null, and an exception gives an empty list.
     */
    private List<CardAdapterModel> buildContentCards(CompModel compModel) {
        List<CardAdapterModel> cardAdapterModels;
        try {
            List<LiveAlert> alerts = null;
            List<Favorite> favs = null;
            if (getActivity() instanceof BaseActivity.FavoriteLiveSource) {
                favs = ((BaseActivity.FavoriteLiveSource) getActivity()).getFavorites();
                alerts = ((BaseActivity.FavoriteLiveSource)getActivity()).getLiveAlerts();
            }
            int favLen = 0;
            favLen = favs != null && favs.size() > 0 ? favs.size() : 0;
            int liveLen = 0;
            liveLen= alerts != null && alerts.size() > 0 ? alerts.size() : 0;
            cardAdapterModels = new ArrayList<CardAdapterModel>();
            if (compModel == null) return cardAdapterModels;
            List<CardContentModel> cardModels = compModel.getContentList();
            if (cardModels == null) {
                return null;
            }

            // Items with time left join countdownContents once, even when a build repeats them.
            for (CardContentModel model : cardModels) {
                if (model.getOverplusTime() > 0) {
                    synchronized (countdownLock) {
                        if (!countdownContents.contains(model)) {
                            countdownContents.add(model);
                        }
                    }
                }
                // A favorite with the same id marks the item collected. With favorites present but
                // no match the item keeps its earlier flag, and with no favorites at all it is set
                // not collected; booked follows the same rule with alerts.
                if (favLen > 0) {
                    for (Favorite f : favs) {
                        if (model.getId().equals(f.getId())) {
                            model.setCollected(true);
                            break;
                        }
                    }
                } else {
                    model.setCollected(false);
                }
                if (liveLen > 0) {
                    for (LiveAlert alert : alerts) {
                        if (model.getId().equals(alert.getId())) {
                            model.setBooked(true);
                            break;
                        }
                    }
                } else {
                    model.setBooked(false);
                }
            }
            // 倒计时监听.
            if (countdownContents != null && countdownContents.size() > 0 && !eventRegistered) {
                eventRegistered = true;
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }

            // comp19 shows each item as a SHOW_BOOK_NORMAL row, with no title row.
            if ("comp19".equals(compModel.getCompStyle())) {
                for (CardContentModel model : cardModels) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setContent(model);
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_BOOK_NORMAL);
                    cardAdapterModels.add(cardAdapterModel);
                }

            } else if ("comp18".equals(compModel.getCompStyle())) {
                // comp18 mixes kinds: type "4" items become SHOW_TYPE_PEAPLE_LIVE_CARD rows from
                // their live model, and the others become book rows with live status "comp1" when
                // time is left and "comp2" otherwise.
                for (CardContentModel model : cardModels) {
                    if ("4".equals(model.getType())) {
                        CardLiveModel live = model.getCardLiveModel();
                        CardAdapterModel cardAdapterModel = new CardAdapterModel();
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_PEAPLE_LIVE_CARD);
                        cardAdapterModel.setLive(live);
                        cardAdapterModels.add(cardAdapterModel);
                        continue;
                    }
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setContent(model);
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_BOOK_CARD);
                    if (model.getOverplusTime() > 0) {
                        model.setLiveStatus("comp1");
                    } else {
                        model.setLiveStatus("comp2");
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp1".equals(compModel.getCompStyle()) || "comp2".equals(compModel.getCompStyle())) {
                // comp1 and comp2 both give a book row and follow the same live status rule.
                for (CardContentModel model : cardModels) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setContent(model);
                    if (compModel.getCompStyle().equals("comp1")) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_BOOK_CARD);
                        if (model.getOverplusTime() > 0) {
                            model.setLiveStatus("comp1");
                        } else {
                            model.setLiveStatus("comp2");
                        }
                    } else if (compModel.getCompStyle().equals("comp2")) {
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_BOOK_CARD);
                        if (model.getOverplusTime() > 0) {
                            model.setLiveStatus("comp1");
                        } else {
                            model.setLiveStatus("comp2");
                        }
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp10".equals(compModel.getCompStyle()) || "comp11".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                // Groups of three as in buildLiveCards, with titles for comp10 only: eight items
                // give rows of 3 (top), 3 and 2 (end).
                int cols = size / 3;
                int tmp = size % 3;
                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD);
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);
                    cardModels1.add(cardModels.get(3 * i));
                    cardModels1.add(cardModels.get(3 * i + 1));
                    cardModels1.add(cardModels.get(3 * i + 2));
                    cardAdapterModel.setContents(cardModels1);
                    if (i == 0) {
                        cardAdapterModel.setTop(true);
                    }
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    if (compModel.getCompStyle().equals("comp10")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
                if (tmp > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD);
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);

                    for (int i = 0; i < tmp; i++) {
                        cardModels1.add(cardModels.get(3 * cols + i));
                    }
                    cardAdapterModel.setContents(cardModels1);
                    cardAdapterModel.setEnd(true);
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    if (compModel.getCompStyle().equals("comp10")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp12".equals(compModel.getCompStyle()) || "comp13".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardModels.size();
                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }
                // Pairs, with titles shown for comp12 only; four items give two rows, the second
                // marked as the end.
                int cols = size / 2;
                int tmp = size % 2;

                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD);
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);
                    cardModels1.add(cardModels.get(2 * i));
                    cardModels1.add(cardModels.get(2 * i + 1));
                    cardAdapterModel.setContents(cardModels1);
                    if (i == 0) {
                        cardAdapterModel.setTop(true);
                    }
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    if (compModel.getCompStyle().equals("comp12")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    cardAdapterModels.add(cardAdapterModel);
                }
                if (tmp > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD);
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);

                    for (int i = 0; i < tmp; i++) {
                        cardModels1.add(cardModels.get(2 * cols + i));
                    }
                    if (compModel.getCompStyle().equals("comp12")) {
                        cardAdapterModel.setShowTitle(true);
                    } else {
                        cardAdapterModel.setShowTitle(false);
                    }
                    cardAdapterModel.setContents(cardModels1);
                    cardAdapterModel.setEnd(true);
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    cardAdapterModels.add(cardAdapterModel);
                }
            } else if ("comp3".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardModels.size();

                // An empty comp3 list gives null, so no title row appears for it.
                if (size == 0) {
                    return null;
                }

                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                // Every item goes into one banner row.
                if (size > 0) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);

                    for (int i = 0; i < size; i++) {
                        cardModels1.add(cardModels.get(i));
                    }
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_BANNER_CARD);
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    cardAdapterModel.setContents(cardModels1);

                    cardAdapterModels.add(cardAdapterModel);
                }
            }  else if ("comp21".equals(compModel.getCompStyle())) {
                CardAdapterModel cardLiveButton;
                int size = cardModels.size();

                // An empty comp21 list also gives null.
                if (size == 0) {
                    return null;
                }

                if (size > 0 && !TextUtils.isEmpty(compModel.getTitle())) {
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle(compModel.getTitle());
                    cardAdapterModels.add(cardLiveButton);
                }

                if (size > 0) {
                    // Each item is its own collection row, and its corner value is set to "2" on
                    // the content model.
                    for (int i = 0; i < size; i++) {
                        CardAdapterModel cardAdapterModel  = new CardAdapterModel();
                        cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_COLLECTION_CARD);
                        cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                        cardModels.get(i).setCorner("2");
                        cardAdapterModel.setContent(cardModels.get(i));
                        cardAdapterModels.add(cardAdapterModel);
                    }
                }
            } else if ("comp16".equals(compModel.getCompStyle())) {

                // comp16 titles its block with a fixed text and builds only full rows of three:
                // eight items give two rows, and the last two items get no row.
                int size = cardModels.size();

                int cols = size / 3;
                int tmp = size % 3;
                // The title row needs only a non-empty list here; the component's own title is not
                // used.
                if (size > 0) {
                    CardAdapterModel cardLiveButton;
                    cardLiveButton = new CardAdapterModel();
                    cardLiveButton.setShowStyle(CardAdapterModel.SHOW_TYPE_TITLE_CARD);
                    if (!TextUtils.isEmpty(compModel.getMorePageId())) {
                        cardLiveButton.setShowMore(1);
                        cardLiveButton.setMorePageId(compModel.getMorePageId());
                        cardLiveButton.setMoreText(compModel.getMoreText());
                    }
                    if (!TextUtils.isEmpty(compModel.getIcon())) {
                        cardLiveButton.setIconImg(compModel.getIcon());
                    }
                    cardLiveButton.setTitle("全部频道");
                    cardAdapterModels.add(cardLiveButton);
                }

                for (int i = 0; i < cols; i++) {
                    CardAdapterModel cardAdapterModel = new CardAdapterModel();
                    cardAdapterModel.setShowStyle(CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD);
                    List<CardContentModel> cardModels1;

                    cardModels1 = new ArrayList<CardContentModel>(4);
                    cardModels1.add(cardModels.get(3 * i));
                    cardModels1.add(cardModels.get(3 * i + 1));
                    cardModels1.add(cardModels.get(3 * i + 2));
                    cardAdapterModel.setContents(cardModels1);
                    if (i == 0) {
                        cardAdapterModel.setTop(true);
                    }
                    if (tmp == 0 && i == cols - 1) {
                        cardAdapterModel.setEnd(true);
                    }
                    cardAdapterModel.setListType(CompModel.CONTENT_TYPE);
                    cardAdapterModel.setShowTitle(false);
                    cardAdapterModels.add(cardAdapterModel);
                }
            }

        } catch (NullPointerException e) {

            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        } catch (Exception e) {
            e.printStackTrace();
            cardAdapterModels = new ArrayList<CardAdapterModel>();
        }
        return cardAdapterModels;
    }
}
