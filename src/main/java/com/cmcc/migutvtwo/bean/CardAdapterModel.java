/*
 * Stores the values for one card. There is an int listType, whose known values the SHOW_*
 * constants name, plus title, icon and description text. Live, content, tag and publisher data
 * each come in a single and a list form, alongside an AnnounceModel list and a CardResInteraction.
 * The class only stores and returns values and never reads listType itself. isEnd and isTop start
 * false, and listType starts at a value outside the constant range.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * 卡片基础数据Model封装类
 */
public class CardAdapterModel {

    /**
     * 卡片默认类型
     */
    public static final int SHOW_TYPE_BANNER_CARD = 0;//焦点图
    /**
     * Type codes run 0 to 16, then 18 to 22, with SHOW_TYPE_OLYMPIC at -1; they are plain ints, so
     * nothing stops listType from holding a value outside this set.
     */
    public static final int SHOW_TYPE_PEAPLE_LIVE_CARD = 1;
    public static final int SHOW_TYPE_TWO_COMP_CARD = 2;//两列
    public static final int SHOW_TYPE_THREE_COMP_CARD = 3;//三列
    public static final int SHOW_TYPE_BOOK_CARD = 4;//直播预约
    public static final int SHOW_TYPE_COLLECTION_CARD = 5;
    public static final int SHOW_TYPE_TOPIC_CARD = 6;//专题
    public static final int SHOW_TYPE_TOPIC_MORE_CARD = 7;//专题更多
    public static final int SHOW_TYPE_TITLE_CARD = 8;//标题卡片
    public static final int SHOW_TYPE_PROGRAM_RANK_CARD = 9;// 节目: 榜单
    public static final int SHOW_TYPE_STATION_CARD = 10;//电台
    public static final int SHOW_TYPE_PROGRAM_CARD = 11;// 节目
    public static final int SHOW_TYPE_ONE_COLUMN_TOPIC = 12;// 单排专题
    public static final int SHOW_TYPE_PSW = 13;// 输入密码
    public static final int SHOW_TYPE_DESCRIBE = 14;// 描述
    public static final int SHOW_TYPE_ANCHOR = 15;//艺人
    public static final int SHOW_TYPE_ANNOUNCE_BANNER = 16;
    public static final int SHOW_BOOK_NORMAL = 18;//预约卡片：节目
    public static final int SHOW_BOOK_LIVE = 19;//预约卡片：直播
    public static final int SHOW_INTERACT_VOTE = 20;
    public static final int SHOW_INTERACT_GUESS_1_vs_1 = 21;
    public static final int SHOW_INTERACT_GUESS_mutiplyer = 22;
    /**
     * 奥运
     */
    public static final int SHOW_TYPE_OLYMPIC = -1;
    private String descripton;
    /**
     * Starts at -9999, which equals none of the SHOW_* constants (the lowest is -1), so a card
     * whose type was never set can be told apart from every real type, including the banner at 0.
     */
    private int listType = -9999;//默认
    private String iconImg;
    private String title;
    /**
     * List setters in this class keep the caller's list reference without copying, so later
     * changes to that list show through the getter.
     */
    private List<AnnounceModel> announceModels;
    private CardLiveModel live;
    /**
     * Each single and list pair (live and lives, content and contents, tag and tags, pulisher and
     * pulishers) is two independent fields; setting one never fills or clears the other, so a
     * reader must know which form was filled.
     */
    private List<CardLiveModel> lives;

    private CardContentModel content;
    private List<CardContentModel> contents;


    private CardTagModel tag;
    private List<CardTagModel> tags;


    private CardPublisherModel pulisher;
    private List<CardPublisherModel> pulishers;

    private CardResInteraction resInteraction;

    private String moreText;

    private String morePageId;
    /**
     * olympicPic is an int, unlike the String iconImg, and reads 0 until set.
     */
    private int olympicPic;
    /**
     * showTitle is a boolean but showStyle and showMore are ints, so showMore can carry more than
     * two states; all three read false or 0 until set.
     */
    private boolean showTitle;
    private int showStyle;
    private int showMore;
    private int operationType;
    /**
     * Because the boolean accessors are isEnd() and setEnd, and isTop() and setTop, JavaBeans
     * introspection exposes properties named end and top, while field-based mappers see the field
     * names isEnd and isTop.
     */
    private boolean isEnd = false;
    private boolean isTop = false;

    public List<AnnounceModel> getAnnounceModels() {
        return announceModels;
    }

    public CardContentModel getContent() {
        return content;
    }

    public List<CardContentModel> getContents() {
        return contents;
    }

    public String getDescripton() {
        return descripton;
    }

    public String getIconImg() {
        return iconImg;
    }

    public int getListType() {
        return listType;
    }

    public CardLiveModel getLive() {
        return live;
    }

    public List<CardLiveModel> getLives() {
        return lives;
    }

    public String getMorePageId() {
        return morePageId;
    }

    public String getMoreText() {
        return moreText;
    }

    public int getOlympicPic() {
        return olympicPic;
    }

    public int getOperationType() {
        return operationType;
    }

    public CardPublisherModel getPulisher() {
        return pulisher;
    }

    public List<CardPublisherModel> getPulishers() {
        return pulishers;
    }

    public CardResInteraction getResInteraction() {
        return resInteraction;
    }

    public int getShowMore() {
        return showMore;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public CardTagModel getTag() {
        return tag;
    }

    public List<CardTagModel> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAnnounceModels(List<AnnounceModel> announceModels) {
        this.announceModels = announceModels;
    }

    public void setContent(CardContentModel content) {
        this.content = content;
    }

    public void setContents(List<CardContentModel> contents) {
        this.contents = contents;
    }

    public void setDescripton(String descripton) {
        this.descripton = descripton;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setLive(CardLiveModel live) {
        this.live = live;
    }

    public void setLives(List<CardLiveModel> lives) {
        this.lives = lives;
    }

    public void setMorePageId(String morePageId) {
        this.morePageId = morePageId;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setOlympicPic(int olympicPic) {
        this.olympicPic = olympicPic;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setPulisher(CardPublisherModel pulisher) {
        this.pulisher = pulisher;
    }

    public void setPulishers(List<CardPublisherModel> pulishers) {
        this.pulishers = pulishers;
    }

    public void setResInteraction(CardResInteraction resInteraction) {
        this.resInteraction = resInteraction;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTag(CardTagModel tag) {
        this.tag = tag;
    }

    public void setTags(List<CardTagModel> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
