/*
 * Shows one anchor's profile header and a grid of that anchor's creations. The logged-in owner can
 * select and delete creations or change a cover or title, while other viewers can follow or
 * unfollow, open a creation in the player, or browse follow and fan lists. onCreate reads the
 * anchor id from the Intent and compares it with the logged-in uid to pick owner or visitor mode.
 * onResume attaches the adapter and asks HomePresenter for data, and the results return through
 * the PersonInfoView, AnchorWorkView and ErrorView callbacks below, most of which act only on a
 * "200" status. isEditing, isAttention and selectedCreationId carry state between clicks and those
 * callbacks.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Care_AnchorInfo;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.NewAnchorWorkInfo;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SampleReelsEntity;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.callback.AnchorWorkView;
import com.cmcc.migutvtwo.callback.ErrorView;
import com.cmcc.migutvtwo.callback.PersonInfoView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HomePresenter;
import com.cmcc.migutvtwo.ui.adapter.CreationsAdapter;
import com.cmcc.migutvtwo.ui.base.AvatarPickerActivity;
import com.cmcc.migutvtwo.ui.fragment.SearchResultDataFragment;
import com.cmcc.migutvtwo.ui.widget.BottomPopup;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户主页
 */
public class HomepageActivity extends AvatarPickerActivity implements PersonInfoView, AnchorWorkView, ErrorView {

    /**
     * Extra keys read from the result Intent of the title-editing screen in onActivityResult; both
     * must be present for a title change to be sent.
     */
    public static final String RESULT_CREATION_TITLE = "creation_title";
    public static final String RESULT_CREATION_ID = "creation_id";
    /**
     * Required launch extra naming whose page this is; without it onCreate shows a toast and
     * finishes.
     */
    public static final String EXTRA_HOME_PAGE_ANCHOR_ID = "anchor_id";
    /**
     * Extra keys put on the Intent that opens LivePlayerActivity from a creation tap.
     */
    public static final String EXTRA_LIVE_REPLAY = "live_replay";
    public static final String EXTRA_LIVE_SN = "live_sn";
    public static final String EXTRA_LIVE_ANCHOR_ID = "live_anchor_id";
    public static final String EXTRA_LIVE_TITLE = "live_title";

