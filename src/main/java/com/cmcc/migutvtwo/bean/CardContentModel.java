/*
 * Holds one content card's server fields as strings and turns them into views and actions. The
 * CompInterface methods give a card title, a cover picked from the square, landscape and portrait
 * pictures in that order, and a corner label. onClick routes on the type field to one of four
 * screens: a super-card page, a web page, a live player, or a playback detail screen that receives
 * a ProgramInfo. The card's fields travel as intent extras. getCardLiveModel copies the
 * live-related fields into a new CardLiveModel and formats the publish and end times as date
 * strings. Time strings are read as epoch seconds by formateStratTime but as epoch milliseconds in
 * every other method, so one startTime value gives different dates on the two paths.
 */
package com.cmcc.migutvtwo.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.ui.MiguSuperCardActivity;
import com.cmcc.migutvtwo.ui.PlayDetailActivity;
import com.cmcc.migutvtwo.ui.WebViewActivity;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Serializable, so a whole card can be put into an Intent or Bundle as one extra.
 */
public class CardContentModel implements CompInterface, Serializable {

    private String id;
    /**
     * Selects the click route in onCardContentModelClick: "7", "8" and "4" have their own
     * branches, and any other value, null included, goes to the playback detail branch.
     */
    private String type;
    private String title;
    private String content;
    private String persistentId;
    private String avatar;
    /**
     * Used only by the web branch (type "8"); an empty or null value stops that click with a
     * toast.
     */
    private String url;
    private String pageId;
    private String description;
    private String corner;
    private String roomId;
    private String payStatus;
    private String cdnType;
    /**
     * Only the exact value "0" makes getCardLiveModel set playType "1"; any other value, null
     * included, gives "0".
     */
    private String living;
    private String hot;
    private String hostAuthentication;
    private String chatPeopleCnt;
    private String place;
    private String span;
    private String picLandscape;
    private String picPortrait;
    private String picSquare;
    private String publisherId;
    private String mmsid;
    private String mediaFiles;
    private String publisherName;
    private String publisherTime;
    /**
     * Epoch time as digits; formateStratTime multiplies it by 1000, while the playback branch of
     * the click handler uses it unchanged as milliseconds.
     */
    private String startTime;
    private String anchorName;
    private String isfollow;
    private String liveSource;
    private String liveUrl;
    private String tagList;

    private String liveStatus;
    private String liveStartTime;
    private String liveEndTime;
    private String publisherPlace;
    private String orderNum;
    private String endTime;
    private String broadcastRoomId;
    private String clickCnt;
    private String msgCnt;
    private String showview;
    private String screenshot;
    private String whetheRecommend;
    private String rank;
    private String viewNum;
    private String publishTime;
    private String userimg;
    private String adCorner;
    private String subTitle;
    private String topic;
    private boolean showTitle;
    private boolean isBooked;
    private boolean isCollected;
    /**
     * Stays 0 unless set; any value above zero makes the playback branch show a not-started toast
     * and return without opening a screen.
     */
    private long overplusTime = 0;

    // 开始时间
    public String formateStratTime() {
        // Returns startTime as "yyyy-MM-dd HH:mm:ss" in the device time zone, or the current time
        // when startTime is null, empty or "0"; each call builds its own formatter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String mDefaultStartTime;
        // TextUtils.isEmpty covers both null and "", so only the literal "0" needs its own check.
        if (TextUtils.isEmpty(getStartTime()) || "0".equals(getStartTime())) {
            mDefaultStartTime =dateFormat.format(Calendar.getInstance().getTime());
        }else {
            // 毫秒格式转换
            Calendar calendar = Calendar.getInstance();
            // startTime is read as seconds, so "1500000000" becomes 1500000000000 ms; a
            // non-numeric value throws NumberFormatException out of this method, because nothing
            // here catches it.
            calendar.setTimeInMillis(Long.valueOf(getStartTime()) * 1000);
            mDefaultStartTime = dateFormat.format(calendar.getTime());
        }
        return  mDefaultStartTime;
    }

