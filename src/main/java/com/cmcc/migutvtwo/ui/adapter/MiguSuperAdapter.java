/*
 * Turns a list of CardAdapterModel items into a mixed RecyclerView feed. An item's showStyle
 * serves as its view type: onCreateViewHolder inflates and sizes a layout for that style, and
 * onBindViewHolder fills it from the item's contents, lives, tags, publisher or interaction
 * according to its listType. Many taps are handed out rather than handled here: views get the
 * bound model as their tag, plus one of the listeners passed in through the setters, so the host
 * decides what a tap does. The adapter also keeps the banner, carousel and countdown views it
 * creates, so the host can advance banners, start or stop carousels and call updateCountdowns on
 * its own timer. Binding close to the end of the list calls the LoadMoreListener to ask for
 * another page.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CardAdapterModel;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.bean.CardLiveModel;
import com.cmcc.migutvtwo.bean.CardPublisherModel;
import com.cmcc.migutvtwo.bean.CardResInteraction;
import com.cmcc.migutvtwo.bean.CardTagModel;
import com.cmcc.migutvtwo.bean.ChoiceOption;
import com.cmcc.migutvtwo.bean.CompModel;
import com.cmcc.migutvtwo.ui.ChannelNewActivity;
import com.cmcc.migutvtwo.ui.CompanyIconActivity;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.ui.widget.MiguCornerProgressBar;
import com.cmcc.migutvtwo.ui.widget.ScrollBanner;
import com.cmcc.migutvtwo.ui.widget.banner.BannerView;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reads and assigns the items list and the context field it inherits from BaseRecyclerAdapter.
 * getItemCount is inherited too, and it is the value the load-more check and the anchor-row
 * separator compare positions against.
 */
public class MiguSuperAdapter extends BaseRecyclerAdapter<CardAdapterModel> {
    /**
     * Pixel sizes worked out once in the constructor from the screen width and fixed dp values.
     * They are reused for layout params in onCreateViewHolder and as the decode sizes passed to
     * ImageUtils2 on each bind. They are not recomputed if the screen width later changes.
     */
    private int avatarWidth = 0;
    private int avatarHeight = 0;
    private int cardWidth = 0;
    private int peopleLiveImgHeight = 0;
    private int twoCompImgWidth = 0;
    private int twoCompImgHeight = 0;
    private int threeCompImgWidth = 0;
    private int threeCompImgHeight = 0;
    private int bookImgWidth = 0;
    private int bookImgHeight = 0;
    private int stationImgWidth = 0;
    private int stationImgHeight = 0;
    private int olympicHeight = 0;
    /**
     * Holds every BannerView made in onCreateViewHolder, so refreshBanners can advance them and
     * hasBanners can report them. Nothing in this class removes entries, so a banner whose holder
     * RecyclerView has discarded stays in the list.
     */
    private List<BannerView> banners = new ArrayList<>();
    /**
     * Holds every ScrollBanner made in onCreateViewHolder. Each one is started when it is created,
     * and pauseCarousels and refreshCarousels stop and start the whole set together, including
     * carousels whose holders are off screen.
     */
    private List<ScrollBanner> carousels = new ArrayList<>();
    /**
     * Countdown TextViews from book cards and vote cards, added once per created holder. Holders
     * are recycled between items, so being in this list says nothing about what a view currently
     * shows. updateCountdowns goes by the view's tag instead: onBindViewHolder sets it to the
     * bound model while a countdown runs and to null otherwise.
     */
    private List<TextView> countdownViews = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Callbacks supplied by the host through the setters below. They start out null and are read
     * at bind time, so a listener set after a card was bound reaches that card only on its next
     * bind. Several bind paths skip attaching a listener that is still null.
     */
    private LoadMoreListener loadMoreListener;
    private View.OnClickListener attentionListener;
    private View.OnClickListener anchorClickListener;
    private View.OnClickListener contentClickListener;
    private View.OnClickListener liveClickListener;
    private View.OnClickListener topicClickListener;
    private View.OnClickListener moreClickListener;
    private View.OnClickListener pswClickListener;
    private View.OnClickListener likeClickListener;
    private View.OnClickListener bookClickListener;
    private View.OnClickListener voteOptionListener;
    /**
     * Uid of the signed-in user, read once in the constructor. The people-live card compares it
     * with the anchor id to hide the follow button on the user's own stream. A later change of
     * account is not seen by an adapter that already exists.
     */
    private String userId;
    private View.OnClickListener guessClickListener;
    private View.OnClickListener guessButtonListener;
    /**
     * Created on first need by updateCountdowns, with its bounds set, and then shared by every
     * vote countdown view it decorates.
     */
    private Drawable countdownIcon;
    /**
     * Passed unchanged as the last argument of every loadDraweeImageWithTag call in this class.
     */
    private String imageTag;

    /**
     * Keeps the caller's list itself as items, so the adapter shows later edits to that list once
     * the caller notifies it. The user account must already hold a user, because
     * getUser().getUid() is called with no null check. The sizes set here are integer pixel values
     * based on the screen width at construction time.
     */
    public MiguSuperAdapter(Context context, List<CardAdapterModel> data,String tag) {
        super(context);
        inflater = LayoutInflater.from(context);
        items = data;
        // Avatars are a square 45 dp. The same size is reused for the pictures of vote options and
        // guess teams.
        avatarHeight = avatarWidth = DensityUtil.dp2px(context, 45.0F);
        cardWidth = ScreenUtil.getScreenWidth(this.context);
        peopleLiveImgHeight = cardWidth;
        bookImgWidth = cardWidth;
        // Two or three images share one row with a 2 dp total gap, and each image is square.
        // Worked example, assuming a 1080 px screen where dp2px gives 6 for 2 dp: (1080 - 6) / 2 =
        // 537 px for two per row and (1080 - 6) / 3 = 358 px for three, with integer division
        // dropping the remainder.
        twoCompImgWidth = (ScreenUtil.getScreenWidth(this.context) - DensityUtil.dp2px(context, 2.0F)) / 2;
        twoCompImgHeight = twoCompImgWidth;
        threeCompImgWidth = (ScreenUtil.getScreenWidth(this.context) - DensityUtil.dp2px(context, 2.0F)) / 3;
        threeCompImgHeight = threeCompImgWidth;
        // Book and collection images keep a 750:340 aspect. On a 1080 px screen the height is 1080
        // * 340 / 750 = 489 px after integer division. The multiplication comes first because 340
        // / 750 alone would be 0 in integer arithmetic.
        bookImgHeight = ScreenUtil.getScreenWidth(this.context) * 340 / 750;
        stationImgWidth = stationImgHeight = DensityUtil.dp2px(context, 60.0F);
        // The Olympic strip spans the screen at a 750:120 ratio, for example 1080 * 120 / 750 =
        // 172 px.
        olympicHeight = cardWidth * 120 / 750;
        userId = UserAccountManager.getInstance(context).getUser().getUid();
        this.imageTag = tag;
    }

    /**
     * The view type is the item's showStyle itself, so the switch in onCreateViewHolder must list
     * the same constants the data uses. When the list is null or empty, the position is out of
     * range, or the item is null, 9999 is returned, and that value falls through to the
     * placeholder holder.
     */
    @Override
    public int getItemViewType(int position) {
        int showStyle = 9999;
        if (items != null && items.size() > 0) {
            try {
                showStyle = items.get(position).getShowStyle();
            } catch (IndexOutOfBoundsException e) {
            } catch (NullPointerException e2) {
            }
        }
        return showStyle;
    }

