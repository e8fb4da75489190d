/*
 * Holds a live stream's display and routing data for a card, with every field kept as a string.
 * CardContentModel.getCardLiveModel fills it through the setters, and its CompInterface methods
 * read back a title and a cover with fallbacks. A click turns the fields into a HomeProgramItem
 * and hands that to ProgramNavigator.openHomeProgram.
 */
package com.cmcc.migutvtwo.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.migutvtwo.util.ProgramNavigator;

public class CardLiveModel  implements CompInterface {
    private String anchorName;
    private String anchorid;
    private String audienceTotal;
    /**
     * Holds a "yyyy-MM-dd HH:mm:ss" string when filled by getCardLiveModel.
     */
    private String beginTime;
    private String broadcastRoomId;
    private String chatMsgTotal;
    private String chatRoomId;
    private String city;
    private String content;
    private String durationTime;
    private String gps;
    private String hostAuthentication;
    private String hot;
    private String isfollow;
    private String liveUrl;
    /**
     * getCardLiveModel sets this to "1" when the source card's living is "0" and to "0" otherwise.
     */
    private String playType;
    private String playbackUrl;
    private String praiseTotal;
    private String productCoverUrl;
    private String productTitle;
    private String productUrl;
    private String productid;
    private String screenshot;
    private String showview;
    private String sn;
    private String userimg;
    /**
     * Formatted "yyyy-MM-dd HH:mm:ss" by getCardLiveModel from the source card's endTime, or from
     * the conversion time when that cannot be parsed.
     */
    private String videoDate;
    private String picLandscape;

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public String getAudienceTotal() {
        return audienceTotal;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBroadcastRoomId() {
        return broadcastRoomId;
    }

    /**
     * 获取卡片封面图
     */
    @Override
    public String getCardCoverUrl() {
        // Tries the product cover first, then the user image, and returns "" when both are empty,
        // so the result is never null.
        String coverUrl = "";

        if (!TextUtils.isEmpty(getProductCoverUrl())) {
            coverUrl = getProductCoverUrl();
        } else if (!TextUtils.isEmpty(getUserimg())) {
            coverUrl = getUserimg();
        }

        return coverUrl;
    }

    /**
     * 获取标题
     */
    @Override
    public String getCardTitle() {

        // Falls back to anchorName without a null check, so the result is null when the product
        // title is empty and anchorName is unset.
        String title = "";
        if (!TextUtils.isEmpty(getProductTitle())) {
            title = getProductTitle();
        } else title = getAnchorName();

        return title;
    }

    /**
     * Always returns null, so interface callers must handle a missing corner status for live
     * cards.
     */
    @Override
    public String getCornerStatus() {

        return null;
    }

    /**
     * Returns the stored String typed as Object, so callers need a cast or toString to use it as
     * text.
     */
    public Object getChatMsgTotal() {
        return chatMsgTotal;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public String getGps() {
        return gps;
    }

    public String getHostAuthentication() {
        return hostAuthentication;
    }

    public String getHot() {
        return hot;
    }

    public String getIsfollow() {
        return isfollow;
    }

    /**
     * Uses only picLandscape, which getCardLiveModel copies from the card's landscape picture.
     */
    @Override
    public String getLandPic() {
        return getPicLandscape();
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPicLandscape() {
        return picLandscape;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPraiseTotal() {
        return praiseTotal;
    }

    public String getProductCoverUrl() {
        return productCoverUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductid() {
        return productid;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getShowview() {
        return showview;
    }

    public String getSn() {
        return sn;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getVideoDate() {
        return videoDate;
    }

    /**
     * Builds a fresh HomeProgramItem per click. extend1 is set to the fixed "100", sn goes into
     * url, chatRoomId into contid, and liveUrl into livename; the title uses the getCardTitle
     * fallback.
     */
    public void onCardLiveModelClick(Context context) {
        // 直播视频
        HomeProgramItem item = new HomeProgramItem();
        item.setExtend1("100");
        item.setUrl(getSn());
        item.setAnchorid(getAnchorid());
        item.setContid(getChatRoomId());
        item.setCoverUrl(getProductCoverUrl());
        item.setTitle(getCardTitle());
        item.setLivename(getLiveUrl());
        // Navigation is left entirely to ProgramNavigator; this class starts no activity itself.
        ProgramNavigator.openHomeProgram(context, item);
    }

    /**
     * CompInterface entry point; it only forwards to onCardLiveModelClick.
     */
    @Override
    public void onClick(Context context) {
        onCardLiveModelClick(context);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setAudienceTotal(String audienceTotal) {
        this.audienceTotal = audienceTotal;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBroadcastRoomId(String broadcastRoomId) {
        this.broadcastRoomId = broadcastRoomId;
    }

    /**
     * Takes a String, though the getter returns it typed as Object.
     */
    public void setChatMsgTotal(String chatMsgTotal) {
        this.chatMsgTotal = chatMsgTotal;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHostAuthentication(String hostAuthentication) {
        this.hostAuthentication = hostAuthentication;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPicLandscape(String picLandscape) {
        this.picLandscape = picLandscape;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPraiseTotal(String praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        this.productCoverUrl = productCoverUrl;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public void setShowview(String showview) {
        this.showview = showview;
    }

    /**
     * sn becomes the HomeProgramItem url on click; getCardLiveModel fills it from the card's
     * mmsid.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }
}
