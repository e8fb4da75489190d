/*
 * Shows an end-of-live screen for one anchor: name, avatar, watched count, live title, a follow
 * button and a grid of recommended items. onCreate reads the anchor fields from the launching
 * intent. refreshViews then either fills the views or asks the HomePresenter for the missing name
 * and avatar, and that answer arrives in onPersonInfo, which refreshes again. Recommendations and
 * the follow request go through Retrofit callbacks built on LiveUserApi. From its first onResume
 * until onDestroy the activity stays registered on the default EventBus, so a CLOSE_ACTIVITY event
 * finishes it.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.RecommendDate;
import com.cmcc.migutvtwo.callback.PersonInfoView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HomePresenter;
import com.cmcc.migutvtwo.ui.adapter.LiveMoreAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListMoreAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveStopViewerActivity extends BaseActivity implements View.OnClickListener, PersonInfoView {

    private TextView lookPeopleView, nameView, signatureView;
    private SimpleDraweeView avatarView;
    private ImageView closeButton;
    private Button followButton, homeButton;
    private GridView gridView;
    private LiveMoreAdapter recommendAdapter;
    private HomePresenter userInfoPresenter;
    /**
     * Filled from the launching intent in onCreate, and any extra may be absent and so null;
     * anchorName and anchorPic can later be overwritten by the presenter's answer.
     */
    private String anchorPic, anchorName, audienceTotal, followFlag, anchorId, uid, signature, liveTitle;
    private RecyclerView recyclerView;
    private LiveNodeItemListMoreAdapter liveAdapter;
    /**
     * Set once the presenter has returned data, so refreshViews fills the views with what it has
     * instead of requesting again while the name or avatar is still null.
     */
    private boolean personInfoLoaded;


    @Override
    public void onPersonInfo(PersonInfoResponse personInfoResponse) {
        // A null response or null data leaves every field unchanged and personInfoLoaded false, so
        // no second refresh happens.
        if (personInfoResponse != null && personInfoResponse.getData() != null) {
            // These overwrite the intent values even with null; a null avatar then falls back to
            // the no_head drawable in refreshViews.
            anchorName = personInfoResponse.getData().getUserNick();
            anchorPic = personInfoResponse.getData().getAnchorCover();
            personInfoLoaded = true;
            refreshViews();
        }
    }

    /**
     * Must run after setContentView because every lookup is against that layout; all three click
     * listeners route to onClick.
     */
    public void initViews() {
        liveAdapter = new LiveNodeItemListMoreAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.anctor_list_share);
        lookPeopleView = (TextView) findViewById(R.id.tv_live_look_people);
        nameView = (TextView) findViewById(R.id.tv_live_name);
        signatureView = (TextView) findViewById(R.id.tv_live_signature);
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_live_avatar);
        closeButton = (ImageView) findViewById(R.id.btn_live_close);
        followButton = (Button) findViewById(R.id.btn_live_follow_direct);
        homeButton = (Button) findViewById(R.id.btn_live_home);
        gridView = (GridView) findViewById(R.id.anctor_gridView_share);

        closeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    /**
     * The views are filled only when both the name and the avatar URL are known, or once the
     * presenter has answered. Otherwise the presenter is asked for them, and onPersonInfo calls
     * back into this method.
     */
    public void refreshViews() {
        if ((anchorName != null && anchorPic != null) || personInfoLoaded) {
            if (nameView != null) {
                nameView.setText(anchorName);
            }
            if (lookPeopleView != null) {
                try {
                    // Integer.valueOf throws on a null or non-numeric count, and the empty catch
                    // then leaves the text as it was; for "12345" the text is formatCount(12345)
                    // followed by the suffix.
                    lookPeopleView.setText(ScreenUtils2.formatCount(Integer.valueOf(audienceTotal)) + "人看过");
                } catch (Exception e) {
                }
            }
            if (signatureView != null) {
                // This line shows the live title passed in the intent.
                signatureView.setText(liveTitle);
            }
            if (avatarView != null) {
                if (anchorPic != null) {
                    ImageUtils2.loadDraweeImage(avatarView, Uri.parse(anchorPic));
                } else {
                    ImageUtils2.loadDraweeResource(avatarView, R.drawable.no_head);
                }
            }
            if (followButton != null) {
                // Any other followFlag, including null, shows the button.
                if ("1".equals(followFlag)) {
                    followButton.setVisibility(View.GONE);
                }else {
                    followButton.setVisibility(View.VISIBLE);
                }
            }


        } else {
            // anchor data incomplete: load it, the result comes back via onPersonInfo
            userInfoPresenter.loadSectionData(anchorId, uid, anchorId, this);
        }
    }


    public void loadRecommendations() {
        // Each call builds a service on the alternate API base URL and asks for recommendations of
        // type "1".
        LiveUserApi service = ApiClient.createService(UrlConfig.apiUrlAlt, LiveUserApi.class);
        service.getRecommendByType("1", new Callback<RecommendDate>() {
            @Override
            public void success(RecommendDate homeDate, Response response) {
                onRecommendLoaded(homeDate, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only logged; the grid keeps whatever adapter it had, which is none on
                // the first load.
                FileLogger.logDebug("lwb success2: " + error);
            }

            public void onRecommendLoaded(RecommendDate homeActivityEntity, Response response) {
                if (homeActivityEntity != null) {

                    // A new adapter replaces the previous one on every successful load; a null
                    // result object leaves the grid as it was.
                    recommendAdapter = new LiveMoreAdapter(LiveStopViewerActivity.this, homeActivityEntity.getBody());
                    gridView.setAdapter(recommendAdapter);

                }
            }
        });
    }

    public void followAnchor() {
        // Posts a follow of anchorId for uid to the attention report service.
        LiveUserApi liveApi = ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class);
        liveApi.attentionAnchor(uid, anchorId, new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                onFollowResult(errorMessage, response);
            }

            @Override
            public void failure(RetrofitError error) {

                NetworkUtils.showToast(LiveStopViewerActivity.this, "关注失败");
            }

            public void onFollowResult(ErrorMessage errorMessage, Response response) {
                // Only error code "0" counts as success; any other code or a null body shows
                // nothing and leaves the button visible.
                if (errorMessage != null && "0".equals(errorMessage.getErrorCode())) {
                    NetworkUtils.showToast(LiveStopViewerActivity.this, "关注成功");
                    followButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_live_close:
                finish();
                break;
            case R.id.btn_live_home:
                // finish only marks the activity to close, so the lines below still run: they set
                // the homepage preference and open NewMainActivity in a new task with the
                // directPage extra.
                finish();
                PreferenceStore.getInstance(this).putBoolean("homepage", true);
                Intent intent = new Intent(LiveStopViewerActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("directPage", "广场");
                startActivity(intent);
                break;
            case R.id.btn_live_follow_direct:
                followAnchor();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_stop_play_new);
        initViews();
        Intent intent = getIntent();
        anchorPic = intent.getStringExtra("anchorPic");
        anchorName = intent.getStringExtra("anchorName");
        audienceTotal = intent.getStringExtra("getmAudienceTotal");
        followFlag = intent.getStringExtra("follow");
        anchorId = intent.getStringExtra("mAnchorId");
        uid = intent.getStringExtra("uid");
        signature = intent.getStringExtra("signature");
        liveTitle = intent.getStringExtra("mLiveTitle");
        Log.d("lwb", "onCreate: "+followFlag);
        // Created before refreshViews because its else branch calls the presenter when the name or
        // avatar extra is missing.
        userInfoPresenter = new HomePresenter(this, null, null);
        refreshViews();
        loadRecommendations();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, matching the guarded register in onResume, so repeated
        // resumes never register twice.
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(EventType eventType) {
        int type = eventType.getType();
        // Any other event type is ignored apart from the log line.
        if (type == EventType.CLOSE_ACTIVITY) finish();
        Log.d("lwb", "onEvent:finish ");
    }

    @Override
    public void onResume() {
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        super.onResume();
    }
}