    /**
     * Views are inflated with a null parent, so Android ignores the layout_ attributes on each
     * layout's root and RecyclerView supplies default params for it. Sizes that depend on the
     * screen are written into child layout params here, once per holder, and binding does not
     * resize them. Each cast to LinearLayout or RelativeLayout params assumes the view's parent in
     * the XML is of that type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Each showStyle the data can carry needs a case here. A type with no case, such as 17 or
        // the 9999 fallback, gets an empty placeholder view.
        switch (viewType) {
            // The Olympic image fills the screen width, at the height worked out in the
            // constructor.
            case CardAdapterModel.SHOW_TYPE_OLYMPIC:
                view = inflater.inflate(R.layout.view_sepcial_olympic, null);
                holder = new OlympicViewHolder(view);
                LinearLayout.LayoutParams olympicParams = (LinearLayout.LayoutParams) ((OlympicViewHolder) holder).sd_olympic.getLayoutParams();
                olympicParams.width = cardWidth;
                olympicParams.height = olympicHeight;
                break;
            // Banners and announcement carousels are built in code rather than inflated. They are
            // kept in banners or carousels so the host can drive them later.
            case CardAdapterModel.SHOW_TYPE_BANNER_CARD:
                BannerView banner = new BannerView(context);
                banners.add(banner);
                holder = new BannerViewHolder(banner);
                break;
            // The work image is square, screen width on both sides, because peopleLiveImgHeight
            // equals cardWidth.
            case CardAdapterModel.SHOW_TYPE_PEAPLE_LIVE_CARD:
                view = inflater.inflate(R.layout.view_peaple_live_card, null);
                holder = new PeapleLiveCardHolder(view);
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) ((PeapleLiveCardHolder) holder).sdWorkImg.getLayoutParams();
                imgParams.width = cardWidth;
                imgParams.height = peopleLiveImgHeight;
                break;
            // Only the heights are set, to the square side computed in the constructor; the widths
            // come from the XML layout.
            case CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD:
                view = inflater.inflate(R.layout.view_two_comp_card, null);
                holder = new TwoCompCardHolder(view);
                ((LinearLayout.LayoutParams) ((TwoCompCardHolder) holder).sdWorkImg0.getLayoutParams()).height = twoCompImgHeight;
                ((LinearLayout.LayoutParams) ((TwoCompCardHolder) holder).sdWorkImg1.getLayoutParams()).height = twoCompImgHeight;
                break;
            case CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD:
                view = inflater.inflate(R.layout.view_three_comp_card, null);
                holder = new ThreeCompCardHolder(view);
                ((LinearLayout.LayoutParams) ((ThreeCompCardHolder) holder).sdWorkImg0.getLayoutParams()).height = threeCompImgHeight;
                ((LinearLayout.LayoutParams) ((ThreeCompCardHolder) holder).sdWorkImg1.getLayoutParams()).height = threeCompImgHeight;
                ((LinearLayout.LayoutParams) ((ThreeCompCardHolder) holder).sdWorkImg2.getLayoutParams()).height = threeCompImgHeight;
                break;
            // Book cards register their countdown TextView for updateCountdowns. The image
            // container is made 2 dp taller than the image it holds.
            case CardAdapterModel.SHOW_TYPE_BOOK_CARD:
                view = inflater.inflate(R.layout.view_book_card, null);
                holder = new BookCardHolder(view);
                countdownViews.add(((BookCardHolder) holder).tvCountdown);
                ((RelativeLayout.LayoutParams) ((BookCardHolder) holder).sdWorkImg.getLayoutParams()).height = bookImgHeight;
                ((LinearLayout.LayoutParams) ((BookCardHolder) holder).rlImgContent.getLayoutParams()).height = bookImgHeight + DensityUtil.dp2px(context, 2.0F);
                break;
            case CardAdapterModel.SHOW_TYPE_COLLECTION_CARD:
                view = inflater.inflate(R.layout.view_collection_card, null);
                holder = new CollectionCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_TOPIC_CARD:
                view = inflater.inflate(R.layout.view_topic_card, null);
                holder = new TopicCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_TOPIC_MORE_CARD:
                view = inflater.inflate(R.layout.view_topic_more_card, null);
                holder = new TopicMoreCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_TITLE_CARD:
                view = inflater.inflate(R.layout.view_title_card, null);
                holder = new TitleCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_PROGRAM_RANK_CARD:
                view = inflater.inflate(R.layout.view_program_rank_card, null);
                holder = new ProgramRankCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_STATION_CARD:
                view = inflater.inflate(R.layout.view_station_card, null);
                holder = new StationCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_PROGRAM_CARD:
                view = inflater.inflate(R.layout.view_program_card, null);
                holder = new ProgramCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_ONE_COLUMN_TOPIC:
                view = inflater.inflate(R.layout.view_one_column_topic_card, null);
                holder = new OneColumnTopicCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_PSW:
                view = inflater.inflate(R.layout.view_company_psw_card, null);
                holder = new CompanyPSWCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_DESCRIBE:
                view = inflater.inflate(R.layout.view_card_describe, null);
                holder = new DescribeCardHolder(view);
                break;
            case CardAdapterModel.SHOW_TYPE_ANCHOR:
                view = inflater.inflate(R.layout.view_person_rank_card, null);
                holder = new AnchorCardHolder(view);
                break;
            // The carousel is started as soon as it is made, before onBindViewHolder gives it any
            // data through setList.
            case CardAdapterModel.SHOW_TYPE_ANNOUNCE_BANNER:
                ScrollBanner carousel = new ScrollBanner(context);
                carousel.start();
                carousels.add(carousel);
                holder = new CarouselViewHolder(carousel);
                break;
            case CardAdapterModel.SHOW_BOOK_NORMAL:
                view = inflater.inflate(R.layout.view_book_normal_card, null);
                holder = new BookNormalViewHolder(view);
                break;
            case CardAdapterModel.SHOW_BOOK_LIVE:
                view = inflater.inflate(R.layout.view_book_live_card, null);
                holder = new BookLiveViewHolder(view);
                break;
            // Vote cards register their countdown TextView, whose id tv_toupiao_countdown lets
            // updateCountdowns tell it apart from the book card countdown.
            case CardAdapterModel.SHOW_INTERACT_VOTE:
                view = inflater.inflate(R.layout.view_vote_card, null);
                holder = new VoteViewHolder(view);
                countdownViews.add(((VoteViewHolder) holder).tvCountdown);
                break;
            case CardAdapterModel.SHOW_INTERACT_GUESS_1_vs_1:
                view = inflater.inflate(R.layout.view_guess_card, null);
                holder = new VSGuessViewHolder(view);
                break;
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a bare
            // View. onBindViewHolder has no case for such items and leaves the placeholder
            // untouched.
            default:
                holder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }
        return holder;
    }

    /**
     * Works in three steps. It pulls the list named by the item's listType into locals, together
     * with its size. It fills the holder for the item's showStyle. It then checks whether to ask
     * for another page. Bound views carry their model through setTag so the shared listeners can
     * tell which item was tapped. The holder is cast to the class onCreateViewHolder built for the
     * same style, so a new style needs matching cases in both methods.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CardAdapterModel model = items.get(position);
        if (model != null) {
            // listType picks which of the model's lists is read: contents, lives, tags, or
            // publishers together with contents. INTERACT_TYPE reads nothing here; vote and guess
            // cards take their data from getResInteraction inside their own cases.
            int listType = model.getListType();
            List<CardTagModel> tags = null;
            int tagSize = 0;
            List<CardLiveModel> lives = null;
            int liveSize = 0;
            List<CardPublisherModel> publishers = null;
            List<CardContentModel> contents = null;
            int contentSize = 0;
            if (listType == CompModel.CONTENT_TYPE) {
                contents = model.getContents();
                if (contents != null) {
                    // This public static is shared with ChannelNewActivity. Any CONTENT_TYPE card
                    // bound with a non-null list overwrites it, so it holds the contents of
                    // whichever such card was bound last. The title card's more button may later
                    // replace it with the channel rows it gathers.
                    ChannelNewActivity.hotChannelList = contents;
                    contentSize = contents.size();
                }
            } else if (listType == CompModel.LIVE_TYPE) {
                lives = model.getLives();
                if (lives != null) {
                    liveSize = lives.size();
                }
            } else if (listType == CompModel.TAG_TYPE) {
                tags = model.getTags();
                if (tags != null) {
                    tagSize = tags.size();
                }
            } else if (listType == CompModel.PUBLISHER_TYPE) {
                publishers = model.getPulishers();
                if (publishers != null) {
                    publishers.size();
                }
                contents = model.getContents();
                if (contents != null) {
                    contentSize = contents.size();
                }
            } else if (listType == CompModel.INTERACT_TYPE) {
            }
            // These slot locals start out null on each bind. A slot left null later hides or
            // disables its view, which is how a recycled holder drops the items of its previous
            // model.
            CardLiveModel live = null;
            CardContentModel content = null;
            CardContentModel content0 = null;
            CardContentModel content1 = null;
            CardContentModel content2 = null;
            CardLiveModel live0 = null;
            CardLiveModel live1 = null;
            CardLiveModel live2 = null;
            CardTagModel topic0 = null;
            CardTagModel topic1 = null;
            // Switches on the model's showStyle, the same value getItemViewType returned, so the
            // cast in each case matches the holder built for it. A style with no case binds
            // nothing but still reaches the load-more check at the end.
            switch (model.getShowStyle()) {
                case CardAdapterModel.SHOW_TYPE_OLYMPIC:
                    ImageUtils2.loadDraweeResource(((OlympicViewHolder) viewHolder).sd_olympic, model.getOlympicPic());
                    break;
                case CardAdapterModel.SHOW_TYPE_BANNER_CARD:
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                    // Content lists and live lists go straight to the banner. For any other
                    // listType setData is not called, so a recycled banner keeps whatever it
                    // showed before.
                    if (listType == CompModel.CONTENT_TYPE) {
                        bannerViewHolder.bannerView.setData(contents);
                    } else if (listType == CompModel.LIVE_TYPE) {
                        bannerViewHolder.bannerView.setData(lives);
                    }
                    break;
                case CardAdapterModel.SHOW_TYPE_PEAPLE_LIVE_CARD:
                    final PeapleLiveCardHolder peapleLiveCardHolder = (PeapleLiveCardHolder) viewHolder;
                    live = model.getLive();
                    if (live != null) {
                        // The verified badge appears only when hostAuthentication is exactly "1";
                        // an empty value, null or any other value hides it.
                        if (!TextUtils.isEmpty(live.getHostAuthentication()) && "1".equals(live.getHostAuthentication())) {
                            peapleLiveCardHolder.ivIfV.setVisibility(View.VISIBLE);
                        } else {
                            peapleLiveCardHolder.ivIfV.setVisibility(View.GONE);
                        }

                        // The avatar is requested at the 45 dp avatar size. With no URL, the
                        // bundled no_head drawable is shown instead.
                        if (!TextUtils.isEmpty(live.getUserimg())) {
                            Uri headUrl = Uri.parse(live.getUserimg());
                            ImageUtils2.loadDraweeImageWithTag(peapleLiveCardHolder.sdZhuboImg, headUrl, avatarWidth, avatarHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeResource(peapleLiveCardHolder.sdZhuboImg, R.drawable.no_head);
                        }
                        peapleLiveCardHolder.tvName.setText(live.getAnchorName());
                        // An empty gps value falls back to a fixed location text, and an empty
                        // view count falls back to "0".
                        peapleLiveCardHolder.tvPosition.setText(
                                !TextUtils.isEmpty(live.getGps()) ? live.getGps() :
                                        "地球上");
                        if (!TextUtils.isEmpty(live.getShowview())) {
                            peapleLiveCardHolder.tvWatchNum.setText(live.getShowview());
                        } else {
                            peapleLiveCardHolder.tvWatchNum.setText("0");
                        }
                        // The follow button is hidden on the signed-in user's own stream.
                        // TextUtils.equals also treats two nulls as equal, so with no uid and no
                        // anchor id the button is hidden as well.
                        if (TextUtils.equals(userId, live.getAnchorid())) {
                            peapleLiveCardHolder.cbLike.setVisibility(View.GONE);
                        } else {
                            peapleLiveCardHolder.cbLike.setVisibility(View.VISIBLE);
                            // Only isfollow "0" offers the enabled follow button. Any other value,
                            // null included, shows the followed state with the button disabled, so
                            // it cannot be tapped again.
                            if ("0".equals(live.getIsfollow())) {
                                peapleLiveCardHolder.cbLike.setText("关注");
                                peapleLiveCardHolder.cbLike.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_attention));
                                peapleLiveCardHolder.cbLike.setEnabled(true);
                                peapleLiveCardHolder.cbLike.setTag(model);
                                peapleLiveCardHolder.cbLike.setTag(live);
                                if (attentionListener != null) {
                                    peapleLiveCardHolder.cbLike.setOnClickListener(attentionListener);
                                }
                            } else {
                                peapleLiveCardHolder.cbLike.setText("已关注");
                                peapleLiveCardHolder.cbLike.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_attentioned));
                                peapleLiveCardHolder.cbLike.setEnabled(false);
                            }
                        }
                        // playType "0" marks a live stream and any other value marks a replay.
                        // Each gets its own label and its own background, bg_live or bg_replay.
                        if ("0".equals(live.getPlayType())) {
                            peapleLiveCardHolder.tvFlag.setText("直播");
                            peapleLiveCardHolder.tvFlag.setBackground(context.getResources().getDrawable(R.drawable.bg_live));
                        } else {
                            peapleLiveCardHolder.tvFlag.setText("回看");
                            peapleLiveCardHolder.tvFlag.setBackground(context.getResources().getDrawable(R.drawable.bg_replay));
                        }
                        // An empty title, or one that contains either of two fixed phrases, is
                        // blanked and made INVISIBLE rather than GONE, so its space in the layout
                        // is kept.
                        if (TextUtils.isEmpty(live.getProductTitle())) {
                            peapleLiveCardHolder.tvTitle.setText("");
                            peapleLiveCardHolder.tvTitle.setVisibility(View.INVISIBLE);
                        } else if (live.getProductTitle().indexOf("懒得取标题") != -1 || live.getProductTitle().indexOf("懒得起标题") != -1) {
                            peapleLiveCardHolder.tvTitle.setText("");
                            peapleLiveCardHolder.tvTitle.setVisibility(View.INVISIBLE);
                        } else {
                            peapleLiveCardHolder.tvTitle.setText(live.getProductTitle());
                            peapleLiveCardHolder.tvTitle.setVisibility(View.VISIBLE);
                        }
                        // The anonymous listener can capture only a final local, and live is not
                        // final, so this final copy is made.
                        final CardLiveModel anchorLive = live;
                        peapleLiveCardHolder.sdZhuboImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(context, HomepageActivity.class);
                                // NEW_TASK lets startActivity work when the adapter's context is
                                // not an Activity. The profile screen receives the anchor id under
                                // the "anchor_id" extra.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("anchor_id", anchorLive.getAnchorid());
                                context.startActivity(i);
                            }
                        });
                        // The big image falls back from the product cover to the anchor avatar,
                        // both at the square card size. With neither, ImageUtils2 is still called,
                        // with an empty Uri and a size of 0 x 0, so the view gets a new request on
                        // every bind.
                        if (!TextUtils.isEmpty(live.getProductCoverUrl())) {
                            ImageUtils2.loadDraweeImageWithTag(peapleLiveCardHolder.sdWorkImg, Uri.parse(live.getProductCoverUrl()), cardWidth, peopleLiveImgHeight,imageTag);
                        } else if (!TextUtils.isEmpty(live.getUserimg())) {
                            ImageUtils2.loadDraweeImageWithTag(peapleLiveCardHolder.sdWorkImg, Uri.parse(live.getUserimg()), cardWidth, peopleLiveImgHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(peapleLiveCardHolder.sdWorkImg, Uri.parse(""), 0, 0,imageTag);
                        }
                        // A tap anywhere on the card hands the CardLiveModel to liveClickListener
                        // through the tag.
                        peapleLiveCardHolder.content.setTag(live);
                        peapleLiveCardHolder.content.setOnClickListener(liveClickListener);
                    }

                    break;
                // Shows one or two items side by side. When there is no second item, its slot is
                // hidden with INVISIBLE rather than GONE, so the row's layout keeps that space.
                case CardAdapterModel.SHOW_TYPE_TWO_COMP_CARD:
                    final TwoCompCardHolder twoCompCardHolder = (TwoCompCardHolder) viewHolder;
                    // Only the first two entries are used: a list of five shows entries 0 and 1.
                    // With a single entry, only slot 0 is filled.
                    if (listType == CompModel.CONTENT_TYPE) {
                        if (contentSize > 1 && contents != null) {
                            content0 = contents.get(0);
                            content1 = contents.get(1);
                        } else {
                            content0 = contents.get(0);
                        }
                        // The title text is set either way, and model.isShowTitle decides whether
                        // it is visible. The cover is requested at the square size for two per
                        // row.
                        if (content0 != null) {
                            ImageUtils2.loadDraweeImageWithTag(twoCompCardHolder.sdWorkImg0, Uri.parse(content0.getCardCoverUrl()), twoCompImgWidth, twoCompImgHeight,imageTag);
                            twoCompCardHolder.tvTitle0.setText(content0.getCardTitle());
                            if (model.isShowTitle()) {
                                twoCompCardHolder.tvTitle0.setVisibility(View.VISIBLE);
                            } else {
                                twoCompCardHolder.tvTitle0.setVisibility(View.GONE);
                            }
                            twoCompCardHolder.content0.setTag(content0);
                            twoCompCardHolder.content0.setOnClickListener(contentClickListener);
                        }
                        // A present second item shows and re-enables slot 1, undoing the hidden,
                        // disabled state that a recycled holder may carry over from a one-item
                        // card.
                        if (content1 != null) {
                            twoCompCardHolder.content1.setVisibility(View.VISIBLE);
                            twoCompCardHolder.content1.setEnabled(true);
                            twoCompCardHolder.content1.setTag(content1);
                            twoCompCardHolder.content1.setOnClickListener(contentClickListener);
                            ImageUtils2.loadDraweeImageWithTag(twoCompCardHolder.sdWorkImg1, Uri.parse(content1.getCardCoverUrl()), twoCompImgWidth, twoCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                twoCompCardHolder.tvTitle1.setVisibility(View.VISIBLE);
                            } else {
                                twoCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            }
                            twoCompCardHolder.tvTitle1.setText(content1.getCardTitle());
                        } else {
                            twoCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            twoCompCardHolder.content1.setVisibility(View.INVISIBLE);
                            twoCompCardHolder.content1.setEnabled(false);
                        }
                    } else if (listType == CompModel.LIVE_TYPE) {
                        // Live lists use the same layout as content lists, but they tag the slots
                        // with CardLiveModel objects and send taps to liveClickListener instead of
                        // contentClickListener.
                        if (liveSize > 1) {
                            live0 = lives.get(0);
                            live1 = lives.get(1);
                        } else {
                            live0 = lives.get(0);
                        }

                        if (live0 != null) {
                            ImageUtils2.loadDraweeImageWithTag(twoCompCardHolder.sdWorkImg0, Uri.parse(live0.getCardCoverUrl()), twoCompImgWidth, twoCompImgHeight,imageTag);
                            twoCompCardHolder.tvTitle0.setText(live0.getCardTitle());
                            if (model.isShowTitle()) {
                                twoCompCardHolder.tvTitle0.setVisibility(View.VISIBLE);
                            } else {
                                twoCompCardHolder.tvTitle0.setVisibility(View.GONE);
                            }
                            twoCompCardHolder.content0.setTag(live0);
                            twoCompCardHolder.content0.setOnClickListener(liveClickListener);
                        }
                        if (live1 != null) {
                            twoCompCardHolder.content1.setVisibility(View.VISIBLE);
                            twoCompCardHolder.content1.setEnabled(true);
                            twoCompCardHolder.content1.setTag(live1);
                            twoCompCardHolder.content1.setOnClickListener(liveClickListener);
                            ImageUtils2.loadDraweeImageWithTag(twoCompCardHolder.sdWorkImg1, Uri.parse(live1.getCardCoverUrl()), twoCompImgWidth, twoCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                twoCompCardHolder.tvTitle1.setVisibility(View.VISIBLE);
                            } else {
                                twoCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            }
                            twoCompCardHolder.tvTitle1.setText(live1.getCardTitle());
                        } else {
                            twoCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            twoCompCardHolder.content1.setVisibility(View.INVISIBLE);
                            twoCompCardHolder.content1.setEnabled(false);
                        }
                    }
                    // isTop adds the top separator; the bottom separator is shown in both cases.
                    if (model.isTop()) {
                        twoCompCardHolder.line_sep_top.setVisibility(View.VISIBLE);
                        twoCompCardHolder.line_sep_bottom.setVisibility(View.VISIBLE);
                    } else {
                        twoCompCardHolder.line_sep_top.setVisibility(View.GONE);
                        twoCompCardHolder.line_sep_bottom.setVisibility(View.VISIBLE);
                    }
                    // isEnd marks the last card of a group and shows the wider group separator,
                    // compSep, after it.
                    if (model.isEnd()) {
                        twoCompCardHolder.compSep.setVisibility(View.VISIBLE);
                    } else {
                        twoCompCardHolder.compSep.setVisibility(View.GONE);
                    }
                    break;
                // Same pattern as the two-item card, but with three slots, and images are
                // requested at the square size for three per row.
                case CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD:
                    final ThreeCompCardHolder threeCompCardHolder = (ThreeCompCardHolder) viewHolder;
                    if (listType == CompModel.CONTENT_TYPE) {
                        // Worked example: a content list of two entries takes the contentSize > 1
                        // branch and fills slots 0 and 1. content2 stays null, so slot 2 becomes
                        // INVISIBLE and disabled.
                        if (contentSize > 2) {
                            content0 = contents.get(0);
                            content1 = contents.get(1);
                            content2 = contents.get(2);
                        } else if (contentSize > 1) {
                            content0 = contents.get(0);
                            content1 = contents.get(1);
                        } else {
                            content0 = contents.get(0);
                        }
                        if (content0 != null) {
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg0, Uri.parse(content0.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle0.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle0.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle0.setText(content0.getCardTitle());
                            threeCompCardHolder.content0.setTag(content0);
                            threeCompCardHolder.content0.setOnClickListener(contentClickListener);
                        }
                        if (content1 != null) {
                            threeCompCardHolder.content1.setVisibility(View.VISIBLE);
                            threeCompCardHolder.content1.setEnabled(true);
                            threeCompCardHolder.content1.setTag(content1);
                            threeCompCardHolder.content1.setOnClickListener(contentClickListener);
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg1, Uri.parse(content1.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle1.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle1.setText(content1.getCardTitle());
                        } else {
                            threeCompCardHolder.content1.setVisibility(View.INVISIBLE);
                            threeCompCardHolder.content1.setEnabled(false);
                        }
                        if (content2 != null) {
                            threeCompCardHolder.content2.setVisibility(View.VISIBLE);
                            threeCompCardHolder.content2.setEnabled(true);
                            threeCompCardHolder.content2.setTag(content2);
                            threeCompCardHolder.content2.setOnClickListener(contentClickListener);
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg2, Uri.parse(content2.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle2.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle2.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle2.setText(content2.getCardTitle());
                        } else {
                            threeCompCardHolder.content2.setVisibility(View.INVISIBLE);
                            threeCompCardHolder.content2.setEnabled(false);
                        }

                    } else {
                        // Any listType other than CONTENT_TYPE is read from lives here, not just
                        // LIVE_TYPE.
                        if (liveSize > 2) {
                            live0 = lives.get(0);
                            live1 = lives.get(1);
                            live2 = lives.get(2);
                        } else if (liveSize > 1) {
                            live0 = lives.get(0);
                            live1 = lives.get(1);
                        } else {
                            live0 = lives.get(0);
                        }
                        if (live0 != null) {
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg0, Uri.parse(live0.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle0.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle0.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle0.setText(live0.getCardTitle());
                            threeCompCardHolder.content0.setTag(live0);
                            threeCompCardHolder.content0.setOnClickListener(liveClickListener);
                        }
                        if (live1 != null) {
                            threeCompCardHolder.content1.setVisibility(View.VISIBLE);
                            threeCompCardHolder.content1.setEnabled(true);
                            threeCompCardHolder.content1.setTag(live1);
                            threeCompCardHolder.content1.setOnClickListener(liveClickListener);
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg1, Uri.parse(live1.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle1.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle1.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle1.setText(live1.getCardTitle());
                        } else {
                            threeCompCardHolder.content1.setVisibility(View.INVISIBLE);
                            threeCompCardHolder.content1.setEnabled(false);
                        }
                        if (live2 != null) {
                            threeCompCardHolder.content2.setVisibility(View.VISIBLE);
                            threeCompCardHolder.content2.setEnabled(true);
                            threeCompCardHolder.content2.setTag(live2);
                            threeCompCardHolder.content2.setOnClickListener(liveClickListener);
                            ImageUtils2.loadDraweeImageWithTag(threeCompCardHolder.sdWorkImg2, Uri.parse(live2.getCardCoverUrl()), threeCompImgWidth, threeCompImgHeight,imageTag);
                            if (model.isShowTitle()) {
                                threeCompCardHolder.tvTitle2.setVisibility(View.VISIBLE);
                            } else {
                                threeCompCardHolder.tvTitle2.setVisibility(View.GONE);
                            }
                            threeCompCardHolder.tvTitle2.setText(live2.getCardTitle());
                        } else {
                            threeCompCardHolder.content2.setVisibility(View.INVISIBLE);
                            threeCompCardHolder.content2.setEnabled(false);
                        }
                    }

                    // The separators follow the same isTop and isEnd rules as the two-item card.
                    if (model.isTop()) {
                        threeCompCardHolder.line_sep_top.setVisibility(View.VISIBLE);
                        threeCompCardHolder.line_sep_bottom.setVisibility(View.VISIBLE);
                    } else {
                        threeCompCardHolder.line_sep_top.setVisibility(View.GONE);
                        threeCompCardHolder.line_sep_bottom.setVisibility(View.VISIBLE);
                    }
                    if (model.isEnd()) {
                        threeCompCardHolder.compSep.setVisibility(View.VISIBLE);
                    } else {
                        threeCompCardHolder.compSep.setVisibility(View.GONE);
                    }

                    break;
                // Book cards have two states, chosen by liveStatus. Before the start, the card
                // shows an order count, a countdown overlay and a book button. Live or on demand,
                // it shows a view count, a collect button and a duration. Views used by one state
                // are hidden in the other, because a recycled holder may come from a card in
                // either state.
                case CardAdapterModel.SHOW_TYPE_BOOK_CARD:
                    final BookCardHolder bookCardHolder = (BookCardHolder) viewHolder;
                    content = model.getContent();
                    if (content != null) {/*预约*/
                        // adCorner is an optional corner image. When it is absent, an empty Uri is
                        // still loaded and the view is hidden.
                        if (!TextUtils.isEmpty(content.getAdCorner())) {
                            ImageUtils2.loadDraweeImage(bookCardHolder.svSource, Uri.parse(content.getAdCorner()));
                            bookCardHolder.svSource.setVisibility(View.VISIBLE);
                        } else {
                            ImageUtils2.loadDraweeImage(bookCardHolder.svSource, Uri.parse(""));
                            bookCardHolder.svSource.setVisibility(View.GONE);
                        }

