/*
 * Describes one component of a page: its heading, more-link data, style strings, and several
 * possible child models that hold the actual list. listType picks which child model the paging
 * methods read. Type 1, or 2 with compStyle comp4 or comp5, reads contentModel; 3 reads tagModel;
 * 4 reads liveModel. The list getters unwrap each child model's data and return null when that
 * model is absent. hasNextPage combines the current and total page of the chosen model.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class CompModel {

    public static final int CONTENT_TYPE = 1;
    public static final int PUBLISHER_TYPE = 2;
    public static final int TAG_TYPE = 3;
    public static final int LIVE_TYPE = 4;
    public static final int OTHER_TYPE = 5;
    public static final int INTERACT_TYPE = 6;

    private String id;
    private String title;
    private boolean showMore;
    private String moreText;
    private String morePageId;
    private String compStyle;
    private String icon;
    private String description;
    /**
     * listSize and isWaterfallFlow are strings kept as given; nothing here parses them.
     */
    private String listSize;
    private String cartStyle;
    private String isWaterfallFlow;

    public String getIsWaterfallFlow() {
        return isWaterfallFlow;
    }

    public void setIsWaterfallFlow(String isWaterfallFlow) {
        this.isWaterfallFlow = isWaterfallFlow;
    }

    public String getCartStyle() {
        return cartStyle;
    }

    public void setCartStyle(String cartStyle) {
        this.cartStyle = cartStyle;
    }

    public String getCompStyle() {
        return compStyle;
    }

    public void setCompStyle(String compStyle) {
        this.compStyle = compStyle;
    }

    private int listType; // 1 为卡片
    // 2 为卡片作者列表
    // 3 为卡片Tag
    // 4 为卡片直播

    private int canShare;

    private List<CardPublisherModel> publisherList; // 为卡片主播列表

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * The paging methods read only the child model that listType selects, so the others can stay
     * null without affecting paging.
     */
    private NewContentModel contentModel;

    private NewLiveModel liveModel;

    private NewTagModel tagModel;

    /**
     * Never takes part in paging; it is reached only through getResInteractionList and its own
     * accessors.
     */
    private NewResInteraction interactionModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getMorePageId() {
        return morePageId;
    }

    public void setMorePageId(String morePageId) {
        this.morePageId = morePageId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CardPublisherModel> getPublisherList() {
        return publisherList;
    }

    public void setPublisherList(List<CardPublisherModel> publisherList) {
        this.publisherList = publisherList;
    }

    public NewContentModel getContentModel() {
        return contentModel;
    }

    public void setContentModel(NewContentModel contentModel) {
        this.contentModel = contentModel;
    }

    public NewLiveModel getLiveModel() {
        return liveModel;
    }

    public void setLiveModel(NewLiveModel liveModel) {
        this.liveModel = liveModel;
    }

    public NewTagModel getTagModel() {
        return tagModel;
    }

    public void setTagModel(NewTagModel tagModel) {
        this.tagModel = tagModel;
    }

    /**
     * Returns null, not an empty list, when no interaction model is set, so callers must
     * null-check. The same holds for the content, live and tag list getters below.
     */
    public List<CardResInteraction> getResInteractionList() {
        return interactionModel != null ? interactionModel.getData() : null;
    }

    public NewResInteraction getInteractionModel() {
        return interactionModel;
    }

    public void setInteractionModel(NewResInteraction interactionModel) {
        this.interactionModel = interactionModel;
    }

    public List<CardContentModel> getContentList() {
        return contentModel != null ? contentModel.getData() : null;
    }

    public List<CardLiveModel> getLiveList() {
        return liveModel != null ? liveModel.getData() : null;
    }

    public List<CardTagModel> getTagList() {
        return tagModel != null ? tagModel.getData() : null;
    }

    /**
     * Returns the chosen model's page, or -1 when listType matches no branch or the model is null.
     * Example: listType 2 with compStyle comp4 reads contentModel, while listType 2 with any other
     * style falls through to -1.
     */
    public int getCurrentPage() {
        if (listType == 1 || (listType == 2 && ("comp4".equals(getCompStyle()) || "comp5".equals(getCompStyle())))) {
            return contentModel != null ? contentModel.getPage() : -1;
        } else if (listType == 4) {
            return liveModel != null ? liveModel.getPage() : -1;
        } else if (listType == 3) {
            return tagModel != null ? tagModel.getPage() : -1;
        }
        return -1;
    }

    /**
     * Follows the same branch order as getCurrentPage but returns page + 1, and returns 0 rather
     * than -1 when nothing matches. Example: contentModel on page 2 gives 3.
     */
    public int getNextPage() {
        if (listType == 1 || (listType == 2 && ("comp4".equals(getCompStyle()) || "comp5".equals(getCompStyle())))) {
            return contentModel != null ? contentModel.getPage() + 1 : 0;
        } else if (listType == 4) {
            return liveModel != null ? liveModel.getPage() + 1 : 0;
        } else if (listType == 3) {
            return tagModel != null ? tagModel.getPage() + 1 : 0;
        }
        return 0;
    }

    /**
     * Returns the chosen model's total page count, or 0 when no branch matches or the model is
     * null; hasNextPage reads 0 as unknown.
     */
    public int getTotalPage() {
        if (listType == 1 || (listType == 2 && ("comp4".equals(getCompStyle()) || "comp5".equals(getCompStyle())))) {
            return contentModel != null ? contentModel.getTotalpage() : 0;
        } else if (listType == 4) {
            return liveModel != null ? liveModel.getTotalpage() : 0;
        } else if (listType == 3) {
            return tagModel != null ? tagModel.getTotalpage() : 0;
        }
        return 0;
    }

    /**
     * True only when both values are known and the current page is below the total. Example: page
     * 2 of 3 gives true and page 3 of 3 gives false. A missing model gives -1 or 0, and so false.
     */
    public boolean hasNextPage() {
        int currentPage = getCurrentPage();
        int totalPage = getTotalPage();
        if (currentPage != -1 && totalPage != 0) {
            return currentPage < totalPage;
        }
        return false;
    }

    public String getListSize() {
        return listSize;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }
}