    public String getAdCorner() {
        return adCorner;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBroadcastRoomId() {
        return broadcastRoomId;
    }

    /**
     * 获取卡片封面图
     */
    @Override
    public String getCardCoverUrl() {
        // Starts as "" so callers get an empty string, not null, when none of the three pictures
        // is set; priority is square, then landscape, then portrait.
        String coverUrl = "";

        if (!TextUtils.isEmpty(getPicSquare())) {
            coverUrl = getPicSquare();
        } else if (!TextUtils.isEmpty(getPicLandscape())) {
            coverUrl = getPicLandscape();
        } else if (!TextUtils.isEmpty(getPicPortrait())) {
            coverUrl = getPicPortrait();
        }

        return coverUrl;
    }

    /**
     * Builds a fresh CardLiveModel on every call by copying fields, so the result is a snapshot of
     * this card at call time.
     */
    public CardLiveModel getCardLiveModel() {
        CardLiveModel cardLiveModel = new CardLiveModel();
        cardLiveModel.setAnchorName(getAnchorName());
        cardLiveModel.setAnchorid(getPublisherId());
        cardLiveModel.setIsfollow(getIsfollow());
        cardLiveModel.setLiveUrl(getLiveUrl());
        cardLiveModel.setSn(getMmsid());
        cardLiveModel.setUserimg(getUserimg());
        cardLiveModel.setHostAuthentication(getHostAuthentication());

        // The flag is inverted: living "0" maps to playType "1", anything else (null too) to "0".
        if ("0".equals(this.getLiving())) {
            cardLiveModel.setPlayType("1");
        } else {
            cardLiveModel.setPlayType("0");
        }

        cardLiveModel.setPraiseTotal(this.getClickCnt());
        // The same place value feeds both city and gps.
        cardLiveModel.setCity(this.getPlace());
        cardLiveModel.setGps(this.getPlace());
        cardLiveModel.setHot(this.getHot());
        cardLiveModel.setShowview(this.getShowview());
        cardLiveModel.setChatMsgTotal(this.getMsgCnt());
        cardLiveModel.setScreenshot(this.getScreenshot());
        cardLiveModel.setProductCoverUrl(this.getPicSquare());
        cardLiveModel.setProductTitle(this.getTitle());
        cardLiveModel.setPicLandscape(this.getPicLandscape());
        cardLiveModel.setChatRoomId(this.getRoomId());
        cardLiveModel.setProductid(this.getId());

        try {
            // publisherTime is taken as epoch milliseconds; Long.valueOf throws
            // NumberFormatException for null or non-digits, and both catches fall back to the
            // current time, so beginTime is always set.
            cardLiveModel.setBeginTime(DateFormatUtils.format(Long.valueOf(this.getPublisherTime()).longValue(), "yyyy-MM-dd HH:mm:ss"));
        } catch (NumberFormatException e) {
            cardLiveModel.setBeginTime(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            cardLiveModel.setBeginTime(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        }

        cardLiveModel.setDurationTime(this.getSpan());
        // mediaFiles serves as both the playback URL and the product URL.
        cardLiveModel.setPlaybackUrl(this.getMediaFiles());
        cardLiveModel.setProductUrl(this.getMediaFiles());

        try {
            // Same pattern as beginTime: endTime is read as milliseconds, and the current time is
            // used when it cannot be parsed.
            cardLiveModel.setVideoDate(DateFormatUtils.format(Long.valueOf(this.getEndTime()).longValue(), "yyyy-MM-dd HH:mm:ss"));
        } catch (NumberFormatException e) {
            cardLiveModel.setVideoDate(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            cardLiveModel.setVideoDate(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        }

        return cardLiveModel;
    }

    /**
     * 获取标题
     */
    @Override
    public String getCardTitle() {

        // Swaps a null or empty title for "", so the card title is never null.
        String title = "";
        if (!TextUtils.isEmpty(getTitle())) {
            title = getTitle();
        }
        return title;
    }

    public String getCdnType() {
        return cdnType;
    }

    public String getChatPeopleCnt() {
        return chatPeopleCnt;
    }

    public String getClickCnt() {
        return clickCnt;
    }

    public String getContent() {
        return content;
    }

    public String getCorner() {
        return corner;
    }

    /**
     * The corner label comes straight from corner; adCorner is not used for it.
     */
    @Override
    public String getCornerStatus() {
        return getCorner();
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHostAuthentication() {
        return hostAuthentication;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getIsfollow() {
        return isfollow;
    }

    /**
     * Landscape picture only, with none of the fallbacks that getCardCoverUrl applies.
     */
    @Override
    public String getLandPic() {
        return getPicLandscape();
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getLiveSource() {
        return liveSource;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiving() {
        return living;
    }

    public String getMediaFiles() {
        return mediaFiles;
    }

    public String getMmsid() {
        return mmsid;
    }

    public String getMsgCnt() {
        return msgCnt;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public long getOverplusTime() {
        return overplusTime;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public String getPicLandscape() {
        return picLandscape;
    }

    public String getPicPortrait() {
        return picPortrait;
    }

    public String getPicSquare() {
        return picSquare;
    }

    public String getPlace() {
        return place;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherPlace() {
        return publisherPlace;
    }

    public String getPublisherTime() {
        return publisherTime;
    }

    public String getRank() {
        return rank;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getShowview() {
        return showview;
    }

    public String getSpan() {
        return span;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getWhetheRecommend() {
        return whetheRecommend;
    }

    public boolean isBooked() {
        return isBooked;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Compares with "7".equals(type) and the like, so a null or unknown type reaches the final
     * playback branch. Two cases return early after a toast: an empty url for type "8", and a
     * positive overplusTime in the playback branch.
     */
    public void onCardContentModelClick(Context context) {
        if ("7".equals(type)) {
            // 超级卡片
            Intent intent = new Intent(context, MiguSuperCardActivity.class);
            intent.putExtra("PARAM_PAGE_ID", pageId);
            intent.putExtra("PARAM_SHARE_PAGE_TITLE", title);
            intent.putExtra("PARAM_SHARE_PAGE_SUB_TITLE", description);
            // The super card gets the same square, landscape, portrait cover fallback as the card
            // itself.
            intent.putExtra("PARAM_PAGE_IMG", getCardCoverUrl());
            context.startActivity(intent);
        } else if ("8".equals(type)) {
            if (TextUtils.isEmpty(url)) {
                NetworkUtils.showToast(context, "数据异常，请稍后尝试 ^_^");
                return;
            }
            // 外部跳转
            StringBuffer buffer = new StringBuffer();
            buffer.append(url);

            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(buffer.toString()));
            intent.putExtra("title", title);
            intent.setClass(context, WebViewActivity.class);
            context.startActivity(intent);
        } else if ("4".equals(type)) {
            // 直播
            Intent intent = new Intent(context, LivePlayerActivity.class);

            // Each live extra is added only when non-empty, so the player finds a missing key
            // rather than an empty string for absent fields.
            if (!TextUtils.isEmpty(mmsid)) {
                intent.putExtra("live_sn", mmsid);
            }
            if (!TextUtils.isEmpty(publisherId)) {
                intent.putExtra("live_anchor_id", publisherId);
            }
            if (!TextUtils.isEmpty(roomId)) {
                intent.putExtra("live_room_id", roomId);
            }

            if (!TextUtils.isEmpty(liveUrl)) {
                intent.putExtra("live_url", liveUrl);
            }

            if (!TextUtils.isEmpty(picSquare)) {
                intent.putExtra("live_cover_url", picSquare);
            }

            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("live_title", title);
            }

            context.startActivity(intent);

        } else {
            // 回看点播 startTime 大于当前，无法播放
            if (getOverplusTime() > 0) {
                NetworkUtils.showToast(context, "该节目还未开始，敬请期待！");
                return;
            }

            // Fields go into ProgramInfo through these setters exactly as written: id to dash URL,
            // type to MP4 URL, title to preview URL, description to corner text, landscape picture
            // to playback URL, view count to definition, publisher name to resolution.
            ProgramInfo programInfo = new ProgramInfo();
            programInfo.setDashUrl(getId());
            programInfo.setMp4Url(getType());

            // Stays "" when startTime is empty or cannot be parsed; both catches swallow the error
            // so the detail screen still opens.
            String mDefaultStartTime = "";
            if (!TextUtils.isEmpty(getStartTime())) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar = Calendar.getInstance();
                    // Unlike formateStratTime, startTime is used here as milliseconds with no
                    // scaling, and the pattern is the compact "yyyyMMddHHmmss".
                    calendar.setTimeInMillis(Long.valueOf(getStartTime()));
                    mDefaultStartTime = dateFormat.format(calendar.getTime());
                } catch (NumberFormatException e) {
                } catch (Exception e) {
                }
            }

            String mDefaultEndTime = "";
            // End time follows the same rules: milliseconds in, compact format out, and "" on
            // empty or bad input.
            if (!TextUtils.isEmpty(getEndTime())) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(Long.valueOf(getEndTime()));
                    mDefaultEndTime = dateFormat.format(calendar.getTime());
                } catch (NumberFormatException e) {
                } catch (Exception e) {
                }
            }

            programInfo.setStartTime(mDefaultStartTime);
            programInfo.setEndTime(mDefaultEndTime);
            programInfo.setPreviewUrl(getTitle());
            programInfo.setCornerText(getDescription());
            programInfo.setPlaybackUrl(getPicLandscape());
            programInfo.setDefinition(getViewNum());
            programInfo.setResolution(getPublisherName());

            Intent intent = new Intent();
            // The whole ProgramInfo goes in the single "content" extra.
            intent.putExtra("content", programInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, PlayDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * CompInterface entry point; it only forwards to onCardContentModelClick.
     */
    @Override
    public void onClick(Context context) {
        onCardContentModelClick(context);
    }

    public void setAdCorner(String adCorner) {
        this.adCorner = adCorner;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBooked(boolean booked) {
        isBooked = booked;
    }

    public void setBroadcastRoomId(String broadcastRoomId) {
        this.broadcastRoomId = broadcastRoomId;
    }

    public void setCdnType(String cdnType) {
        this.cdnType = cdnType;
    }

    public void setChatPeopleCnt(String chatPeopleCnt) {
        this.chatPeopleCnt = chatPeopleCnt;
    }

    public void setClickCnt(String clickCnt) {
        this.clickCnt = clickCnt;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHostAuthentication(String hostAuthentication) {
        this.hostAuthentication = hostAuthentication;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveSource(String liveSource) {
        this.liveSource = liveSource;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Only "0" is treated specially, by getCardLiveModel.
     */
    public void setLiving(String living) {
        this.living = living;
    }

    public void setMediaFiles(String mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setMmsid(String mmsid) {
        this.mmsid = mmsid;
    }

    public void setMsgCnt(String msgCnt) {
        this.msgCnt = msgCnt;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * A value above zero blocks playback clicks with the not-started toast; 0 or a negative value
     * lets them through.
     */
    public void setOverplusTime(long overplusTime) {
        this.overplusTime = overplusTime;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    public void setPicLandscape(String picLandscape) {
        this.picLandscape = picLandscape;
    }

    public void setPicPortrait(String picPortrait) {
        this.picPortrait = picPortrait;
    }

    public void setPicSquare(String picSquare) {
        this.picSquare = picSquare;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPublisherPlace(String publisherPlace) {
        this.publisherPlace = publisherPlace;
    }

    public void setPublisherTime(String publisherTime) {
        this.publisherTime = publisherTime;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowview(String showview) {
        this.showview = showview;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    /**
     * If formateStratTime will be called, store only digits or "0", because it parses this value
     * without catching errors.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Changing type changes which screen a click opens.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setWhetheRecommend(String whetheRecommend) {
        this.whetheRecommend = whetheRecommend;
    }
}