                        // Same verified-badge rule as the people-live card: only "1" shows it.
                        if (!TextUtils.isEmpty(content.getHostAuthentication()) && "1".equals(content.getHostAuthentication())) {
                            bookCardHolder.ivIfV.setVisibility(View.VISIBLE);
                        } else {
                            bookCardHolder.ivIfV.setVisibility(View.GONE);
                        }

                        // With an avatar URL, the avatar is requested at the book image size
                        // rather than the 45 dp avatar size. With none, no_head is shown.
                        if (TextUtils.isEmpty(content.getAvatar())) {
                            ImageUtils2.loadDraweeResource(bookCardHolder.sdZhuboImg, R.drawable.no_head);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(bookCardHolder.sdZhuboImg, Uri.parse(content.getAvatar()), bookImgWidth, bookImgHeight,imageTag);
                        }
                        // An empty publisher name and an empty place each fall back to a fixed
                        // text.
                        if (!TextUtils.isEmpty(content.getPublisherName())) {
                            bookCardHolder.tvName.setText(content.getPublisherName());
                        } else {
                            bookCardHolder.tvName.setText("示例平台");
                        }
                        if (TextUtils.isEmpty(content.getPublisherPlace())) {
                            bookCardHolder.tvPosition.setText("地球上");
                        } else {
                            bookCardHolder.tvPosition.setText(content.getPublisherPlace());
                        }
                        // The ticket label shows when payStatus holds anything other than "0"; an
                        // empty value or "0" hides it.
                        if (TextUtils.isEmpty(content.getPayStatus()) || "0".equals(content.getPayStatus())) {
                            bookCardHolder.tvEntranceTicket.setVisibility(View.GONE);
                        } else {
                            bookCardHolder.tvEntranceTicket.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(content.getPicLandscape())) {
                            ImageUtils2.loadDraweeImageWithTag(bookCardHolder.sdWorkImg, Uri.parse(content.getPicLandscape()), bookImgWidth, bookImgHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(bookCardHolder.sdWorkImg, Uri.parse(""), bookImgWidth, bookImgHeight,imageTag);
                        }
                        // The title and the description line are rendered with Html.fromHtml, so
                        // any markup in the data is interpreted.
                        String strTitle = content.getCardTitle();
                        bookCardHolder.tvTitle.setText(Html.fromHtml(strTitle));
                        // The description line starts with the first tag from tagList, which holds
                        // tags joined by "##". That tag is wrapped in # signs and set in a
                        // highlight font color, and the description follows it. Worked example:
                        // tagList "news##sport" with description "Final" gives a colored "#news#"
                        // followed by "Final".
                        String tagList = content.getTagList();
                        String[] split = tagList.split("##");
                        StringBuffer sb = new StringBuffer();
                        sb.append("<font color=\"#FF9B00\">")
                                .append("#").append(split[0]).append("#")
                                .append("</font>");
                        sb.append(content.getDescription());
                        bookCardHolder.tvDescribe.setText(Html.fromHtml(sb.toString()));
                        // corner "1" shows the flag label; any other value hides it.
                        if ("1".equals(content.getCorner())) {
                            bookCardHolder.tvFlag.setVisibility(View.VISIBLE);
                        } else {
                            bookCardHolder.tvFlag.setVisibility(View.GONE);
                        }
                        // A tap on the card body hands the CardContentModel to
                        // contentClickListener.
                        bookCardHolder.content.setTag(content);
                        bookCardHolder.content.setOnClickListener(contentClickListener);
                        //未直播
                        if ("comp1".equals(content.getLiveStatus())) {
                            // The not-started state is chosen by liveStatus "comp1". The booked
                            // count is built as two font spans, with "0" when orderNum is empty.
                            // For example, orderNum "12" shows "12" in the first color, followed
                            // by the fixed suffix in the second color.
                            bookCardHolder.tvWatchNum.setVisibility(View.GONE);
                            bookCardHolder.tvBookedNums.setVisibility(View.VISIBLE);
                            StringBuffer sb1 = new StringBuffer();
                            sb1.append("<font color=\"#F04F44\">");
                            if (!TextUtils.isEmpty(content.getOrderNum())) {
                                sb1.append(content.getOrderNum());
                            } else {
                                sb1.append("0");
                            }
                            sb1.append("</font>").append("<font color=\"#A9A9A9\">")
                                    .append("人已预约").append("</font>");
                            bookCardHolder.cbLike.setVisibility(View.GONE);
                            bookCardHolder.cbLike.setEnabled(false);
                            bookCardHolder.tvBookedNums.setText(Html.fromHtml(sb1.toString()));
                            bookCardHolder.tvTime.setVisibility(View.GONE);
                            // A positive overplusTime shows the countdown overlay and tags the
                            // countdown view with the content, and that tag is what lets
                            // updateCountdowns keep refreshing it. Zero or less hides the overlay
                            // and clears the tag, so a recycled view stops counting for an item it
                            // no longer shows.
                            if (content.getOverplusTime() <= 0) {
                                bookCardHolder.llCountdown.setVisibility(View.GONE);
                                bookCardHolder.viewMask.setVisibility(View.GONE);
                                bookCardHolder.tvCountdown.setText("");
                                bookCardHolder.tvCountdown.setTag(null);
                            } else {
                                bookCardHolder.llCountdown.setVisibility(View.VISIBLE);
                                bookCardHolder.viewMask.setVisibility(View.VISIBLE);
                                bookCardHolder.tvCountdown.setText(TimeUtils.formatDurationChinese(content.getOverplusTime()));
                                bookCardHolder.tvCountdown.setTag(content);
                            }
                            // The book button is enabled and wired to bookClickListener, with the
                            // content as tag, only while isBooked is false. Once the item is
                            // booked, the button takes the booked look and is disabled.
                            if (!content.isBooked()) {
                                bookCardHolder.btnBook.setTextColor(context.getResources().getColor(R.color.attention_font));
                                bookCardHolder.btnBook.setText("预约");
                                bookCardHolder.btnBook.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_book));
                                bookCardHolder.btnBook.setEnabled(true);
                                bookCardHolder.btnBook.setTag(content);
                                bookCardHolder.btnBook.setOnClickListener(bookClickListener);
                            } else {
                                bookCardHolder.btnBook.setTextColor(context.getResources().getColor(R.color.c_888888));
                                bookCardHolder.btnBook.setText("已预约");
                                bookCardHolder.btnBook.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_booked));
                                bookCardHolder.btnBook.setEnabled(false);
                            }
                        } else {//直播中或点播
                            // The started branch replaces the order count with a view count built
                            // the same way, with "0" when viewNum is empty.
                            bookCardHolder.tvWatchNum.setVisibility(View.VISIBLE);
                            bookCardHolder.tvBookedNums.setVisibility(View.GONE);
                            StringBuffer sb1 = new StringBuffer();
                            sb1.append("<font color=\"#F04F44\">");
                            if (!TextUtils.isEmpty(content.getViewNum())) {
                                sb1.append(content.getViewNum());
                            } else {
                                sb1.append("0");
                            }
                            sb1.append("</font>").append("<font color=\"#A9A9A9\">").append("人").append("</font>");

                            // The collect button is shown and re-enabled here because the
                            // not-started branch hides and disables it, and the same recycled view
                            // may come through either branch.
                            bookCardHolder.cbLike.setVisibility(View.VISIBLE);
                            bookCardHolder.cbLike.setEnabled(true);
                            if (!content.isCollected()) {
                                bookCardHolder.cbLike.setText("收藏");
                                // setCompoundDrawables draws a drawable within its own bounds,
                                // which are empty for a freshly loaded drawable. setBounds to the
                                // minimum size is needed first, or the icon would not appear.
                                // setCompoundDrawablesWithIntrinsicBounds, used in
                                // updateCountdowns, sets the bounds itself.
                                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_go_attention);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());// 设置边界
                                bookCardHolder.cbLike.setCompoundDrawables(drawable, null,
                                        null, null);
                                bookCardHolder.cbLike.setTextColor(context.getResources().getColor(R.color.attentioncolor));
                            } else {
                                bookCardHolder.cbLike.setText("已收藏");
                                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_has_attentioned);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());// 设置边界
                                bookCardHolder.cbLike.setCompoundDrawables(drawable, null,
                                        null, null);
                                bookCardHolder.cbLike.setTextColor(context.getResources().getColor(R.color.attentionedcolor));
                            }
                            // The collect listener gets the content as tag in both the collected
                            // and the uncollected look. Unlike the book button, this button is not
                            // disabled once the item is collected.
                            bookCardHolder.cbLike.setTag(content);
                            bookCardHolder.cbLike.setOnClickListener(likeClickListener);
                            bookCardHolder.tvWatchNum.setText(Html.fromHtml(sb1.toString()));
                            bookCardHolder.tvTime.setVisibility(View.VISIBLE);
                            // span holds a duration as a number string, which is passed to
                            // formatHms. An empty span or "0" hides the duration label.
                            if (TextUtils.isEmpty(content.getSpan()) || "0".equals(content.getSpan())) {
                                bookCardHolder.tvTime.setVisibility(View.GONE);
                                bookCardHolder.tvTime.setText(TimeUtils.formatHms(0L));
                            } else {
                                bookCardHolder.tvTime.setText(TimeUtils.formatHms(Long.valueOf(content.getSpan())));
                                bookCardHolder.tvTime.setVisibility(View.VISIBLE);
                            }
                            // Clearing the tag and hiding the overlay stops updateCountdowns from
                            // refreshing a view that a not-started card may have tagged before it
                            // was recycled.
                            bookCardHolder.tvCountdown.setTag(null);
                            bookCardHolder.llCountdown.setVisibility(View.GONE);
                            bookCardHolder.viewMask.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Collection cards show one wide image and a caption. For CONTENT_TYPE they read
                // the model's single content, and for LIVE_TYPE its single live. Other list types
                // leave the recycled views as they were.
                case CardAdapterModel.SHOW_TYPE_COLLECTION_CARD:
                    CollectionCardHolder collectionCardHolder = (CollectionCardHolder) viewHolder;
                    if (listType == CompModel.CONTENT_TYPE) {
                        content = model.getContent();
                        if (content != null) {
                            if (!TextUtils.isEmpty(content.getPicLandscape())) {
                                ImageUtils2.loadDraweeImageWithTag(collectionCardHolder.sdWorkImg, Uri.parse(content.getPicLandscape()), bookImgWidth, bookImgHeight,imageTag);
                            } else {
                                ImageUtils2.loadDraweeImageWithTag(collectionCardHolder.sdWorkImg, Uri.parse(""), bookImgWidth, bookImgHeight,imageTag);
                            }
                            if ("2".equals(content.getCorner())) {
                                collectionCardHolder.tvZhuanti.setVisibility(View.GONE);
                            } else {
                                collectionCardHolder.tvZhuanti.setVisibility(View.GONE);
                            }
                            collectionCardHolder.tvDescribe.setText(content.getTitle());
                            collectionCardHolder.content.setTag(content);
                            collectionCardHolder.content.setOnClickListener(contentClickListener);
                        }
                    } else if (listType == CompModel.LIVE_TYPE) {
                        // A live item uses its product cover at the book image size, and its
                        // product title as the caption, falling back to the anchor name when the
                        // title is empty.
                        live = model.getLive();
                        if (live != null) {
                            if (!TextUtils.isEmpty(live.getProductCoverUrl())) {
                                ImageUtils2.loadDraweeImageWithTag(collectionCardHolder.sdWorkImg, Uri.parse(live.getProductCoverUrl()), bookImgWidth, bookImgHeight,imageTag);
                            } else {
                                ImageUtils2.loadDraweeImageWithTag(collectionCardHolder.sdWorkImg, Uri.parse(""), bookImgWidth, bookImgHeight,imageTag);
                            }
                            collectionCardHolder.tvZhuanti.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(live.getProductTitle())) {
                                collectionCardHolder.tvDescribe.setText(live.getProductTitle());
                            } else {
                                collectionCardHolder.tvDescribe.setText(live.getAnchorName());
                            }
                            collectionCardHolder.content.setTag(live);
                            collectionCardHolder.content.setOnClickListener(liveClickListener);
                        }
                    }

                    break;
                // Topic cards show up to two tags as "#name#" text links, and an empty slot is
                // INVISIBLE and disabled. From a list of three tags, only the first two are shown.
                case CardAdapterModel.SHOW_TYPE_TOPIC_CARD:
                    TopicCardHolder topicCardHolder = (TopicCardHolder) viewHolder;
                    if (listType == CompModel.TAG_TYPE) {
                        if (tagSize > 1) {
                            topic0 = tags.get(0);
                            topic1 = tags.get(1);
                        } else if (tagSize > 0) {
                            topic0 = tags.get(0);
                        }

                        if (topic0 != null) {
                            topicCardHolder.topic1.setText("#" + topic0.getName() + "#");
                            topicCardHolder.topic1.setVisibility(View.VISIBLE);
                            topicCardHolder.topic1.setEnabled(true);
                            topicCardHolder.topic1.setTag(topic0);
                            topicCardHolder.topic1.setOnClickListener(topicClickListener);
                        } else {
                            topicCardHolder.topic1.setVisibility(View.INVISIBLE);
                            topicCardHolder.topic1.setEnabled(false);
                        }
                        if (topic1 != null) {
                            topicCardHolder.topic2.setText("#" + topic1.getName() + "#");
                            topicCardHolder.topic2.setVisibility(View.VISIBLE);
                            topicCardHolder.topic2.setEnabled(true);
                            topicCardHolder.topic2.setTag(topic1);
                            topicCardHolder.topic2.setOnClickListener(topicClickListener);
                        } else {
                            topicCardHolder.topic2.setVisibility(View.INVISIBLE);
                            topicCardHolder.topic2.setEnabled(false);
                        }
                        // isEnd swaps the thin item separator for the group separator, so exactly
                        // one of the two is visible.
                        if (model.isEnd()) {
                            topicCardHolder.compSep.setVisibility(View.VISIBLE);
                            topicCardHolder.itemSep.setVisibility(View.GONE);
                        } else {
                            topicCardHolder.compSep.setVisibility(View.GONE);
                            topicCardHolder.itemSep.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Shows the first tag as a link and makes the second text view a more button,
                // tagged with the whole CardAdapterModel for moreClickListener. The more button's
                // text is not set here.
                case CardAdapterModel.SHOW_TYPE_TOPIC_MORE_CARD:
                    final TopicMoreCardHolder topicMoreCardHolder = (TopicMoreCardHolder) viewHolder;
                    if (listType == CompModel.TAG_TYPE) {
                        if (tagSize > 0) {
                            topic0 = tags.get(0);
                        }
                        if (topic0 != null) {
                            topicMoreCardHolder.topic1.setText("#" + topic0.getName() + "#");
                            topicMoreCardHolder.topic1.setVisibility(View.VISIBLE);
                            topicMoreCardHolder.topic1.setEnabled(true);
                            topicMoreCardHolder.topic1.setTag(topic0);
                            topicMoreCardHolder.topic1.setOnClickListener(topicClickListener);
                        } else {
                            topicMoreCardHolder.topic1.setVisibility(View.INVISIBLE);
                            topicMoreCardHolder.topic1.setEnabled(false);
                        }
                        topicMoreCardHolder.topic2.setTag(model);
                        topicMoreCardHolder.topic2.setOnClickListener(moreClickListener);
                        if (model.isEnd()) {
                            topicMoreCardHolder.compSep.setVisibility(View.VISIBLE);
                            topicMoreCardHolder.itemSep.setVisibility(View.GONE);
                        } else {
                            topicMoreCardHolder.compSep.setVisibility(View.GONE);
                            topicMoreCardHolder.itemSep.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Title cards head a group with title text, an icon and an optional more button.
                case CardAdapterModel.SHOW_TYPE_TITLE_CARD:
                    final TitleCardHolder titleCardHolder = (TitleCardHolder) viewHolder;
                    // With no title, both the title and the more button are hidden. A non-empty
                    // title sets the more text here, and the showMore branches below may overwrite
                    // it.
                    if (!TextUtils.isEmpty(model.getTitle())) {
                        titleCardHolder.tvTitleName.setText(model.getTitle());
                        titleCardHolder.tvTitleName.setVisibility(View.VISIBLE);
                        titleCardHolder.tvMore.setText(model.getMoreText());
                    } else {
                        titleCardHolder.tvTitleName.setVisibility(View.GONE);
                        titleCardHolder.tvMore.setVisibility(View.GONE);
                        titleCardHolder.tvMore.setText("");
                    }
                    // A remote icon URL replaces the built-in icon; without one, the built-in
                    // ImageView shows.
                    if (TextUtils.isEmpty(model.getIconImg())) {
                        titleCardHolder.sdvIcon.setVisibility(View.GONE);
                        titleCardHolder.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        ImageUtils2.loadDraweeImage(titleCardHolder.sdvIcon, Uri.parse(model.getIconImg()));
                        titleCardHolder.sdvIcon.setVisibility(View.VISIBLE);
                        titleCardHolder.ivIcon.setVisibility(View.GONE);
                    }
                    // The more button appears only when showMore is exactly 1.
                    if (model.getShowMore() == 1) {
                        titleCardHolder.tvMore.setVisibility(View.VISIBLE);
                        titleCardHolder.tvMore.setEnabled(true);
                        // Two titles open their screens directly: CompanyIconActivity and
                        // ChannelNewActivity (whose hot list holds the contents bound here). All
                        // other titles pass the model to moreClickListener.
                        final Class<?> screen = "企业专区".equals(model.getTitle()) ? CompanyIconActivity.class
                                : "全部频道".equals(model.getTitle()) ? ChannelNewActivity.class : null;
                        // For the two special screens the more text is fixed, and the model is not
                        // passed to moreClickListener.
                        if (screen != null) {
                            titleCardHolder.tvMore.setText("更多");
                            titleCardHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the channel screen needs data prepared:
                                    // ChannelNewActivity.hotChannelList is refilled before the
                                    // screen starts. Worked example: a title at position 4,
                                    // followed by three-item rows at 5 and 6 with three contents
                                    // each and then a different card at 7, gives a list of six.
                                    // The scan stops at the first row that is not such a card or
                                    // has no contents.
                                    if (screen == ChannelNewActivity.class) {
                                        // The channel rows (style 3) follow this title card.
                                        List<CardContentModel> channels = new ArrayList<>();
                                        for (int i = position + 1; i < items.size() && items.get(i) != null
                                                && items.get(i).getShowStyle() == CardAdapterModel.SHOW_TYPE_THREE_COMP_CARD && items.get(i).getContents() != null; i++) {
                                            channels.addAll(items.get(i).getContents());
                                        }
                                        // If nothing was gathered, the static keeps whatever the
                                        // last bound content card put there.
                                        if (!channels.isEmpty()) {
                                            ChannelNewActivity.hotChannelList = channels;
                                        }
                                    }
                                    context.startActivity(new Intent(context, screen));
                                }
                            });
                        } else {
                            // Other titles use the model's moreText, or a default text when it is
                            // empty, and pass the whole model to moreClickListener.
                            if(!TextUtils.isEmpty(model.getMoreText())) {
                                titleCardHolder.tvMore.setText(model.getMoreText());
                            }else{
                                titleCardHolder.tvMore.setText("更多");
                            }
                            titleCardHolder.tvMore.setTag(model);
                            titleCardHolder.tvMore.setOnClickListener(moreClickListener);
                        }
                    } else {
                        // The more button is hidden and disabled so that a recycled title card
                        // with showMore off cannot still take taps.
                        titleCardHolder.tvMore.setVisibility(View.GONE);
                        titleCardHolder.tvMore.setEnabled(false);
                    }
                    break;
                // Rank rows show a position number, an avatar, an audience count, a program title
                // and a channel name, all from the model's single content.
                case CardAdapterModel.SHOW_TYPE_PROGRAM_RANK_CARD:
                    final ProgramRankCardHolder programRankCardHolder = (ProgramRankCardHolder) viewHolder;
                    content = model.getContent();
                    if (content != null) {
                        String rank = content.getRank();
                        programRankCardHolder.tvRank.setText(rank);
                        // Ranks are compared as strings: "1" to "3" get the highlight color, and
                        // anything else, including "01", gets the other color.
                        if ("1".equals(rank) || "2".equals(rank) || "3".equals(rank)) {
                            programRankCardHolder.tvRank.setTextColor(context.getResources().getColor(R.color.navigation_number_color));
                        } else {
                            programRankCardHolder.tvRank.setTextColor(context.getResources().getColor(R.color.light_yellow));
                        }
                        if (!TextUtils.isEmpty(content.getAvatar())) {
                            ImageUtils2.loadDraweeImageWithTag(programRankCardHolder.sdZhuboImg, Uri.parse(content.getAvatar()), 0, 0,imageTag);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(programRankCardHolder.sdZhuboImg, Uri.parse(""), 0, 0,imageTag);
                        }
                        // An empty viewNum shows "0". Otherwise viewNum is parsed with
                        // Integer.valueOf and shortened by ScreenUtils2.formatCount, so it has to
                        // be a plain integer string.
                        if (TextUtils.isEmpty(content.getViewNum())) {
                            programRankCardHolder.tvPeapleNum.setText("0");
                        } else if (content.getViewNum() != null) {
                            programRankCardHolder.tvPeapleNum.setText(ScreenUtils2.formatCount(Integer.valueOf(content.getViewNum())));
                        }
                        programRankCardHolder.tvNowProgram.setText(content.getTitle());
                        programRankCardHolder.tvStation.setText(content.getPublisherName());
                        // The last row of a group shows the group separator instead of the row
                        // line.
                        if (model.isEnd()) {
                            programRankCardHolder.compSep.setVisibility(View.VISIBLE);
                            programRankCardHolder.lineSep.setVisibility(View.GONE);
                        } else {
                            programRankCardHolder.compSep.setVisibility(View.GONE);
                            programRankCardHolder.lineSep.setVisibility(View.VISIBLE);
                        }
                        programRankCardHolder.content.setTag(content);
                        programRankCardHolder.content.setOnClickListener(contentClickListener);
                    }
                    break;
                // Station cards show up to three channel logos with names at the 60 dp station
                // size, using the same slot pattern as the three-item card. Only CONTENT_TYPE
                // lists are read; the group separator is updated for any list type.
                case CardAdapterModel.SHOW_TYPE_STATION_CARD:
                    StationCardHolder stationCardHolder = (StationCardHolder) viewHolder;
                    if (listType == CompModel.CONTENT_TYPE) {
                        if (contentSize > 2) {
                            content0 = contents.get(0);
                            content1 = contents.get(1);
                            content2 = contents.get(2);
                        } else if (contentSize > 1) {
                            content0 = contents.get(0);
                            content1 = contents.get(1);
                        } else {
                            content0 = contents.get(0);
                        }
                        if (content0 != null) {
                            ImageUtils2.loadDraweeImageWithTag(stationCardHolder.sdStationImg0, Uri.parse(content0.getCardCoverUrl()), stationImgWidth, stationImgHeight,imageTag);
                            stationCardHolder.tvStationName0.setText(content0.getCardTitle());
                            stationCardHolder.content0.setTag(content0);
                            stationCardHolder.content0.setOnClickListener(contentClickListener);
                        }
                        if (content1 != null) {
                            stationCardHolder.content1.setVisibility(View.VISIBLE);
                            stationCardHolder.content1.setEnabled(true);
                            stationCardHolder.content1.setTag(content1);
                            stationCardHolder.content1.setOnClickListener(contentClickListener);
                            ImageUtils2.loadDraweeImageWithTag(stationCardHolder.sdStationImg1, Uri.parse(content1.getCardCoverUrl()), stationImgWidth, stationImgHeight,imageTag);
                            stationCardHolder.tvStationName1.setText(content1.getCardTitle());
                        } else {
                            stationCardHolder.content1.setVisibility(View.INVISIBLE);
                            stationCardHolder.content1.setEnabled(false);
                        }
                        if (content2 != null) {
                            stationCardHolder.content2.setVisibility(View.VISIBLE);
                            stationCardHolder.content2.setEnabled(true);
                            stationCardHolder.content2.setTag(content2);
                            stationCardHolder.content2.setOnClickListener(contentClickListener);
                            ImageUtils2.loadDraweeImageWithTag(stationCardHolder.sdStationImg2, Uri.parse(content2.getCardCoverUrl()), stationImgWidth, stationImgHeight,imageTag);
                            stationCardHolder.tvStationName2.setText(content2.getCardTitle());
                        } else {
                            stationCardHolder.content2.setVisibility(View.INVISIBLE);
                            stationCardHolder.content2.setEnabled(false);
                        }
                    }
                    if (model.isEnd()) {
                        stationCardHolder.compSep.setVisibility(View.VISIBLE);
                    } else {
                        stationCardHolder.compSep.setVisibility(View.GONE);
                    }
                    break;
                // The braces give this case its own scope. Without them, the String startTime and
                // endTime declared here would stay in scope for later cases, where nested blocks
                // declare long startTime and long endTime, and Java rejects such redeclarations.
                case CardAdapterModel.SHOW_TYPE_PROGRAM_CARD: {
                    content = model.getContent();
                    ProgramCardHolder programCardHolder = (ProgramCardHolder) viewHolder;
                    if (model.isEnd()) {
                        programCardHolder.compSep.setVisibility(View.VISIBLE);
                        programCardHolder.bottomLineShort.setVisibility(View.GONE);
                    } else {
                        programCardHolder.compSep.setVisibility(View.GONE);
                        programCardHolder.bottomLineShort.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(content.getAvatar())) {
                        Uri headUrl = Uri.parse(content.getAvatar());
                        ImageUtils2.loadDraweeImageWithTag(programCardHolder.sdvLiveLogo, headUrl, 0, 0,imageTag);
                    } else {
                        Uri headUrl = Uri.parse("");
                        ImageUtils2.loadDraweeImageWithTag(programCardHolder.sdvLiveLogo, headUrl, 0, 0,imageTag);
                    }
                    programCardHolder.tvLiveTitle.setText(content.getPublisherName());
                    programCardHolder.content.setText(content.getTitle());
                    // startTime and endTime are epoch milliseconds held as strings, shown as HH:mm
                    // in the device's default time zone. An empty value stays the empty string, so
                    // a program with only an end time shows "-" followed by that time.
                    String startTime = content.getStartTime();
                    String endTime = content.getEndTime();
                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    if (!TextUtils.isEmpty(startTime)) {
                        long longStartTime = Long.valueOf(startTime);
                        startTime = sf.format(new Date(longStartTime));
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        long longEndTime = Long.valueOf(endTime);
                        endTime = sf.format(new Date(longEndTime));
                    }
                    programCardHolder.tvTime.setText(startTime + "-" + endTime);
                    programCardHolder.listItemPart.setTag(content);
                    programCardHolder.listItemPart.setOnClickListener(contentClickListener);
                    break;
                }
                // One-column topics show the tag name as "#name#" and its live count followed by a
                // fixed suffix. The row is tagged with the CardTagModel for topicClickListener.
                // The separators are updated for any list type, but the tag fields only for
                // TAG_TYPE.
                case CardAdapterModel.SHOW_TYPE_ONE_COLUMN_TOPIC:
                    final OneColumnTopicCardHolder oneColumnTopicCardHolder = (OneColumnTopicCardHolder) viewHolder;
                    if (listType == CompModel.TAG_TYPE) {
                        CardTagModel tag = model.getTag();
                        oneColumnTopicCardHolder.topic1.setText("#" + tag.getName() + "#");
                        oneColumnTopicCardHolder.tvWatchNum.setText(tag.getLiveNum() + "人观看");
                        oneColumnTopicCardHolder.llItem.setTag(tag);
                        oneColumnTopicCardHolder.llItem.setOnClickListener(topicClickListener);
                    }
                    if (model.isEnd()) {
                        oneColumnTopicCardHolder.itemSep.setVisibility(View.GONE);
                        oneColumnTopicCardHolder.compSep.setVisibility(View.VISIBLE);
                    } else {
                        oneColumnTopicCardHolder.itemSep.setVisibility(View.VISIBLE);
                        oneColumnTopicCardHolder.compSep.setVisibility(View.GONE);
                    }
                    break;
                // The password card only wires its button; this adapter gives pswClickListener no
                // tag.
                case CardAdapterModel.SHOW_TYPE_PSW:
                    final CompanyPSWCardHolder companyPSWCardHolder = (CompanyPSWCardHolder) viewHolder;
                    companyPSWCardHolder.btnPsw.setOnClickListener(pswClickListener);
                    break;
                // The expanded state lives in the open view's tag as a Boolean. The tag belongs to
                // the holder's view, not to the item, so a recycled holder carries its expanded
                // state over to the next description card it shows.
                case CardAdapterModel.SHOW_TYPE_DESCRIBE:
                    final DescribeCardHolder holder = (DescribeCardHolder) viewHolder;
                    holder.tvDescribe.setText(model.getDescripton());
                    // A null tag means a freshly created holder. It starts collapsed at two lines
                    // with the tag set to false, and the click handler relies on that value
                    // because it unboxes the tag.
                    if (holder.open.getTag() == null) {
                        holder.open.setTag(false);
                        holder.tvDescribe.setMaxLines(2);
                        holder.open.setText("[展开]");
                    } else {
                        if ((boolean) holder.open.getTag()) {
                            holder.tvDescribe.setMaxLines(10);
                            holder.open.setText("[收起]");
                        } else {
                            holder.tvDescribe.setMaxLines(2);
                            holder.open.setText("[展开]");
                        }
                    }
                    // Each tap flips the Boolean tag and switches between 2 and 10 visible lines,
                    // with the matching link text.
                    holder.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((boolean) v.getTag()) {
                                holder.tvDescribe.setMaxLines(2);
                                holder.open.setText("[展开]");
                                v.setTag(false);
                            } else {
                                holder.tvDescribe.setMaxLines(10);
                                holder.open.setText("[收起]");
                                v.setTag(true);
                            }
                        }
                    });
                    break;
                // Anchor ranking rows come from the model's single publisher. Each shows a medal
                // image or number for the rank, a name, a popularity value, a gender icon and a
                // level badge.
                case CardAdapterModel.SHOW_TYPE_ANCHOR:
                    final AnchorCardHolder holder1 = (AnchorCardHolder) viewHolder;
                    CardPublisherModel pulisher = model.getPulisher();
                    if (pulisher != null) {
                        if (TextUtils.isEmpty(pulisher.getAvatar())) {
                            ImageUtils2.loadDraweeResource(holder1.sdZhuboImg, R.drawable.no_head);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(holder1.sdZhuboImg, Uri.parse(pulisher.getAvatar()), 0, 0,imageTag);
                        }
                        // Ranks 1 to 3 use a medal background with empty text. Other ranks clear
                        // the background and show the number, so rank 7 shows "7".
                        if (pulisher.getRank() == 1) {
                            holder1.tvRank.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_one));
                            holder1.tvRank.setText("");
                        } else if (pulisher.getRank() == 2) {
                            holder1.tvRank.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_two));
                            holder1.tvRank.setText("");
                        } else if (pulisher.getRank() == 3) {
                            holder1.tvRank.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_three));
                            holder1.tvRank.setText("");
                        } else {
                            holder1.tvRank.setBackgroundDrawable(null);
                            holder1.tvRank.setText(pulisher.getRank() + "");
                        }
                        holder1.tvStation.setText(pulisher.getName());
                        holder1.tvNowProgram.setText(pulisher.getPopularityValue() + "人气");
                        // gender 1 selects the male icon; every other value, 0 included, gets the
                        // female one.
                        if (pulisher.getGender() == 1) {
                            holder1.ivGender.setImageDrawable(context.getResources().getDrawable(R.drawable.img_center_male));
                        } else {
                            holder1.ivGender.setImageDrawable(context.getResources().getDrawable(R.drawable.img_center_woman));
                        }
                        holder1.tvLevel.setText(pulisher.getUserLevel() + "");
                        // level starts at 0, and a userLevel that fails to parse leaves it at 0.
                        // The badge steps at 20, 30 and 40: a level of 25 picks the second badge,
                        // 39 the third, 40 the crown, and a failed parse the first.
                        int level = 0;
                        try {
                            level = Integer.valueOf(pulisher.getUserLevel());
                        } catch (NumberFormatException e) {
                        } catch (Exception e2) {

                        }
                        if (level < 20) {
                            holder1.tvLevel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_center_level_red_hearts));
                        } else if (level < 30) {
                            holder1.tvLevel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_center_level_clover));
                        } else if (level < 40) {
                            holder1.tvLevel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_center_level_stars));
                        } else {
                            holder1.tvLevel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_center_level_crown));
                        }
                        // Row taps go to anchorClickListener with the CardPublisherModel as tag,
                        // and they are attached only once that listener has been set.
                        if (anchorClickListener != null) {
                            holder1.content.setOnClickListener(anchorClickListener);
                            holder1.content.setTag(pulisher);
                        }
                        // On the last card of a group the group separator is shown, except when
                        // the row is also the last item of the whole list, so the list does not
                        // end with a separator.
                        if (model.isEnd()) {
                            if (position != getItemCount() - 1) {
                                holder1.compSep.setVisibility(View.VISIBLE);
                            } else {
                                holder1.compSep.setVisibility(View.GONE);
                            }
                            holder1.lineSep.setVisibility(View.GONE);
                        } else {
                            holder1.compSep.setVisibility(View.GONE);
                            holder1.lineSep.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // The announcement carousel gets the model's announce list; it was already started
                // in onCreateViewHolder.
                case CardAdapterModel.SHOW_TYPE_ANNOUNCE_BANNER:
                    CarouselViewHolder carouselViewHolder = (CarouselViewHolder) viewHolder;
                    carouselViewHolder.carouselView.setList(model.getAnnounceModels());
                    break;
                // Plain booking rows show a title, a description, a relative start time and one of
                // two icons: the book button or ivBooked. The icon is chosen from startTime, the
                // device clock and isBooked.
                case CardAdapterModel.SHOW_BOOK_NORMAL:
                    BookNormalViewHolder bookNormalViewHolder = (BookNormalViewHolder) viewHolder;
                    content = model.getContent();
                    if (content != null) {
                        if (!TextUtils.isEmpty(content.getTitle())) {
                            bookNormalViewHolder.tvTitle.setText(content.getTitle());
                        } else {
                            bookNormalViewHolder.tvTitle.setText("");
                        }
                        if (!TextUtils.isEmpty(content.getDescription())) {
                            bookNormalViewHolder.tvDesc.setText(content.getDescription());
                        } else {
                            bookNormalViewHolder.tvDesc.setText("");
                        }

                        // With no startTime, the time row and both icons are hidden.
                        if (TextUtils.isEmpty(content.getStartTime())) {
                            bookNormalViewHolder.llTime.setVisibility(View.GONE);
                            bookNormalViewHolder.ivBook.setVisibility(View.GONE);
                            bookNormalViewHolder.ivBooked.setVisibility(View.GONE);
                        } else {
                            // -1 marks a startTime that is not a number. It ends in the last
                            // branch below, which hides both icons.
                            long startTime = -1;
                            try {
                                startTime = Long.valueOf(content.getStartTime());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // A positive start time is shown relative to now by
                            // TimeUtils.formatRelativeTime.
                            if (startTime > 0) {
                                String s = TimeUtils.formatRelativeTime(startTime);
                                bookNormalViewHolder.llTime.setVisibility(View.VISIBLE);
                                bookNormalViewHolder.tvTime.setText(s);
                            } else {
                                bookNormalViewHolder.llTime.setVisibility(View.GONE);
                                bookNormalViewHolder.tvTime.setText("");
                            }
                            // ivBooked and ivBook both carry the content as tag, so whichever icon
                            // is shown hands the content to its listener.
                            bookNormalViewHolder.ivBooked.setTag(content);
                            if (contentClickListener != null) {
                                bookNormalViewHolder.ivBooked.setOnClickListener(contentClickListener);
                            }
                            bookNormalViewHolder.ivBook.setTag(content);
                            if (startTime > 0) {
                                // Worked example: a start one hour ahead with isBooked false shows
                                // the book button, wired to bookClickListener. The same start one
                                // hour ago shows ivBooked, wired to contentClickListener.
                                if ((System.currentTimeMillis() - startTime) > 0) {
                                    bookNormalViewHolder.ivBooked.setVisibility(View.VISIBLE);
                                    bookNormalViewHolder.ivBook.setVisibility(View.GONE);
                                } else {
                                    if (content.isBooked()) {
                                        bookNormalViewHolder.ivBook.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_booked));
                                        bookNormalViewHolder.ivBook.setVisibility(View.VISIBLE);
                                        bookNormalViewHolder.ivBooked.setVisibility(View.GONE);
                                        // Clearing the listener makes the booked icon ignore taps,
                                        // since the view may still hold bookClickListener from an
                                        // earlier bind.
                                        bookNormalViewHolder.ivBook.setOnClickListener(null);
                                    } else {
                                        bookNormalViewHolder.ivBook.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_book_2));
                                        bookNormalViewHolder.ivBook.setVisibility(View.VISIBLE);
                                        bookNormalViewHolder.ivBooked.setVisibility(View.GONE);
                                        if (bookClickListener != null) {
                                            bookNormalViewHolder.ivBook.setOnClickListener(bookClickListener);

                                        }
                                    }
                                }
                            } else if (startTime == 0) {
                                // A startTime of exactly 0 shows ivBooked, as a past start does,
                                // but hides the time row.
                                bookNormalViewHolder.ivBook.setVisibility(View.GONE);
                                bookNormalViewHolder.ivBooked.setVisibility(View.VISIBLE);
                            } else {
                                bookNormalViewHolder.ivBook.setVisibility(View.GONE);
                                bookNormalViewHolder.ivBooked.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                // Booking rows for a publisher's live show display an avatar, a title, a name, a
                // fixed label, the follow icons and a relative begin time.
                case CardAdapterModel.SHOW_BOOK_LIVE:
                    BookLiveViewHolder bookLiveViewHolder = (BookLiveViewHolder) viewHolder;
                    CardPublisherModel model1 = model.getPulisher();
                    if (model1 != null) {
                        if (!TextUtils.isEmpty(model1.getAvatar())) {
                            ImageUtils2.loadDraweeImageWithTag(bookLiveViewHolder.ivAnchorImg, Uri.parse(model1.getAvatar()), avatarWidth, avatarHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeResource(bookLiveViewHolder.ivAnchorImg, R.drawable.no_head);
                        }

                        if (TextUtils.isEmpty(model1.getTitle())) {
                            bookLiveViewHolder.tvTitle.setText("");
                        } else {
                            bookLiveViewHolder.tvTitle.setText(model1.getTitle());
                        }
                        if (TextUtils.isEmpty(model1.getName())) {
                            bookLiveViewHolder.tvName.setText("");
                        } else {
                            bookLiveViewHolder.tvName.setText(model1.getName());
                        }
                        bookLiveViewHolder.tvLiveTitle.setText("为您直播");
                        // The follow icon carries the CardPublisherModel as tag for
                        // attentionListener. The people-live card hands that same listener a
                        // CardLiveModel, so the listener receives both types.
                        bookLiveViewHolder.ivAttention.setTag(model1);
                        if (attentionListener != null) {
                            bookLiveViewHolder.ivAttention.setOnClickListener(attentionListener);
                        }
                        // isfollow "1" swaps the follow icon for the followed icon; any other
                        // value shows the follow icon.
                        if ("1".equals(model1.getIsfollow())) {
                            bookLiveViewHolder.ivAttentioned.setVisibility(View.VISIBLE);
                            bookLiveViewHolder.ivAttention.setVisibility(View.GONE);
                        } else {
                            bookLiveViewHolder.ivAttentioned.setVisibility(View.GONE);
                            bookLiveViewHolder.ivAttention.setVisibility(View.VISIBLE);
                        }
                        // A positive beginTime shows a relative time. Zero or less hides the time
                        // row and blanks its text.
                        if (model1.getBeginTime() > 0) {
                            String s = TimeUtils.formatRelativeTime(model1.getBeginTime());
                            bookLiveViewHolder.llTime.setVisibility(View.VISIBLE);
                            bookLiveViewHolder.tvTime.setText(s);
                        } else {
                            bookLiveViewHolder.llTime.setVisibility(View.GONE);
                            bookLiveViewHolder.tvTime.setText("");
                        }
                    }
                    break;
                // Vote cards show either a result label or a live countdown in the status area,
                // plus a row per option. Each row shows the option's picture, name, vote count,
                // percentage bar and vote button, depending on whether the user has voted, whether
                // the vote has ended and whether voting is restricted.
                case CardAdapterModel.SHOW_INTERACT_VOTE:
                    CardResInteraction resInteraction = model.getResInteraction();
                    if (resInteraction != null) {/*投票*/
                        VoteViewHolder voteViewHolder = (VoteViewHolder) viewHolder;
                        voteViewHolder.tvVoteTitle.setText(resInteraction.getTitle());

                        // The clock is read once, so the status line and every option row below
                        // judge "ended" against the same instant, comparing endTime with
                        // currentTimeMillis in milliseconds.
                        long endTime = resInteraction.getEndTime();
                        Calendar calendar = Calendar.getInstance();
                        long currentTimeMillis = calendar.getTimeInMillis();
                        // isEntered returns a string, and only "1" counts as entered. A user who
                        // has voted sees the ended label after endTime and the voted label before
                        // it, with no countdown.
                        if ("1".equals(resInteraction.isEntered())) {
                            if (currentTimeMillis > endTime) {
                                voteViewHolder.tvStatus.setText("已结束");
                            } else {
                                voteViewHolder.tvStatus.setText("已投票");
                            }
                            voteViewHolder.tvCountdown.setTag(null);
                            voteViewHolder.tvStatus.setVisibility(View.VISIBLE);
                            voteViewHolder.tvCountdown.setVisibility(View.GONE);
                        } else {
                            // For a user who has not voted, overplusTime decides the status. Zero
                            // or less shows the ended label, and a positive value shows a
                            // countdown formatted by TimeUtils.formatCountdown.
                            if (resInteraction.getOverplusTime() <= 0) {
                                voteViewHolder.tvStatus.setText("已结束");
                                voteViewHolder.tvCountdown.setTag(null);
                                voteViewHolder.tvStatus.setVisibility(View.VISIBLE);
                                voteViewHolder.tvCountdown.setVisibility(View.GONE);
                            } else {
                                String countdown = TimeUtils.formatCountdown(resInteraction.getOverplusTime());
                                if (TextUtils.isEmpty(countdown)) {
                                    voteViewHolder.tvCountdown.setText(countdown);
                                    voteViewHolder.tvCountdown.setVisibility(View.GONE);
                                } else {
                                    voteViewHolder.tvCountdown.setText(countdown);
                                    voteViewHolder.tvCountdown.setVisibility(View.VISIBLE);
                                }
                                // This tag keeps the countdown running in updateCountdowns. The
                                // entered and ended branches set it to null, which stops the
                                // updates for this view.
                                voteViewHolder.tvCountdown.setTag(resInteraction);
                                voteViewHolder.tvStatus.setVisibility(View.GONE);
                                voteViewHolder.tvCountdown.setVisibility(View.VISIBLE);
                            }
                        }
                        // The alert line is the interaction's tips. isRestricted is read here for
                        // use in the option rows below.
                        StringBuffer alertBuffer = new StringBuffer();
                        String isRestricted = resInteraction.getIsRestricted();
                        alertBuffer.append(resInteraction.getTips());
                        voteViewHolder.tvAlert.setText(alertBuffer.toString());
                        LinearLayout llChoices = voteViewHolder.llChoices;
                        List<ChoiceOption> options = resInteraction.getList();
                        int totalChoiceNum = options.size();
                        int hasChoiceNum = llChoices.getChildCount();

                        // totelSum is the sum of the option totals, with a total that is null or
                        // not a number counted as 0. For totals "30", "10" and "x" the sum is 40.
                        int totelSum = 0;
                        for (ChoiceOption option : options) {
                            String total = option.getTotal();
                            int sum = 0;
                            try {
                                sum = Integer.valueOf(total);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            totelSum += sum;
                        }

                        // Option rows are reused: llChoices keeps the rows inflated on earlier
                        // binds of this holder, so only the shortfall is inflated. Worked example:
                        // a holder that showed five options and now binds three adds no rows and
                        // hides rows 3 and 4, while one that showed two and now binds four adds
                        // two.
                        if (totalChoiceNum > hasChoiceNum) {
                            int addNum = totalChoiceNum - hasChoiceNum;
                            for (int i = 0; i < addNum; i++) {
                                // New rows are added to llChoices and to choiceHolders in the same
                                // order, so holder i drives child row i.
                                View choiceView = LayoutInflater.from(context).inflate(R.layout.view_vote_choice, null);
                                VoteChoiceViewHolder choiceViewHolder = new VoteChoiceViewHolder(choiceView);
                                voteViewHolder.llChoices.addView(choiceView);
                                if (voteViewHolder.choiceHolders != null) {
                                    voteViewHolder.choiceHolders.add(choiceViewHolder);
                                } else {
                                    voteViewHolder.choiceHolders = new ArrayList<>();
                                    voteViewHolder.choiceHolders.add(choiceViewHolder);
                                }
                            }
                        }

                        int size = voteViewHolder.choiceHolders.size();

                        for (int i = 0; i < size; i++) {
                            VoteChoiceViewHolder voteChoiceViewHolder = voteViewHolder.choiceHolders.get(i);
                            // Rows beyond the option count stay in the layout, but they are GONE
                            // and skip the rest of the loop.
                            if (i < totalChoiceNum) {
                                voteChoiceViewHolder.rlChoiceOption.setVisibility(View.VISIBLE);
                            } else {
                                voteChoiceViewHolder.rlChoiceOption.setVisibility(View.GONE);
                                continue;
                            }
                            final ChoiceOption choice = options.get(i);
                            // Stamps the interaction id onto the option object itself, so the
                            // option tagged on the vote button below carries the id of its vote.
                            choice.setToupiaoId(resInteraction.getId());
                            if (TextUtils.isEmpty(choice.getPic())) {
                                ImageUtils2.loadDraweeImageWithTag(voteChoiceViewHolder.sdvImg, Uri.parse(""), avatarWidth, avatarHeight,imageTag);
                            } else {
                                ImageUtils2.loadDraweeImageWithTag(voteChoiceViewHolder.sdvImg, Uri.parse(choice.getPic()), avatarWidth, avatarHeight,imageTag);
                            }
                            // A tap on an option picture opens that option's user profile when the
                            // option has a uid; options without one ignore the tap.
                            voteChoiceViewHolder.sdvImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String uid = choice.getUid();
                                    if (!TextUtils.isEmpty(uid)) {
                                        Intent sengIntent = new Intent(context, HomepageActivity.class);
                                        sengIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        sengIntent.putExtra("anchor_id", uid);
                                        context.startActivity(sengIntent);
                                    }

                                }
                            });
                            voteChoiceViewHolder.tvName.setText(choice.getName());
                            // The vote button gets three keyed tags: the option, the interaction
                            // and the row's tv_add_one TextView, which voteOptionListener can read
                            // back under the same ids. None of them are set while
                            // voteOptionListener is null.
                            if (voteOptionListener != null) {
                                voteChoiceViewHolder.ivZhichi.setTag(R.id.key_toupiao_option_data, choice);
                                voteChoiceViewHolder.ivZhichi.setTag(R.id.key_toupiao_data, resInteraction);
                                voteChoiceViewHolder.ivZhichi.setTag(R.id.key_data_1, voteChoiceViewHolder.tv_add_one);
                                voteChoiceViewHolder.ivZhichi.setOnClickListener(voteOptionListener);

                            }
                            // The percentage is the option's share of totelSum by integer
                            // division: 30 of 40 gives 3000 / 40 = 75. A zero sum or a non-numeric
                            // total throws, the exception is caught, and progress stays 0.
                            if ("1".equals(resInteraction.isEntered())) {
                                int progress = 0;
                                try {
                                    progress = Integer.valueOf(choice.getTotal()) * 100 / totelSum;
                                    FileLogger.logError("dev,isEntered progress = " + progress);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // After endTime the row shows the results (bar, count and
                                // percentage) and hides the vote button.
                                if (currentTimeMillis > endTime) {
                                    RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                    params11.setMargins(0, DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 2.0F), 0);

                                    voteChoiceViewHolder.firstBar.setProgress(progress);
                                    voteChoiceViewHolder.firstBar.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvRate.setText(choice.getTotal());
                                    voteChoiceViewHolder.tvRate.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvZhichiRate.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvZhichiRate.setText("(" + progress + "%)");
                                    voteChoiceViewHolder.ivZhichi.setVisibility(View.GONE);
                                } else {
                                    // Before endTime, a user who has voted sees the bar and the
                                    // count. With isRestricted "0" the percentage stays hidden and
                                    // the vote button stays visible; any other value shows the
                                    // percentage and hides the button.
                                    if ("0".equals(isRestricted)) {
                                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                        params1.setMargins(0, DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 2.0F), 0);

                                        voteChoiceViewHolder.firstBar.setProgress(progress);
                                        voteChoiceViewHolder.firstBar.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvRate.setText(choice.getTotal());
                                        voteChoiceViewHolder.tvRate.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvZhichiRate.setVisibility(View.GONE);
                                        voteChoiceViewHolder.ivZhichi.setVisibility(View.VISIBLE);
                                    } else {
                                        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                        params11.setMargins(0, DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 2.0F), 0);
                                        voteChoiceViewHolder.firstBar.setProgress(progress);
                                        voteChoiceViewHolder.firstBar.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvRate.setText(choice.getTotal());
                                        voteChoiceViewHolder.tvRate.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvZhichiRate.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvZhichiRate.setText("(" + progress + "%)");
                                        voteChoiceViewHolder.ivZhichi.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A user who has not voted sees the results after endTime or once
                                // overplusTime has run out. Otherwise the bar, count and
                                // percentage are hidden, the vote button is shown, and the row
                                // content moves down to a 16 dp top margin instead of 4 dp.
                                int progress = 0;
                                try {
                                    progress = Integer.valueOf(choice.getTotal()) * 100 / totelSum;
                                    FileLogger.logError("dev,noEntered progress = " + progress);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                if (currentTimeMillis > endTime) {
                                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                    params1.setMargins(0, DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 2.0F), 0);
                                    voteChoiceViewHolder.firstBar.setProgress(progress);
                                    voteChoiceViewHolder.firstBar.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvRate.setText(choice.getTotal());
                                    voteChoiceViewHolder.tvRate.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvZhichiRate.setVisibility(View.VISIBLE);
                                    voteChoiceViewHolder.tvZhichiRate.setText("(" + progress + "%)");
                                    voteChoiceViewHolder.ivZhichi.setVisibility(View.GONE);
                                } else {
                                    if (resInteraction.getOverplusTime() <= 0) {
                                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                        params1.setMargins(0, DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 2.0F), 0);
                                        voteChoiceViewHolder.firstBar.setProgress(progress);
                                        voteChoiceViewHolder.firstBar.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvRate.setText(choice.getTotal());
                                        voteChoiceViewHolder.tvRate.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.tvZhichiRate.setText("(" + progress + "%)");
                                        voteChoiceViewHolder.tvZhichiRate.setVisibility(View.VISIBLE);
                                        voteChoiceViewHolder.ivZhichi.setVisibility(View.GONE);
                                    } else {
                                        // The larger top margin is set only in this pre-vote
                                        // layout. Every other branch sets 4 dp back, so a recycled
                                        // row does not keep the 16 dp margin.
                                        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) voteChoiceViewHolder.rl_choise_content.getLayoutParams();
                                        params11.setMargins(0, DensityUtil.dp2px(context, 16.0F), DensityUtil.dp2px(context, 2.0F), 0);

                                        voteChoiceViewHolder.firstBar.setVisibility(View.GONE);
                                        voteChoiceViewHolder.tvRate.setVisibility(View.GONE);
                                        voteChoiceViewHolder.tvZhichiRate.setVisibility(View.GONE);
                                        voteChoiceViewHolder.ivZhichi.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                    }
                    break;
                case CardAdapterModel.SHOW_INTERACT_GUESS_1_vs_1:
                    // Guess cards cover a two-sided match. They show a collect or watch button, a
                    // status line with an action button, two team columns, and a result area that
                    // holds either the scheduled time or the final score and winner.
                    CardResInteraction guessInteraction = model.getResInteraction();
                    if (guessInteraction != null) {
                        VSGuessViewHolder vsGuessViewHolder = (VSGuessViewHolder) viewHolder;
                        Calendar calendar1 = Calendar.getInstance();
                        // l is the current device time in milliseconds, used for every time
                        // comparison on this card.
                        long l = calendar1.getTimeInMillis();
                        // Without a contentId there is nothing to collect or watch, so the button
                        // is hidden.
                        if (TextUtils.isEmpty(guessInteraction.getContentId())) {
                            vsGuessViewHolder.cbCollection.setVisibility(View.GONE);
                        } else {
                            // Both button states share one click listener. key_data_1 carries the
                            // interaction, and key_data_2 holds "1" or "2" so the listener can
                            // tell the two actions apart. Before the play start time, a card that
                            // is already collected hides the button.
                            if (l < guessInteraction.getPlayStratTime()) {
                                if (guessInteraction.isCollected()) {
                                    vsGuessViewHolder.cbCollection.setVisibility(View.GONE);
                                } else {
                                    vsGuessViewHolder.cbCollection.setText("预约");
                                    vsGuessViewHolder.cbCollection.setVisibility(View.VISIBLE);
                                    vsGuessViewHolder.cbCollection.setTag(R.id.key_data_1, guessInteraction);
                                    vsGuessViewHolder.cbCollection.setTag(R.id.key_data_2, "1");
                                    if (guessClickListener != null) {
                                        vsGuessViewHolder.cbCollection.setOnClickListener(guessClickListener);
                                    }
                                }


                            } else {
                                // From the play start time on, the button becomes the watch
                                // action, whether or not the card was collected.
                                vsGuessViewHolder.cbCollection.setText("观看");
                                vsGuessViewHolder.cbCollection.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.cbCollection.setTag(R.id.key_data_1, guessInteraction);
                                vsGuessViewHolder.cbCollection.setTag(R.id.key_data_2, "2");
                                if (guessClickListener != null) {
                                    vsGuessViewHolder.cbCollection.setOnClickListener(guessClickListener);
                                }
                            }
                        }

                        // When guessButtonListener is set, the action button gets the interaction
                        // as its tag. endTime decides only the button text and the status label:
                        // in progress before endTime, ended from then on.
                        long endTime = guessInteraction.getEndTime();
                        if (guessButtonListener != null) {
                            vsGuessViewHolder.tvBtn.setTag(guessInteraction);
                            vsGuessViewHolder.tvBtn.setOnClickListener(guessButtonListener);
                        }
                        if (endTime > l) {
                            vsGuessViewHolder.tvStatus.setText("竞猜进行中");
                            vsGuessViewHolder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_guess_status));
                            vsGuessViewHolder.tvBtn.setText("参与竞猜");
                        } else {
                            vsGuessViewHolder.tvStatus.setText("竞猜已结束");
                            vsGuessViewHolder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_guess_status_2));
                            vsGuessViewHolder.tvBtn.setText("查看结果");
                        }
                        // An empty title falls back to a fixed text.
                        if (TextUtils.isEmpty(guessInteraction.getTitle())) {
                            vsGuessViewHolder.tvTitle.setText("竞猜活动");
                        } else {
                            vsGuessViewHolder.tvTitle.setText(guessInteraction.getTitle());
                        }

                        // Arranges up to three options into left team (option0), right team
                        // (option1) and draw (option2). With three options, the one whose isShow
                        // is not "1" becomes the draw. For [A "0", B "1", C "1"] the result is
                        // left B, right C, draw A. For [A "1", B "0", C "1"] it is left A, right
                        // C, draw B. Two options map straight to left and right, with no draw.
                        List<ChoiceOption> choiceOptions = guessInteraction.getList();

                        ChoiceOption option0 = null;
                        ChoiceOption option1 = null;
                        ChoiceOption option2 = null;
                        if (choiceOptions.size() == 3) {
                            option0 = choiceOptions.get(0);
                            if ("1".equals(option0.getIsShow())) {
                                option1 = choiceOptions.get(1);
                                if ("1".equals(option1.getIsShow())) {
                                    option2 = choiceOptions.get(2);
                                } else {
                                    option1 = choiceOptions.get(2);
                                    option2 = choiceOptions.get(1);

                                }
                            } else {
                                option2 = choiceOptions.get(0);
                                option0 = choiceOptions.get(1);
                                option1 = choiceOptions.get(2);
                            }
                        } else if (choiceOptions.size() == 2) {
                            option0 = choiceOptions.get(0);
                            option1 = choiceOptions.get(1);
                        }
                        // A gameEndTime in the future shows the match time as month-day plus
                        // hour-minute, the default team backgrounds, placeholder score images and
                        // no draw marker.
                        long gameEndTime = guessInteraction.getGameEndTime();

                        if (gameEndTime > l) {
                            vsGuessViewHolder.tvTime.setText(TimeUtils.formatMonthDay(gameEndTime) + " " + TimeUtils.formatHourMinute(gameEndTime));
                            vsGuessViewHolder.viewLeftTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_team));
                            vsGuessViewHolder.viewLeftTeam.setVisibility(View.VISIBLE);
                            vsGuessViewHolder.viewRightTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_team));
                            vsGuessViewHolder.viewRightTeam.setVisibility(View.VISIBLE);
                            vsGuessViewHolder.viewPingju.setVisibility(View.GONE);
                            vsGuessViewHolder.tvPingju.setVisibility(View.GONE);

                            vsGuessViewHolder.tvNumber1.setText("");
                            vsGuessViewHolder.tvNumber1.setBackground(context.getResources().getDrawable(R.drawable.wenzi_v));
                            vsGuessViewHolder.tvNumber2.setText("");
                            vsGuessViewHolder.tvNumber2.setBackground(context.getResources().getDrawable(R.drawable.venzi_s));
                        } else {
                            vsGuessViewHolder.tvTime.setText("比赛已结束");
                            // A finished match shows the score split on ":". For example, "3:1"
                            // puts 3 and 1 in the two number fields with no background. An empty
                            // score, or one such as "3-1" that does not split into two parts,
                            // keeps the placeholder images.
                            String score = guessInteraction.getScore();
                            String[] split = null;

                            if (!TextUtils.isEmpty(score)) {
                                split = score.split(":");
                            }
                            if (split != null && split.length == 2) {
                                vsGuessViewHolder.tvNumber1.setText(split[0]);
                                vsGuessViewHolder.tvNumber1.setBackground(null);
                                vsGuessViewHolder.tvNumber2.setText(split[1]);
                                vsGuessViewHolder.tvNumber2.setBackground(null);
                            } else {
                                vsGuessViewHolder.tvNumber1.setText("");
                                vsGuessViewHolder.tvNumber1.setBackground(context.getResources().getDrawable(R.drawable.wenzi_v));
                                vsGuessViewHolder.tvNumber2.setText("");
                                vsGuessViewHolder.tvNumber2.setBackground(context.getResources().getDrawable(R.drawable.venzi_s));
                            }

                            // The winner is read from isWin "1", checked for left, then right,
                            // then draw. A win switches the losing side to its lose background. A
                            // draw hides both team backgrounds and shows the draw marker. With no
                            // winner, both team colors stay.
                            if ("1".equals(option0.getIsWin())) {
                                vsGuessViewHolder.viewLeftTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_team));
                                vsGuessViewHolder.viewLeftTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewRightTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_right_lose));
                                vsGuessViewHolder.viewRightTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewPingju.setVisibility(View.GONE);
                                vsGuessViewHolder.tvPingju.setVisibility(View.GONE);
                            } else if ("1".equals(option1.getIsWin())) {
                                vsGuessViewHolder.viewLeftTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_left_lose));
                                vsGuessViewHolder.viewLeftTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewRightTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_team));
                                vsGuessViewHolder.viewRightTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewPingju.setVisibility(View.GONE);
                                vsGuessViewHolder.tvPingju.setVisibility(View.GONE);
                            } else if (option2 != null && "1".equals(option2.getIsWin())) {
                                vsGuessViewHolder.viewLeftTeam.setVisibility(View.GONE);
                                vsGuessViewHolder.viewRightTeam.setVisibility(View.GONE);
                                vsGuessViewHolder.viewPingju.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.tvPingju.setVisibility(View.VISIBLE);
                            } else {
                                vsGuessViewHolder.viewLeftTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_team));
                                vsGuessViewHolder.viewLeftTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewRightTeam.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_team));
                                vsGuessViewHolder.viewRightTeam.setVisibility(View.VISIBLE);
                                vsGuessViewHolder.viewPingju.setVisibility(View.GONE);
                                vsGuessViewHolder.tvPingju.setVisibility(View.GONE);
                            }
                        }

                        // The left team column shows option0 and the right column option1, each
                        // with a picture at avatar size, a name and a like count.
                        if (!TextUtils.isEmpty(option0.getPic())) {
                            ImageUtils2.loadDraweeImageWithTag(vsGuessViewHolder.sdTeam1, Uri.parse(option0.getPic()), avatarWidth, avatarHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(vsGuessViewHolder.sdTeam1, Uri.parse(""), avatarWidth, avatarHeight,imageTag);
                        }
                        vsGuessViewHolder.tvTeamName1.setText(option0.getName());
                        vsGuessViewHolder.tvTeamLikeNum1.setText(option0.getTotal());

                        if (!TextUtils.isEmpty(option1.getPic())) {
                            ImageUtils2.loadDraweeImageWithTag(vsGuessViewHolder.sdTeam2, Uri.parse(option1.getPic()), avatarWidth, avatarHeight,imageTag);
                        } else {
                            ImageUtils2.loadDraweeImageWithTag(vsGuessViewHolder.sdTeam2, Uri.parse(""), avatarWidth, avatarHeight,imageTag);
                        }
                        vsGuessViewHolder.tvTeamName2.setText(option1.getName());
                        vsGuessViewHolder.tvTeamLikeNum2.setText(option1.getTotal());
                    }
                    break;
            }
            // Ask for the next page when the list is short or six items before its end
            if ((getItemCount() < 6 || position == getItemCount() - 6) && loadMoreListener != null) {
                // Worked example: with 20 items the call fires when position 14 is bound, and
                // again whenever that position is rebound, such as when the user scrolls back.
                // With fewer than 6 items it fires on every bind, so the listener has to cope with
                // repeated calls for the same page.
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Follow taps on people-live cards and book-live rows go to this listener. It reaches only
     * cards bound after this call.
     */
    public void setAttentionListener(View.OnClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * onBindViewHolder calls this listener when binding reaches the sixth-from-last position, or
     * on any bind while the list has fewer than six items.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Receives a CardPublisherModel tag from anchor ranking rows.
     */
    public void setAnchorClickListener(View.OnClickListener anchorClickListener) {
        this.anchorClickListener = anchorClickListener;
    }

    /**
     * Receives a CardContentModel tag from content slots, book and collection cards, rank, station
     * and program rows, and the ivBooked icon.
     */
    public void setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * Advances every banner this adapter has created by one page, including banners whose holders
     * are off screen, since the list keeps them all.
     */
    public void refreshBanners() {
        for (BannerView banner : banners) {
            if (banner != null) {
                banner.scrollToNext();
            }
        }
    }

    /**
     * Receives a CardLiveModel tag from people-live cards, live slots and live collection cards.
     */
    public void setLiveClickListener(View.OnClickListener liveClickListener) {
        this.liveClickListener = liveClickListener;
    }

    /**
     * Starts every tracked carousel again; pauseCarousels is its counterpart.
     */
    public void refreshCarousels() {
        if (carousels != null) {
            for (ScrollBanner carousel : carousels) {
                if (carousel != null) {
                    carousel.start();
                }
            }
        }
    }

    /**
     * Receives a CardTagModel tag from topic links and one-column topic rows.
     */
    public void setTopicClickListener(View.OnClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    /**
     * Stops every tracked carousel, whether or not its holder is still on screen.
     */
    public void pauseCarousels() {
        if (carousels != null) {
            for (ScrollBanner carousel : carousels) {
                if (carousel != null) {
                    carousel.stop();
                }
            }
        }
    }

    /**
     * Receives the CardAdapterModel of a topic-more card, or of a title card other than the two
     * special titles.
     */
    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * The only handler for the password card's button.
     */
    public void setPswClickListener(View.OnClickListener pswClickListener) {
        this.pswClickListener = pswClickListener;
    }

    /**
     * Returns true once any banner holder has been created, even if no banner item remains in the
     * data, because banners is never cleared.
     */
    public boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    /**
     * The host calls this on its own schedule. It refreshes the text of countdown views that still
     * carry a model tag, and when a countdown has run out it rebinds the list so the card switches
     * to its ended layout. It only reads overplusTime and formats it; it does not count it down,
     * so the shown value changes only as far as the model's getOverplusTime returns a smaller
     * number on later calls.
     */
    public void updateCountdowns() {
        // secRefresh records whether any countdown ran out during this pass, so
        // notifyDataSetChanged runs at most once, however many views expire.
        boolean secRefresh = false;
        // Views with a null tag are skipped, because they match neither inner branch.
        // onBindViewHolder leaves that state on cards without a running countdown.
        for (int i = countdownViews.size() - 1; i >= 0; i--) {
            final TextView tv = countdownViews.get(i);
            // The view id tells which model the tag holds. tv_toupiao_countdown belongs to vote
            // cards and carries a CardResInteraction; tv_countdown belongs to book cards and
            // carries a CardContentModel, as set in onBindViewHolder.
            if (tv.getId() == R.id.tv_toupiao_countdown) {
                CardResInteraction interaction = (CardResInteraction) tv.getTag();
                if (interaction != null && interaction.getOverplusTime() > 0) {
                    try {
                        String timeStr = TimeUtils.formatCountdown(interaction.getOverplusTime());
                        // An empty formatted string clears both the text and the icon. Otherwise
                        // the shared countdownIcon is drawn to the left of the text.
                        if (TextUtils.isEmpty(timeStr)) {
                            tv.setText("");
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            tv.setText(timeStr);
                            if (countdownIcon == null) {
                                countdownIcon = context.getResources().getDrawable(R.drawable.icon_countdown);
                                countdownIcon.setBounds(0, 0, countdownIcon.getMinimumWidth(), countdownIcon.getMinimumHeight());// 设置边界
                            }
                            tv.setCompoundDrawablesWithIntrinsicBounds(countdownIcon, null, null, null);
                        }
                    } catch (Exception e) {
                        // A formatting failure sets the remaining time to zero and blanks the
                        // text. On the next call, the zero value takes the expiry branch below and
                        // triggers a rebind.
                        interaction.setOverplusTime(0L);
                        tv.setText("");
                    }
                } else if (interaction != null && interaction.getOverplusTime() <= 0) {
                    // On expiry the time is set to 0 and the tag cleared, so this view is skipped
                    // from now on, and the rebind after the loop lets onBindViewHolder show the
                    // ended state. Worked example: a vote reaching 0 has its tag cleared here, and
                    // the rebind finds overplusTime 0 and shows the ended label.
                    interaction.setOverplusTime(0L);
                    tv.setTag(null);
                    if (!secRefresh) {
                        secRefresh = true;
                    }
                }
            } else if (tv.getId() == R.id.tv_countdown) {
                CardContentModel content = (CardContentModel) tv.getTag();
                if (content != null && content.getOverplusTime() > 0) {
                    try {
                        tv.setText(TimeUtils.formatDurationChinese(content.getOverplusTime()));
                    } catch (Exception e) {
                        // Book countdowns fall back to a fixed zero-duration text when formatting
                        // fails. The next call then expires the view, as it does for votes.
                        content.setOverplusTime(0L);
                        tv.setText("0天0小时0分钟0秒");
                    }
                } else if (content != null && content.getOverplusTime() <= 0) {
                    content.setOverplusTime(0L);
                    tv.setTag(null);
                    if (!secRefresh) {
                        secRefresh = true;
                    }
                }
            }
        }
        // notifyDataSetChanged rebinds every card, not just the expired one, because the adapter
        // keeps no positions for its countdown views.
        if (secRefresh) {
            notifyDataSetChanged();
        }
    }

    public void setLikeClickListener(View.OnClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public void setBookClickListener(View.OnClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }


    public void setVoteOptionListener(View.OnClickListener voteOptionListener) {
        this.voteOptionListener = voteOptionListener;
    }

    public void setGuessClickListener(View.OnClickListener guessClickListener) {
        this.guessClickListener = guessClickListener;
    }

    public void setGuessButtonListener(View.OnClickListener guessButtonListener) {
        this.guessButtonListener = guessButtonListener;
    }

    /**
     * Called to ask the host for another page of items.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Wraps a BannerView made in code, so there is nothing to look up with ButterKnife.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerView bannerView;

        public BannerViewHolder(BannerView view) {
            super(view);
            bannerView = view;
        }

    }

    class PeapleLiveCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        RelativeLayout content;
        @Bind(R.id.rl_person)
        RelativeLayout rlPerson;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sdZhuboImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_now_watch)
        TextView tvNowWatch;
        @Bind(R.id.tv_watch_num)
        TextView tvWatchNum;
        @Bind(R.id.cb_like)
        TextView cbLike;
        @Bind(R.id.sd_work_img)
        SimpleDraweeView sdWorkImg;
        @Bind(R.id.tv_flag)
        TextView tvFlag;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_if_v)
        ImageView ivIfV;
        @Bind(R.id.comp_sep)
        View compSep;

        public PeapleLiveCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for the two side-by-side slots, along with the top, bottom and group
     * separators.
     */
    class TwoCompCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.line_sep_top)
        View line_sep_top;
        @Bind(R.id.line_sep_bottom)
        View line_sep_bottom;
        @Bind(R.id.content0)
        LinearLayout content0;
        @Bind(R.id.sd_work_img_0)
        SimpleDraweeView sdWorkImg0;
        @Bind(R.id.tv_title_0)
        TextView tvTitle0;
        @Bind(R.id.sp_0)
        View sp0;
        @Bind(R.id.content1)
        LinearLayout content1;
        @Bind(R.id.sd_work_img_1)
        SimpleDraweeView sdWorkImg1;
        @Bind(R.id.tv_title_1)
        TextView tvTitle1;
        @Bind(R.id.comp_sep)
        View compSep;

        public TwoCompCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for three side-by-side slots; their image heights are set once in
     * onCreateViewHolder.
     */
    class ThreeCompCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.line_sep_top)
        View line_sep_top;
        @Bind(R.id.line_sep_bottom)
        View line_sep_bottom;
        @Bind(R.id.content0)
        LinearLayout content0;
        @Bind(R.id.sd_work_img_0)
        SimpleDraweeView sdWorkImg0;
        @Bind(R.id.tv_title_0)
        TextView tvTitle0;
        @Bind(R.id.sp_0)
        View sp0;
        @Bind(R.id.content1)
        LinearLayout content1;
        @Bind(R.id.sd_work_img_1)
        SimpleDraweeView sdWorkImg1;
        @Bind(R.id.tv_title_1)
        TextView tvTitle1;
        @Bind(R.id.sp_1)
        View sp1;
        @Bind(R.id.content2)
        LinearLayout content2;
        @Bind(R.id.sd_work_img_2)
        SimpleDraweeView sdWorkImg2;
        @Bind(R.id.tv_title_2)
        TextView tvTitle2;
        @Bind(R.id.comp_sep)
        View compSep;

        public ThreeCompCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for both states of the book card. tvCountdown is also in countdownViews, so
     * its tag decides whether updateCountdowns keeps refreshing it.
     */
    class BookCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_img_content)
        RelativeLayout rlImgContent;
        @Bind(R.id.sv_source)
        SimpleDraweeView svSource;
        @Bind(R.id.view_mask)
        View viewMask;
        @Bind(R.id.ll_countdown)
        LinearLayout llCountdown;
        @Bind(R.id.tv_countdown)
        TextView tvCountdown;
        @Bind(R.id.tv_countdown_alert)
        TextView tvCountdownAlert;
        @Bind(R.id.content)
        LinearLayout content;
        @Bind(R.id.rl_person)
        RelativeLayout rlPerson;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sdZhuboImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_booked_nums)
        TextView tvBookedNums;
        @Bind(R.id.tv_watch_num)
        TextView tvWatchNum;
        @Bind(R.id.cb_like)
        TextView cbLike;
        @Bind(R.id.sd_work_img)
        SimpleDraweeView sdWorkImg;
        @Bind(R.id.tv_entrance_ticket)
        TextView tvEntranceTicket;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_flag)
        TextView tvFlag;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_describe)
        TextView tvDescribe;
        @Bind(R.id.btn_book)
        Button btnBook;
        @Bind(R.id.iv_if_v)
        ImageView ivIfV;
        @Bind(R.id.comp_sep)
        View compSep;

        public BookCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for one wide image with a caption.
     */
    class CollectionCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        View content;
        @Bind(R.id.sd_work_img)
        SimpleDraweeView sdWorkImg;
        @Bind(R.id.tv_zhuanti)
        TextView tvZhuanti;
        @Bind(R.id.tv_describe)
        TextView tvDescribe;
        @Bind(R.id.comp_sep)
        View compSep;

        public CollectionCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * topic1 and topic2 show the first and second tag of a topic card.
     */
    class TopicCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sep)
        View itemSep;
        @Bind(R.id.topic_1)
        TextView topic1;
        @Bind(R.id.topic_2)
        TextView topic2;
        @Bind(R.id.comp_sep)
        View compSep;

        public TopicCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Uses the same ids as TopicCardHolder, but here topic2 acts as the more button.
     */
    class TopicMoreCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sep)
        View itemSep;
        @Bind(R.id.topic_1)
        TextView topic1;
        @Bind(R.id.topic_2)
        TextView topic2;
        @Bind(R.id.comp_sep)
        View compSep;

        public TopicMoreCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds the views for a group header. ivIcon and sdvIcon are alternatives, and one of them is
     * shown per bind.
     */
    class TitleCardHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.sdv_icon)
        SimpleDraweeView sdvIcon;
        @Bind(R.id.tv_title_name)
        TextView tvTitleName;
        @Bind(R.id.tv_more)
        TextView tvMore;

        public TitleCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for one rank row, with separate row and group separators.
     */
    class ProgramRankCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        RelativeLayout content;
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.rl_content_1)
        RelativeLayout rlContent1;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sdZhuboImg;
        @Bind(R.id.tv_station)
        TextView tvStation;
        @Bind(R.id.tv_now_program)
        TextView tvNowProgram;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_peaple_num)
        TextView tvPeapleNum;
        @Bind(R.id.tv_peaple_label)
        TextView tvPeapleLabel;
        @Bind(R.id.line_sep)
        View lineSep;
        @Bind(R.id.comp_sep)
        View compSep;

        public ProgramRankCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for up to three station slots, each with a logo and a name.
     */
    class StationCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content0)
        RelativeLayout content0;
        @Bind(R.id.sd_station_img_0)
        SimpleDraweeView sdStationImg0;
        @Bind(R.id.tv_station_name_0)
        TextView tvStationName0;
        @Bind(R.id.content1)
        RelativeLayout content1;
        @Bind(R.id.sd_station_img_1)
        SimpleDraweeView sdStationImg1;
        @Bind(R.id.tv_station_name_1)
        TextView tvStationName1;
        @Bind(R.id.content2)
        RelativeLayout content2;
        @Bind(R.id.sd_station_img_2)
        SimpleDraweeView sdStationImg2;
        @Bind(R.id.tv_station_name_2)
        TextView tvStationName2;
        @Bind(R.id.comp_sep)
        View compSep;

        public StationCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * content here is the program-title TextView, not a container; taps go to listItemPart.
     */
    class ProgramCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item_part)
        RelativeLayout listItemPart;
        @Bind(R.id.sdvLiveLogo)
        SimpleDraweeView sdvLiveLogo;
        @Bind(R.id.liveProgramRow)
        LinearLayout liveProgramRow;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.comp_sep)
        View compSep;
        @Bind(R.id.bottom_line_short)
        View bottomLineShort;

        public ProgramCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * llItem is the tap target for a one-column topic row.
     */
    class OneColumnTopicCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item)
        RelativeLayout llItem;
        @Bind(R.id.item_sep)
        View itemSep;
        @Bind(R.id.comp_sep)
        View compSep;
        @Bind(R.id.tv_watch_num)
        TextView tvWatchNum;
        @Bind(R.id.topic_1)
        TextView topic1;

        public OneColumnTopicCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds the password card's single button.
     */
    class CompanyPSWCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_psw)
        Button btnPsw;

        public CompanyPSWCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The open view also stores the expanded state, through its tag.
     */
    class DescribeCardHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv_describe)
        TextView tvDescribe;
        @Bind(R.id.open)
        TextView open;

        public DescribeCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views for an anchor ranking row: rank, avatar, name, popularity, gender and level.
     */
    class AnchorCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        RelativeLayout content;
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.rl_content_1)
        RelativeLayout rlContent1;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sdZhuboImg;
        @Bind(R.id.rl_info)
        RelativeLayout rlInfo;
        @Bind(R.id.tv_station)
        TextView tvStation;
        @Bind(R.id.iv_gender)
        ImageView ivGender;
        @Bind(R.id.tv_now_program)
        TextView tvNowProgram;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.line_sep)
        View lineSep;
        @Bind(R.id.comp_sep)
        View compSep;

        public AnchorCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps a ScrollBanner made in code, and keeps a typed reference so setList can be called on
     * bind.
     */
    class CarouselViewHolder extends RecyclerView.ViewHolder {
        public ScrollBanner carouselView;

        public CarouselViewHolder(ScrollBanner carouselView) {
            super(carouselView);
            this.carouselView = carouselView;
        }
    }

    /**
     * Holds the views for a plain booking row. ivBook and ivBooked are alternatives, and at most
     * one is visible.
     */
    class BookNormalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_time)
        LinearLayout llTime;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_book)
        ImageView ivBook;
        @Bind(R.id.iv_booked)
        ImageView ivBooked;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.comp_sep)
        View compSep;

        public BookNormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ivAttention and ivAttentioned are alternatives, switched by isfollow.
     */
    class BookLiveViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_attention)
        ImageView ivAttention;
        @Bind(R.id.iv_attentioned)
        ImageView ivAttentioned;
        @Bind(R.id.img_1)
        SimpleDraweeView ivAnchorImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_live_title)
        TextView tvLiveTitle;
        @Bind(R.id.ll_time)
        LinearLayout llTime;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.comp_sep)
        View compSep;

        public BookLiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tvCountdown has the id tv_toupiao_countdown, which updateCountdowns uses to tell it from the
     * book card countdown.
     */
    class VoteViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_toupiao_countdown)
        TextView tvCountdown;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_vote_title)
        TextView tvVoteTitle;
        @Bind(R.id.tv_alert)
        TextView tvAlert;
        @Bind(R.id.iv_vote)
        ImageView ivVote;
        @Bind(R.id.ll_choices)
        LinearLayout llChoices;
        @Bind(R.id.ll_status)
        LinearLayout llStatus;


        /**
         * Rows inflated into llChoices for this holder, matched by index to its children. They
         * persist across binds, so a recycled vote card reuses them.
         */
        List<VoteChoiceViewHolder> choiceHolders = new ArrayList<>();

        public VoteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A plain holder rather than a RecyclerView.ViewHolder, because option rows are children of
     * llChoices and not RecyclerView items. ButterKnife binds its fields the same way.
     */
    class VoteChoiceViewHolder {
        @Bind(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_rate)
        TextView tvRate;
        @Bind(R.id.tv_zhichi_rate)
        TextView tvZhichiRate;
        @Bind(R.id.ll_right)
        LinearLayout llRight;
        @Bind(R.id.rl_choice_option)
        RelativeLayout rlChoiceOption;
        @Bind(R.id.firstBar)
        MiguCornerProgressBar firstBar;
        @Bind(R.id.iv_zhichi)
        ImageView ivZhichi;
        @Bind(R.id.ll_add_one)
        LinearLayout ll_add_one;
        @Bind(R.id.tv_add_one)
        TextView tv_add_one;

        @Bind(R.id.rl_choise_content)
        View rl_choise_content;

        public VoteChoiceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single Olympic image, sized in onCreateViewHolder.
     */
    class OlympicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sd_olympic)
        SimpleDraweeView sd_olympic;

        public OlympicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 竞猜
     */
    class VSGuessViewHolder extends RecyclerView.ViewHolder {
        /**
         * The team 1 views show option0 on the left, and the team 2 views show option1 on the
         * right.
         */
        @Bind(R.id.sd_team_1)
        SimpleDraweeView sdTeam1;
        @Bind(R.id.tv_team_name_1)
        TextView tvTeamName1;
        @Bind(R.id.tv_team_like_num_1)
        TextView tvTeamLikeNum1;
        @Bind(R.id.ll_team_1)
        LinearLayout llTeam1;
        @Bind(R.id.iv_team_1_win)
        ImageView ivTeam1Win;
        @Bind(R.id.tv_equal)
        TextView tvEqual;
        @Bind(R.id.tv_pingju)
        TextView tvPingju;
        @Bind(R.id.sd_team_2)
        SimpleDraweeView sdTeam2;
        @Bind(R.id.tv_team_name_2)
        TextView tvTeamName2;
        @Bind(R.id.tv_team_like_num_2)
        TextView tvTeamLikeNum2;
        @Bind(R.id.ll_team_2)
        LinearLayout llTeam2;
        @Bind(R.id.iv_team_2_win)
        ImageView ivTeam2Win;
        /**
         * cbCollection switches between the collect and the watch action, and its keyed tags tell
         * guessClickListener which one was tapped.
         */
        @Bind(R.id.cb_collection)
        TextView cbCollection;
        @Bind(R.id.view_left_team)
        View viewLeftTeam;
        @Bind(R.id.view_center)
        View viewCenter;
        @Bind(R.id.view_right_team)
        View viewRightTeam;
        @Bind(R.id.view_v_line)
        View viewVLine;
        @Bind(R.id.ll_zhichi)
        LinearLayout llZhichi;
        @Bind(R.id.view_pingju)
        View viewPingju;


        @Bind(R.id.rl_data_content)
        RelativeLayout rlDataContent;
        /**
         * The number fields show the two parts of the final score, or placeholder images with no
         * text until the match has ended.
         */
        @Bind(R.id.tv_number_1)
        TextView tvNumber1;
        @Bind(R.id.tv_number_2)
        TextView tvNumber2;
        @Bind(R.id.view_sp_1)
        View viewSp1;
        @Bind(R.id.rl_first_content)
        RelativeLayout rlFirstContent;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_btn)
        TextView tvBtn;
        @Bind(R.id.ll_btn)
        LinearLayout llBtn;
        @Bind(R.id.comp_sep)
        View compSep;

        public VSGuessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
