/*
 * Hosts a SuperFragment for the page id passed in the intent and manages a toolbar share button
 * for it. Share state arrives through the ShareCallback methods: onSharePrepared fills a map keyed
 * by share page id, onShareResult marks entries shareable, onTextShared selects the current id,
 * and onDismiss shows or hides the button from that entry. For the FavoriteLiveSource side, each
 * onResume reloads appointments and favorites and starts a TimestampTicker thread, which onPause
 * interrupts.
 */
package com.cmcc.migutvtwo.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.ShareDataModel;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.b.TimestampTicker;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.SuperFragment;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ShareHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级卡页面
 */
public class MiguSuperCardActivity extends BaseActivity implements BaseActivity.FavoriteLiveSource,
        BaseActivity.ShareCallback {
    private List<LiveAlert> liveAlerts;
    private List<Favorite> favorites;
    private String pageId, pageTopic, shareTitle, pageImage, shareSubTitle;
    /**
     * Set in onResume and cleared in onPause; stopLoadingThread depends on startLoadingThread
     * having run first.
     */
    private Thread loadThread;
    private long startTime;
    private Map<String, ShareDataModel> shareDataMap = new HashMap<>();
    /**
     * Page id from the latest onTextShared; it selects the map entry in onDismiss and forms the
     * end of the share link.
     */
    private String currentSharePageId = "";

    public void startLoadingThread() {
        // A new Thread is built on each call because a Java thread cannot be started twice.
        loadThread = new Thread(new TimestampTicker(startTime));
        loadThread.start();
    }

    @Override
    public void onTextShared(String sharePageId) {
        currentSharePageId = sharePageId;
    }

    @Override
    public void onShareResult(String sharePageId, boolean result) {
        if (shareDataMap != null) {
            // Results for ids not in the map are dropped.
            ShareDataModel model = shareDataMap.get(sharePageId);
            if (model != null) {
                model.setCanShare(result);
            }
        }
    }

    @Override
    public void onSharePrepared(List<ShareDataModel> dataModels) {
        if (shareDataMap != null) {
            // The map is rebuilt from scratch, so ids missing from the new list lose their
            // canShare state; a later model with the same id replaces an earlier one, and null
            // models are skipped.
            shareDataMap.clear();
        }
        if (dataModels != null) {
            for (ShareDataModel dataModel : dataModels) {
                if (dataModel != null) {
                    shareDataMap.put(dataModel.getSharePageId(), dataModel);
                }
            }
        }
    }

    public void stopLoadingThread() {
        loadThread.interrupt();
        loadThread = null;
    }

    @Override
    public long getDuration() {
        // Returns the epoch-millisecond time recorded in onCreate.
        return startTime;
    }

    @Override
    public List<Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public List<LiveAlert> getLiveAlerts() {
        return liveAlerts;
    }

    @Override
    public void refreshData() {
        liveAlerts = AppointmentHelper.loadAppointments(this);
        favorites = FavoriteUtils.getFavorites(this);
    }

    public void showShareButton() {
        if (getToolbar() != null) {
            ImageButton btnShare = (ImageButton) getToolbar().findViewById(R.id.btn_share);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    public void hideShareButton() {
        if (getToolbar() != null) {
            ImageButton btnShare = (ImageButton) getToolbar().findViewById(R.id.btn_share);
            btnShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        if (shareDataMap != null) {
            ShareDataModel model = shareDataMap.get(currentSharePageId);
            // The button appears only when the current id maps to a model with a non-empty id and
            // canShare true; every other path hides it.
            if (model != null && !TextUtils.isEmpty(model.getSharePageId())) {
                if (model.isCanShare()) {
                    showShareButton();
                } else hideShareButton();
            } else hideShareButton();
        } else hideShareButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = Calendar.getInstance().getTimeInMillis();
        setContentView(R.layout.activity_super_card);
        pageId = getIntent().getStringExtra("PARAM_PAGE_ID");
        pageTopic = getIntent().getStringExtra("PARAM_PAGE_TOPIC");
        shareTitle = getIntent().getStringExtra("PARAM_SHARE_PAGE_TITLE");
        pageImage = getIntent().getStringExtra("PARAM_PAGE_IMG");
        shareSubTitle = getIntent().getStringExtra("PARAM_SHARE_PAGE_SUB_TITLE");
        // Without a page id the activity shows a toast and finishes, and the return skips building
        // the fragment.
        if (TextUtils.isEmpty(pageId)) {
            NetworkUtils.showToast(this, "数据异常，请稍后尝试 ^_^");
            finish();
            return;
        }
        SuperFragment superFragment;
        // Mode 1 is used only for pageId "-1" with a topic, so ("-1", "Sports") gives
        // newInstance(1, "-1", "Sports"); pageId "42" gives newInstance(2, "42", "") whatever the
        // topic.
        if (!TextUtils.isEmpty(pageTopic) && "-1".equals(pageId)) {
            superFragment = SuperFragment.newInstance(1, pageId, pageTopic);
        } else {
            superFragment = SuperFragment.newInstance(2, pageId, "");
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, superFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final ImageButton btnShare = (ImageButton) getToolbar().findViewById(R.id.btn_share);
        // Stays hidden until onDismiss finds a shareable current page.
        btnShare.setVisibility(View.GONE);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title falls back from the page topic to the share title to a fixed default;
                // the subtitle falls back to its own default.
                String title = pageTopic;
                if (TextUtils.isEmpty(title)) {
                    title = shareTitle;
                }
                if (TextUtils.isEmpty(title)) {
                    title = "咪咕直播";
                }
                String subTitle = shareSubTitle;
                if (TextUtils.isEmpty(subTitle)) {
                    subTitle = "此视频好看的不得了,快来围观";
                }
                String imageUrl = pageImage;
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = UrlConfig.logoImageUrl;
                } else {
                    // A supplied image URL is replaced by whatever ImageUtils2.saveShareImage
                    // returns for it; with no image the logo URL is used.
                    imageUrl = ImageUtils2.saveShareImage(MiguSuperCardActivity.this, Uri.parse(imageUrl));
                }
                // The link is the app base URL plus "list/" and the current share page id, for
                // example base + "list/77" after onTextShared received "77".
                ShareHelper.shareFromActivity(MiguSuperCardActivity.this, R.id.root_content, 3, title, subTitle,
                        imageUrl, UrlConfig.buildUrl(MiguSuperCardActivity.this) + "list/" + currentSharePageId);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Paired with startLoadingThread in onResume, so a ticker thread runs only while the
        // activity is resumed.
        stopLoadingThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favorites and appointments are reloaded before the ticker starts, so the getters return
        // fresh lists after each resume.
        refreshData();
        startLoadingThread();
    }
}