    /**
     * Request code for ModifyProductTitleActivity; onActivityResult acts only on this code.
     */
    public static final int REQUEST_MODIFY_TITLE = 4;
    private final static String TAG = "HOME";
    @Bind(R.id.tv_user_attention)
    TextView mAttentionButton;
    @Bind(R.id.tv_user_attention_sum)
    TextView mAttentionSumText;
    @Bind(R.id.tv_user_fans_sum)
    TextView mFansSumText;
    @Bind(R.id.tv_user_praise_sum)
    TextView mPraiseSumText;
    @Bind(R.id.sdv_user_avatar)
    SimpleDraweeView mUserAvatarView;
    @Bind(R.id.iv_user_gender)
    ImageView mUserGenderView;
    /**
     * Bound to iv_user_level but typed TextView; bindUserInfo gives it the level number as text
     * and a level icon as background.
     */
    @Bind(R.id.iv_user_level)
    TextView mUserLevelText;
    @Bind(R.id.tv_user_name)
    TextView mUserNameText;
    @Bind(R.id.tv_user_id)
    TextView mUserIdText;
    /**
     * Optional binding, so it is null when the layout lacks title_more; every use checks for null.
     */
    @Bind(R.id.title_more)
    TextView mEditButton;
    @Bind(R.id.rl_control)
    RelativeLayout mControlLayout;
    @Bind(R.id.btn_select_all)
    Button mSelectAllButton;
    @Bind(R.id.btn_delete)
    Button mDeleteButton;
    @Bind(R.id.rl_head)
    RelativeLayout mHeadLayout;
    @Bind(R.id.rv_user_creations)
    RecyclerView mUserCreationsView;
    @Bind(R.id.rl_network_error)
    RelativeLayout mNetworkErrorLayout;
    @Bind(R.id.rl_no_content)
    RelativeLayout mNoContentLayout;
    @Bind(R.id.tv_no_content)
    TextView mNoContentText;
    /**
     * Production id chosen through the change-cover option; onUploadSuccess sends it together with
     * the uploaded image URL.
     */
    private String selectedCreationId;
    private String pendingTitle;
    private BottomPopup avatarPopup;
    /**
     * Owner of the page, from the launch Intent; when it equals loginUserId the page runs in owner
     * mode.
     */
    private String anchorId;
    /**
     * Logged-in uid, or "0" when no user is logged in; it is compared with anchorId to choose
     * owner or visitor behaviour.
     */
    private String loginUserId;
    private CreationsAdapter creationsAdapter;
    /**
     * Read from the "isAllowReplay" extra, defaulting to true; when false, tapping a creation
     * shows a toast instead of opening the player.
     */
    private boolean allowReplay = true;
    /**
     * True while the grid is in selection mode; onEditButtonClick is the only place that flips it.
     */
    private boolean isEditing;
    /**
     * Whether the viewer follows this anchor. It is set from profile data and from the follow and
     * unfollow callbacks, and it decides which presenter call the follow button makes.
     */
    private boolean isAttention;
    private HomePresenter homepagePresenter;
    /**
     * Refreshed in each onResume, so a login finished in another screen counts on the next follow
     * click.
     */
    private User currentUser;
    /**
     * Created lazily on the first delete request and reused afterwards.
     */
    private AlertDialog deleteDialog;
    /**
     * Long press on a creation opens the cover/title popup, but only for the owner and only
     * outside selection mode.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so no normal click follows it. While an
            // upload is pending it is consumed with only a toast; in visitor mode or selection
            // mode false lets the event go on.
            boolean flag = false;
            if (isUploading) {
                NetworkUtils.showToast(HomepageActivity.this, "正在处理上次请求");
                flag = true;
            } else if (TextUtils.equals(loginUserId, anchorId) && !isEditing) {
                // The first child of the content frame is the activity's root layout, used as the
                // popup's anchor.
                ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
                View rootView = contentView.getChildAt(0);
                View popView = getLayoutInflater().inflate(R.layout.item_user_center_edit_avatar, null);

                avatarPopup = new BottomPopup(rootView, HomepageActivity.this, popView);

                // Reuses the avatar popup layout: its two buttons are relabelled as change cover
                // and change title. The long-pressed item's tag goes onto each button, and
                // onItemClickListener reads it back as an Integer adapter position.
                Button button1 = (Button) popView.findViewById(R.id.btn_take_photo);
                Button button2 = (Button) popView.findViewById(R.id.btn_pick_photo);
                if (button1 != null) {
                    button1.setText("更换封面");
                    button1.setTag(v.getTag());
                    button1.setOnClickListener(onItemClickListener);
                }
                if (button2 != null) {
                    button2.setText("修改标题");
                    button2.setTag(v.getTag());
                    button2.setOnClickListener(onItemClickListener);
                }
                flag = true;
            }
            return flag;
        }
    };
    /**
     * One click handler shared by grid items, the delete dialog's OK and Cancel buttons, and the
     * long-press popup buttons, told apart by view id; any other id counts as a grid item whose
     * tag is its position.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (creationsAdapter != null) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        // Joins the production ids of all selected positions with commas, skipping
                        // positions that are no longer below the item count. For example,
                        // positions [0, 2] holding ids "a" and "c" give "a,c".
                        SampleReelsEntity sampleReelsEntity = null;
                        StringBuffer sb = new StringBuffer();
                        List<Integer> selectedPositions = creationsAdapter.getSelectedPositions();
                        for (Integer i : selectedPositions) {
                            sampleReelsEntity =
                                    i < creationsAdapter.getItemCount() ? creationsAdapter.getItem(i) : null;
                            if (sampleReelsEntity != null) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(sampleReelsEntity.getProductionId());
                            }
                        }
                        // The dialog is dismissed right after the request is made; the outcome is
                        // reported later through onNetworkMsg or onRetry. If no selected position
                        // is valid, an empty string is passed.
                        homepagePresenter.loadFollowData(sb.toString());
                        if (deleteDialog != null && deleteDialog.isShowing()) {
                            deleteDialog.dismiss();
                        }
                        break;
                    case R.id.btn_cancel:
                        if (deleteDialog != null && deleteDialog.isShowing()) {
                            deleteDialog.dismiss();
                        }
                        break;
                    // Change cover: refused while an upload is pending. Otherwise it remembers the
                    // creation's id before opening the avatar picker, so onUploadSuccess knows
                    // which creation the new image belongs to.
                    case R.id.btn_take_photo:
                        if (isUploading) {
                            NetworkUtils.showToast(HomepageActivity.this, "正在处理上次请求");
                        } else {
                            if (avatarPopup != null) {
                                avatarPopup.dismiss();
                            }
                            // The tag must be a non-null Integer; a missing tag fails on unboxing
                            // and any other type fails on the cast. Only the upper bound is
                            // checked against the item count.
                            int position = (Integer) v.getTag();
                            SampleReelsEntity entity =
                                    position < creationsAdapter.getItemCount() ? creationsAdapter.getItem(position)
                                            : null;
                            if (entity != null) {
                                selectedCreationId = entity.getProductionId();
                                showAvatarDialog();
                            }
                        }
                        break;
                    // Change title: opens the title editor for this creation, and the new title
                    // comes back in onActivityResult under REQUEST_MODIFY_TITLE.
                    case R.id.btn_pick_photo:
                        if (avatarPopup != null) {
                            avatarPopup.dismiss();
                        }
                        int position = (Integer) v.getTag();
                        SampleReelsEntity entity =
                                position < creationsAdapter.getItemCount() ? creationsAdapter.getItem(position) : null;
                        if (entity != null) {
                            Intent intent = new Intent(HomepageActivity.this, ModifyProductTitleActivity.class);
                            // The literal key has the same value as RESULT_CREATION_ID.
                            intent.putExtra("creation_id", entity.getProductionId());
                            startActivityForResult(intent, REQUEST_MODIFY_TITLE);
                        } else {
                            NetworkUtils.showToast(HomepageActivity.this, "作品信息缺失");
                        }
                        break;
                    // Grid item tap. Outside selection mode it opens the creation in the player;
                    // in selection mode it toggles that position's selection instead.
                    default:
                        int tag = (Integer) v.getTag();
                        if (!isEditing) {
                            SampleReelsEntity reelsEntity =
                                    tag < creationsAdapter.getItemCount() ? creationsAdapter.getItem(tag) : null;
                            if (reelsEntity != null) {

                                if (allowReplay) {
                                    Intent intent = new Intent();
                                    // Status "0" sends replay as false; any other status, null
                                    // included, sends true.
                                    if ("0".equals(reelsEntity.getStatus())) {
                                        intent.putExtra(EXTRA_LIVE_REPLAY, false);
                                    } else {
                                        intent.putExtra(EXTRA_LIVE_REPLAY, true);
                                    }
                                    String productionId = reelsEntity.getProductionId();
                                    // Empty or null fields are left off the Intent, so the player
                                    // finds no extra rather than an empty string.
                                    if (!TextUtils.isEmpty(productionId)) {
                                        intent.putExtra(EXTRA_LIVE_SN, productionId);
                                    }
                                    String anchorid = reelsEntity.getAnchorid();
                                    if (!TextUtils.isEmpty(anchorid)) {
                                        intent.putExtra(EXTRA_LIVE_ANCHOR_ID, anchorid);
                                    }
                                    String roomid = reelsEntity.getRoomid();
                                    if (!TextUtils.isEmpty(roomid)) {
                                        intent.putExtra("live_room_id", roomid);
                                    }
                                    String screenshot = reelsEntity.getScreenshot();
                                    if (!TextUtils.isEmpty(screenshot)) {
                                        intent.putExtra("live_cover_url", screenshot);
                                    }
                                    String title = reelsEntity.getTitle();
                                    if (!TextUtils.isEmpty(title)) {
                                        intent.putExtra(EXTRA_LIVE_TITLE, title);
                                    }
                                    intent.putExtra("live_loop", false);
                                    intent.setClass(HomepageActivity.this, LivePlayerActivity.class);
                                    // Asks the application to finish LivePlayerActivity by class
                                    // name before starting it again with the new extras.
                                    MiGuApplication.getInstance2().finishActivityByName(LivePlayerActivity.class.getName());
                                    startActivity(intent);
                                } else {
                                    NetworkUtils.showToast(HomepageActivity.this, "您正在进行直播，请关闭您的当前直播吧！");
                                }
                            }
                        } else {
                            creationsAdapter.toggleSelection(tag);
                            updateDeleteButton();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Fills the header from the profile data. Gender 1 shows the male icon, 0 the female icon, and
     * any other value hides the icon. Avatar, follow-button style, nick name and level come from
     * the response, but the id text uses anchorId from the launch Intent.
     */
    private void bindUserInfo(PersonInfoResponse pip) {
        int gender = pip.getData().getGender();
        if (mUserGenderView != null) {
            if (gender == 1) {
                mUserGenderView.setImageResource(R.drawable.ic_live_men);
            } else if (gender == 0) {
                mUserGenderView.setImageResource(R.drawable.ic_live_women);
            } else {
                mUserGenderView.setVisibility(View.GONE);
            }
        }
        // A null cover becomes an empty string, so Uri.parse always gets a non-null argument.
        String avatarUrl = pip.getData().getAnchorCover() != null ? pip.getData().getAnchorCover() : "";
        Uri uri = Uri.parse(avatarUrl);
        if (mUserAvatarView != null) {
            mUserAvatarView.setImageURI(uri);
        }
        // 1 means the viewer already follows this anchor, giving the grey "followed" style; any
        // other value gives the orange follow style.
        int attentionflag = pip.getData().getIsAttention();
        if (mAttentionButton != null) {
            if (attentionflag == 1) {
                mAttentionButton.setText("已关注");
                mAttentionButton.setTextColor(getResources().getColor(R.color.opacity_100_333333));
                mAttentionButton.setBackgroundResource(R.drawable.background_gray_border_mini);
            } else {
                mAttentionButton.setText("关注");
                mAttentionButton.setTextColor(getResources().getColor(R.color.opacity_100_FF9B00));
                mAttentionButton.setBackgroundResource(R.drawable.background_yellow_border_mini);
            }
        }
        String name = pip.getData().getUserNick();
        if (mUserNameText != null) {
            if (!TextUtils.isEmpty(name)) {
                mUserNameText.setText(name);
            } else {
                mUserNameText.setVisibility(View.GONE);
            }
        }

        if (mUserIdText != null) {
            if (!TextUtils.isEmpty(anchorId)) {
                mUserIdText.setText(getString(R.string.user_id, anchorId));
            } else {
                mUserIdText.setVisibility(View.GONE);
            }
        }

        String userLevel = pip.getData().getLevel();

        if (mUserLevelText != null) {
            if (!TextUtils.isEmpty(userLevel)) {
                // The level must be a decimal string, or parseInt throws NumberFormatException.
                // For example, "12" picks the icon for level 12 as the background and shows "12"
                // as the text.
                int levelIcon = ScreenUtils2.getLevelIcon(Integer.parseInt(userLevel));
                mUserLevelText.setBackgroundResource(levelIcon);
                mUserLevelText.setText(userLevel);
            } else {
                mUserLevelText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Puts the follow, fan and click totals into the header. Each value is turned into a String,
     * parsed back to an int and passed through ScreenUtils2.formatCount; an empty value shows "0".
     */
    private void bindUserCounts(PersonInfoResponse pip) {
        // Appending "" turns the count into its decimal text, for example 1234 into "1234", which
        // parseInt then reads back.
        String attentionSum = pip.getData().getAttentionCount() + "";
        if (mAttentionSumText != null) {
            if (!TextUtils.isEmpty(attentionSum)) {
                int attentionCount = Integer.parseInt(attentionSum);
                mAttentionSumText.setText(ScreenUtils2.formatCount(attentionCount));
            } else {
                mAttentionSumText.setText("0");
            }
        }

        String fansSum = pip.getData().getFansCount() + "";
        if (mFansSumText != null) {
            if (!TextUtils.isEmpty(fansSum)) {
                int fansCount = Integer.parseInt(fansSum);
                mFansSumText.setText(ScreenUtils2.formatCount(fansCount));
            } else {
                mFansSumText.setText("0");
            }
        }

        String praiseSum = pip.getData().getClickNum();
        if (mPraiseSumText != null) {
            if (!TextUtils.isEmpty(praiseSum)) {
                int clickCount = Integer.parseInt(praiseSum);
                mPraiseSumText.setText(ScreenUtils2.formatCount(clickCount));
            } else {
                mPraiseSumText.setText("0");
            }
        }
    }

    /**
     * Fetches the logged-in user's followed anchors and, on state "200", replaces the contents of
     * the static SearchResultDataFragment.anchorIds with their anchor ids, so every reader of that
     * list sees the new follow state. A failure is only logged.
     */
    private void loadAttentionList() {
        LiveUserApi anchorListApi =
                ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, this);
        // Needs a logged-in user. It is only called after a follow or unfollow succeeds, and those
        // requests are only sent when currentUser has a uid.
        final String uid = UserAccountManager.getInstance(this).getUser().getUid();
        anchorListApi.getAttentionList(uid, new Callback<Care_AnchorInfo>() {
            @Override
            public void success(Care_AnchorInfo AttentionsAnchorInfo, Response response) {
                if (AttentionsAnchorInfo != null && AttentionsAnchorInfo.getState() != null
                        && "200".equals(AttentionsAnchorInfo.getState())) {
                    if (AttentionsAnchorInfo.getBody() != null && SearchResultDataFragment.anchorIds != null) {
                        SearchResultDataFragment.anchorIds.clear();
                        if (AttentionsAnchorInfo.getBody().size() > 0) {
                            for (int i = 0; i < AttentionsAnchorInfo.getBody().size(); i++) {
                                SearchResultDataFragment.anchorIds.add(AttentionsAnchorInfo.getBody().get(i)
                                        .getAnchorid());
                            }
                        }

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("retrofit", " 获取关注列表失败  error = " + error);
            }
        });
    }

    /**
     * Shows the confirm-delete dialog. The custom layout is set after show(), replacing the
     * content the AlertDialog puts in its window when shown. Both buttons are wired to
     * onItemClickListener on every call, because setContentView replaces the views each time.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            deleteDialog = builder.create();
        }

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.getWindow().setContentView(R.layout.dialog_delete_creations);
        Button okButton = (Button) deleteDialog.getWindow().findViewById(R.id.btn_ok);
        Button cancelButton = (Button) deleteDialog.getWindow().findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(onItemClickListener);
        cancelButton.setOnClickListener(onItemClickListener);
    }

    /**
     * Keeps the delete button in step with the selection. For example, 3 selected gives the
     * delete_creations text filled with "3" and an enabled button, while 0 gives the plain delete
     * text and a disabled button.
     */
    private void updateDeleteButton() {
        if (mDeleteButton != null && creationsAdapter != null) {
            int selectedCount = creationsAdapter.getSelectedCount();
            if (selectedCount > 0) {
                mDeleteButton.setText(getString(R.string.delete_creations, "" + selectedCount));
                mDeleteButton.setEnabled(true);
            } else {
                mDeleteButton.setText(R.string.delete);
                mDeleteButton.setEnabled(false);
            }
        }
    }

    /**
     * A "200" state here marks the anchor as followed, restyles the button and refreshes the
     * shared followed-anchor list; any other result shows a follow-error toast.
     */
    @Override
    public void onError3(ErrorMessage errorMessage) {
        if (errorMessage != null && "200".equals(errorMessage.getState())) {
            isAttention = true;
            if (mAttentionButton != null) {
                mAttentionButton.setText("已关注");
                mAttentionButton.setTextColor(getResources().getColor(R.color.opacity_100_333333));
                mAttentionButton.setBackgroundResource(R.drawable.background_gray_border_mini);
                loadAttentionList();
            }
        } else {
            NetworkUtils.showToast(this, "关注异常");
        }
    }

    /**
     * On status "200" with data, the adapter's items are replaced by the new list. An empty list
     * shows the no-content overlay with an owner or visitor message; a bad response shows a toast
     * and the network-error overlay.
     */
    @Override
    public void onAnchorWork(NewAnchorWorkInfo anchorWorkInfo) {
        if (anchorWorkInfo != null && anchorWorkInfo.getData() != null && "200".equals(anchorWorkInfo.getStatus())) {
            List<SampleReelsEntity> data = anchorWorkInfo.getData();
            if (creationsAdapter != null) {
                creationsAdapter.clear();
                creationsAdapter.addItems(data);
            }
            if (mNoContentLayout != null && mNoContentText != null) {
                if (data != null && data.size() > 0) {
                    mNoContentLayout.setVisibility(View.GONE);
                } else {
                    if (TextUtils.equals(loginUserId, anchorId)) {
                        mNoContentText.setText(R.string.msg_no_creations_m);
                    } else {
                        mNoContentText.setText(R.string.msg_no_creations_o);
                    }
                    mNoContentLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            NetworkUtils.showToast(this, "获取主播作品异常");
            if (mNoContentLayout != null) {
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On success the creations are reloaded to reflect the deletion. Either way, selection mode is
     * then left, because onEditButtonClick flips isEditing from true to false.
     */
    @Override
    public void onNetworkMsg(NewNetWorkMsg networkMessage) {
        if (networkMessage != null && "200".equals(networkMessage.getStatus()) && creationsAdapter != null) {
            homepagePresenter.loadHomeData(anchorId);
            NetworkUtils.showToast(this, "作品已删除");
        } else {
            NetworkUtils.showToast(this, "删除作品异常");
        }
        if (isEditing) {
            onEditButtonClick();
        }
    }

    /**
     * A "200" status means the title change went through, and the grid is reloaded to show it.
     */
    @Override
    public void onNetworkMsgDetail(NewNetWorkMsg networkMessage, String programid, String title) {
        if (networkMessage != null && "200".equals(networkMessage.getStatus())) {
            NetworkUtils.showToast(this, "修改作品标题成功");
            if (creationsAdapter != null) {
                homepagePresenter.loadHomeData(anchorId);
            }
        } else {
            NetworkUtils.showToast(this, "修改作品标题异常");
        }
    }

    /**
     * Sets isAttention from the response before binding, so the follow button's next click picks
     * follow or unfollow correctly; a bad response shows a toast and the network-error overlay.
     */
    @Override
    public void onPersonInfo(PersonInfoResponse pip) {
        if (pip != null && pip.getData() != null && "200".equals(pip.getStatus())) {
            if (pip.getData().getIsAttention() == 1) {
                isAttention = true;
            } else {
                isAttention = false;
            }
            bindUserInfo(pip);
            bindUserCounts(pip);
        } else {
            NetworkUtils.showToast(this, "获取主播信息异常");
            if (mNoContentLayout != null) {
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A "200" status means the cover change went through, and the grid is reloaded to show the new
     * image.
     */
    @Override
    public void onResponse(ResponseData modifyPictureResponse) {
        if (modifyPictureResponse != null && "200".equals(modifyPictureResponse.getStatus())) {
            NetworkUtils.showToast(this, "修改作品封面成功");
            if (creationsAdapter != null) {
                homepagePresenter.loadHomeData(anchorId);
            }
        } else {
            NetworkUtils.showToast(this, "修改作品封面异常");
        }
    }

    /**
     * Runs after the avatar picker's upload finishes; the uploaded URL and selectedCreationId are
     * passed to loadRecommendData.
     */
    @Override
    protected void onUploadSuccess(String url) {
        pendingTitle = url;
        if (homepagePresenter != null) {
            homepagePresenter.loadRecommendData(selectedCreationId, url);
        }
    }

    /**
     * A "200" state here marks the anchor as no longer followed, restores the orange follow style
     * and refreshes the shared followed-anchor list; any other result shows an unfollow-error
     * toast.
     */
    @Override
    public void onFailure(ErrorMessage errorMessage) {
        if (errorMessage != null && "200".equals(errorMessage.getState())) {
            isAttention = false;
            if (mAttentionButton != null) {
                mAttentionButton.setText("关注");
                mAttentionButton.setTextColor(getResources().getColor(R.color.opacity_100_FF9B00));
                mAttentionButton.setBackgroundResource(R.drawable.background_yellow_border_mini);
                loadAttentionList();
            }
        } else {
            NetworkUtils.showToast(this, "取消关注异常");
        }
    }

    /**
     * The failure callbacks from here down only show a toast naming the failed action, except the
     * ones for loading creations and profile data, which also show the network-error overlay.
     */
    @Override
    public void onAnchorWorkFailed() {
        NetworkUtils.showToast(this, "获取主播作品失败");
        if (mNoContentLayout != null) {
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        NetworkUtils.showToast(this, "修改作品标题失败");
    }

    /**
     * A failed delete also leaves selection mode, matching the success path in onNetworkMsg.
     */
    @Override
    public void onRetry() {
        NetworkUtils.showToast(this, "删除作品失败");
        if (isEditing) {
            onEditButtonClick();
        }
    }

    @Override
    public void onStart2() {
        NetworkUtils.showToast(this, "关注失败");
    }

    @Override
    public void onEmpty() {
        NetworkUtils.showToast(this, "修改作品封面失败");
    }

    @Override
    public void onComplete() {
        NetworkUtils.showToast(this, "取消关注失败");
    }

    @Override
    public void onFinish2() {
        NetworkUtils.showToast(this, "获取主播信息失败");
        if (mNoContentLayout != null) {
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only results for REQUEST_MODIFY_TITLE with RESULT_OK are handled. They need both the id and
     * the title extras before the change is sent through loadPageData; a cancelled result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MODIFY_TITLE:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra(RESULT_CREATION_TITLE) && data.hasExtra(RESULT_CREATION_ID)) {
                        String creationId = data.getStringExtra(RESULT_CREATION_ID);
                        String creationTitle = data.getStringExtra(RESULT_CREATION_TITLE);
                        homepagePresenter.loadPageData(creationId, creationTitle);
                    } else {
                        NetworkUtils.showToast(this, "修改标题失败了");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A viewer who is not logged in gets a toast and the login flow. Otherwise isAttention chooses
     * the call: loadBannerData when already following, loadLikeData when not.
     */
    @OnClick(R.id.tv_user_attention)
    void onAttentionButtonClick() {
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
            NetworkUtils.showToast(this, R.string.live_msg_not_login);
            new LoginManager(this).init();
        } else {
            if (isAttention) {
                homepagePresenter.loadBannerData(currentUser.getUid(), anchorId);
            } else {
                homepagePresenter.loadLikeData(currentUser.getUid(), anchorId);
            }
        }
    }

    /**
     * Opens the follow list for this page's anchor, passing anchorId under "uid".
     */
    @OnClick(R.id.ll_attontion_sum)
    void onAttentionSumLayoutClick() {
        Intent intent = new Intent(HomepageActivity.this, CareActivity.class);
        intent.putExtra("uid", anchorId);
        startActivity(intent);
    }

    /**
     * In selection mode, Back leaves selection mode instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (isEditing) {
            onEditButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the presenter, passing this for all three of its arguments, and the adapter with
     * both shared listeners. Then it reads the launch extras. Owner mode shows the edit button and
     * hides the profile header; visitor mode does the reverse. The selection controls always start
     * hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        homepagePresenter = new HomePresenter(this, this, this);
        creationsAdapter = new CreationsAdapter(this, onItemClickListener, onLongClickListener);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_HOME_PAGE_ANCHOR_ID)) {
            anchorId = intent.getStringExtra(EXTRA_HOME_PAGE_ANCHOR_ID);
            Log.i(TAG, "ancorid = " + anchorId);
            allowReplay = intent.getBooleanExtra("isAllowReplay", true);
            currentUser = UserAccountManager.getInstance(this).getUser();
            if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid())) {
                loginUserId = currentUser.getUid();
            } else {
                // "0" stands in for a logged-out user, so the owner comparison still has a
                // non-empty value to test.
                loginUserId = "0";
            }
            if (!TextUtils.equals(loginUserId, anchorId)) {
                setToolbarTitle(getString(R.string.title_home_page));
                if (mEditButton != null) {
                    mEditButton.setVisibility(View.GONE);
                }
                if (mHeadLayout != null) {
                    mHeadLayout.setVisibility(View.VISIBLE);
                }
            } else {
                setToolbarTitle(getString(R.string.title_my_creations));
                if (mEditButton != null) {
                    mEditButton.setText(R.string.edit_creations);
                    mEditButton.setVisibility(View.VISIBLE);
                }
                if (mHeadLayout != null) {
                    mHeadLayout.setVisibility(View.GONE);
                }
            }
            if (mControlLayout != null) {
                mControlLayout.setVisibility(View.GONE);
            }

        } else {
            NetworkUtils.showToast(this, "该主播不存在");
            finish();
        }
    }

    /**
     * Only opens the confirm dialog; the selected ids are collected when its OK button is pressed.
     */
    @OnClick(R.id.btn_delete)
    void onDeleteButtonClick() {
        if (creationsAdapter != null) {
            creationsAdapter.getSelectedPositions();
            if (homepagePresenter != null) {
                showDeleteDialog();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Flips selection mode. The label and control bar change only if both views exist, but the
     * adapter's mode and the delete button are updated either way. Back, delete success and delete
     * failure also call this method to leave selection mode.
     */
    @OnClick(R.id.title_more)
    void onEditButtonClick() {
        isEditing = !isEditing;
        if (mEditButton != null && mControlLayout != null) {
            if (isEditing) {
                mEditButton.setText(R.string.edit_creations_cancel);
                mControlLayout.setVisibility(View.VISIBLE);
            } else {
                mEditButton.setText(R.string.edit_creations);
                mControlLayout.setVisibility(View.GONE);
            }
        }
        if (creationsAdapter != null) {
            creationsAdapter.setSelectionMode(isEditing);
        }
        updateDeleteButton();
    }

    /**
     * Opens the fan list for this page's anchor, passing anchorId under "uid".
     */
    @OnClick(R.id.ll_fans_sum)
    void onFansSumLayoutClick() {
        Intent intent = new Intent(HomepageActivity.this, FansActivity.class);
        intent.putExtra("uid", anchorId);
        startActivity(intent);
    }

    /**
     * Retry from the error overlay: hides both overlays and repeats the same load requests that
     * onResume makes.
     */
    @OnClick(R.id.rl_network_error)
    void onNetworkErrorClick() {
        if (mNoContentLayout != null) {
            mNoContentLayout.setVisibility(View.GONE);
        }
        if (mNetworkErrorLayout != null) {
            mNetworkErrorLayout.setVisibility(View.GONE);
        }
        if (homepagePresenter != null) {
            if (!TextUtils.equals(loginUserId,anchorId)){
                homepagePresenter.loadSectionData(anchorId, loginUserId, anchorId, this);
            }
            homepagePresenter.loadHomeData(anchorId);
        }
    }

    /**
     * Tapping the empty-state overlay hides it and reloads only the creations.
     */
    @OnClick(R.id.rl_no_content)
    void onNoContentClick() {
        if (mNoContentLayout != null) {
            mNoContentLayout.setVisibility(View.GONE);
        }
        if (homepagePresenter != null) {
            homepagePresenter.loadHomeData(anchorId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on every return to the screen. It sets up a fresh 3-column grid, reattaches the
     * adapter, hides both overlays and reloads, so changes made in the title editor or other
     * screens appear. loadSectionData is requested only in visitor mode, while loadHomeData is
     * always requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentUser = UserAccountManager.getInstance(this).getUser();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        if (mUserCreationsView != null) {
            mUserCreationsView.setLayoutManager(mLayoutManager);
            mUserCreationsView.setHasFixedSize(true);
            mUserCreationsView.setAdapter(creationsAdapter);
        }
        if (mNetworkErrorLayout != null) {
            mNetworkErrorLayout.setVisibility(View.GONE);
        }
        if (mNoContentLayout != null) {
            mNoContentLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.equals(loginUserId,anchorId)) {
            homepagePresenter.loadSectionData(anchorId, loginUserId, anchorId, this);
        }
        homepagePresenter.loadHomeData(anchorId);
    }

    /**
     * Selects every item through the adapter and then refreshes the delete button's count and
     * enabled state.
     */
    @OnClick(R.id.btn_select_all)
    void onSelectAllButtonClick() {
        if (creationsAdapter != null) {
            creationsAdapter.selectAll();
        }
        updateDeleteButton();
    }
}
