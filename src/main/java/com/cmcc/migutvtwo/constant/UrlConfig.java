/*
 * The base URLs are mutable statics filled by refreshUrls, first from the static initializer and
 * again whenever it is called after the host property or the switch changes. Callers should read a
 * field at the moment of use, because a refresh replaces it. Many names are assigned in one chain,
 * so each alias group always holds the same string.
 */
package com.cmcc.migutvtwo.constant;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.util.PreferenceStore;

/**
 * Base URLs of the app's servers and a few shared keys. Every base URL is built from one host
 * setting, the system property "migutv.host" ("host:port"); the developer switch "url_config"
 * (DevelopmentActivity) moves all of them to the test servers under "/beta".
 */
public class UrlConfig {

    /**
     * Read through System.getProperty on every refresh; an unset or empty value falls back to
     * DEFAULT_HOST.
     */
    public static final String HOST_PROPERTY = "migutv.host";
    public static final String DEFAULT_HOST = "app.tv.example:8088";

    // preference keys
    public static final String channelIdA = "danmaku_channel_a";
    public static final String channelIdB = "danmaku_channel_b";
    public static final String channelIdC = "danmaku_channel_c";
    /**
     * Alias of channelIdA, so both name the same preference key.
     */
    public static final String KEY_DANMAKU_GROUP = channelIdA;
    public static final String KEY_LIVE_SOURCE = "live_source";
    /**
     * Alias of KEY_LIVE_SOURCE; both read the same preference.
     */
    public static final String playSourceKey = KEY_LIVE_SOURCE;

    // codes the server sends and the app keeps
    public static final String typeCodeOne = "1";
    /**
     * Same value as typeCodeOne, so the two always compare equal.
     */
    public static final String typeCodeOneAlt2 = "1";
    public static final String typeCodeTwo = "2";
    public static final String typeCodeThirteen = "13";
    public static final String flagZero = "0";
    public static final String flagOne = "1";
    public static final String flagTwo = "2";
    public static final String DANMAKU_OFF = "0";
    public static final String DANMAKU_ON = "1";
    /**
     * Has the same value as DANMAKU_ON, and DANMAKU_LOCKED equals DANMAKU_OFF, so a stored value
     * alone cannot tell which pair was meant.
     */
    public static final String DANMAKU_UNLOCKED = "1";
    public static final String DANMAKU_LOCKED = "0";
    public static final String DEFAULT_DANMAKU_TYPE = "1";
    public static final String channelNameTv = "tv";
    public static final String channelNameDiantai = "diantai";
    public static final String MAIN_PAGE_ID = "1";

    /**
     * Set only by refreshUrls. Once the static initializer has run, each one holds a URL under the
     * current root.
     */
    public static String apiUrl, apiUrlAlt, apiUrlExtra, apiUrlFollow, apiBaseUrl, baseUrl, liveUrl,
            MAIN_PAGE_BASE_URL, DOU_URL, COMMENT_URL, DANMU_URL, barrageUrl, kafkaUrl, chatroomUrl,
            attentionReportUrl, apiMiguUrl, valrerexApiUrl, loginUrl, userCenterUrl, userCenterUrlAlt,
            USER_BASE_URL, cltUrl, cltUrlPrimary, cltUrlExtra, cltUrlBackup, cltUrlFallback,
            jsonUrlPrimary, jsonUrlBackup, appServerUrl, appServerCltUrl, REDPACKET_BASE_URL,
            salesUrl, orderUrl, assetUrl, assetsDeliverUrl, transformDeliverUrl, accountUrl,
            logoImageUrl, DEFAULT_SHARE_IMAGE;

    /**
     * Private, so it is read only through buildUrl and getBaseUrl.
     */
    private static String webUrl;

    static {
        // Runs once on first use of the class, so the fields are filled before any caller reads
        // them; the beta switch only counts if the application instance exists by then.
        refreshUrls();
    }

    /** Rebuilds every base URL from the host setting and the "url_config" switch. */
    public static void refreshUrls() {
        String host = System.getProperty(HOST_PROPERTY);
        String root = "http://" + (TextUtils.isEmpty(host) ? DEFAULT_HOST : host);
        // May be null if the class is first used before the application is set up; the check below
        // then skips the preference and keeps the non-beta root.
        Context context = MiGuApplication.getInstance2();
        if (context != null && new PreferenceStore(context).getBoolean("url_config", false)) {
            root += "/beta";
        }
        // Chained assignment gives all three names one string, so they cannot drift apart.
        apiUrl = apiBaseUrl = baseUrl = root + "/api";
        apiUrlAlt = liveUrl = MAIN_PAGE_BASE_URL = root + "/vcms";
        apiUrlExtra = root + "/extra";
        apiUrlFollow = attentionReportUrl = root + "/attention";
        DOU_URL = COMMENT_URL = DANMU_URL = root + "/interact";
        barrageUrl = root + "/barrage";
        kafkaUrl = root + "/kafka";
        chatroomUrl = root + "/chatroom";
        apiMiguUrl = valrerexApiUrl = root + "/migu";
        loginUrl = root + "/gateway";
        userCenterUrl = userCenterUrlAlt = USER_BASE_URL = root + "/usercenter";
        cltUrl = cltUrlPrimary = cltUrlExtra = cltUrlBackup = cltUrlFallback = root + "/clt";
        jsonUrlPrimary = jsonUrlBackup = root + "/json";
        appServerUrl = appServerCltUrl = REDPACKET_BASE_URL = root + "/appserver";
        salesUrl = orderUrl = assetUrl = assetsDeliverUrl = transformDeliverUrl = accountUrl = root + "/asset";
        logoImageUrl = root + "/res/logo.png";
        DEFAULT_SHARE_IMAGE = root + "/res/default_share.png";
        // Kept with a trailing slash so callers can append a page path directly.
        webUrl = root + "/h5/";
    }

    /** Base of the web pages (share links, in-app pages); ends with "/". */
    public static String buildUrl(Context context) {
        return webUrl;
    }

    /**
     * Gives the same value as buildUrl.
     */
    public static String getBaseUrl(Context context) {
        return webUrl;
    }
}
