/*
 * Holds one live-list entry as plain mutable state: eighteen String fields, two int fields and an
 * empty flag, each with its own getter and setter. Nothing is computed, checked or copied; setters
 * store what they are given and getters return it unchanged. Strings stay null and the ints 0
 * until a setter runs, so readers must handle unset values.
 */
package com.cmcc.migutvtwo.bean;

public class LiveListModel {
              /**
               * All of these are Strings, including the ones named like counts, so any arithmetic
               * or sorting on them needs the caller to parse the text and deal with null or
               * non-numeric values; as text, "10" sorts before "9".
               */
              private  String  anchorCover,
                               anchorName, 
                               anchorid,
                               broadcastRoomId,
                               chatRoomId,
                               commentCount,
                               content,
                               followCount,
                               gps,
                               likeCount,
                               liveId,
                               liveUrl,
                               playbackUrl,
                               productCoverUrl,
                               productTitle,
                               showView,
                               sn,
                               userimg;
                  /**
                   * These default to 0, so on an instance whose setters were never called they
                   * read 0, which can't be told apart from an explicitly stored 0.
                   */
                  private int isfollow,
                              playType;
              /**
               * Starts false and changes only through setEmpty. The getter is isEmpty() and the
               * setter setEmpty, so under bean naming the boolean property is "empty", not
               * "isEmpty".
               */
              private boolean isEmpty=false;

        public String getAnchorCover() {
                              return anchorCover;
        }
        public String getAnchorName() {
                              return anchorName;
        }
        public String getAnchorid() {
                              return anchorid;
        }
        public String getBroadcastRoomId() {
                              return broadcastRoomId;
        }
        public String getChatRoomId() {
                              return chatRoomId;
        }
        public String getCommentCount() {
                              return commentCount;
        }
        public String getContent() {
                              return content;
        }
        public String getFollowCount() {
                              return followCount;
        }

        public String getGps() {
                              return gps;
        }
        public int getIsfollow() {
                              return isfollow;
        }
        public String getLikeCount() {
                              return likeCount;
        }
        public String getLiveId() {
                              return liveId;
        }
        /**
         * liveUrl and playbackUrl are independent fields; nothing here chooses between them, so
         * deciding which one to play is left to the caller.
         */
        public String getLiveUrl() {
                              return liveUrl;
        }
        public int getPlayType() {
                              return playType;
        }
        public String getPlaybackUrl() {
                              return playbackUrl;
        }

        public String getProductCoverUrl() {
                              return productCoverUrl;
        }
        public String getProductTitle() {
                              return productTitle;
        }
        public String getShowView() {
                              return showView;
        }
        public String getSn() {
                              return sn;
        }
        public String getUserimg() {
                              return userimg;
        }

        public boolean isEmpty() {
                              return isEmpty;
        }

        public void setAnchorCover(String anchorCover) {
                              this.anchorCover = anchorCover;
        }
        public void setAnchorName(String anchorName) {
                              this.anchorName = anchorName;
        }
        public void setAnchorid(String anchorid) {
                              this.anchorid = anchorid;
        }
        public void setBroadcastRoomId(String broadcastRoomId) {
                              this.broadcastRoomId = broadcastRoomId;
        }
        public void setChatRoomId(String chatRoomId) {
                              this.chatRoomId = chatRoomId;
        }
        public void setCommentCount(String commentCount) {
                              this.commentCount = commentCount;
        }
        public void setContent(String content) {
                              this.content = content;
        }

        public void setEmpty(boolean empty) {
                              isEmpty = empty;
        }

        public void setFollowCount(String followCount) {
                              this.followCount = followCount;
        }
        public void setGps(String gps) {
                              this.gps = gps;
        }

        /**
         * Stored as an int rather than a boolean, so any number is accepted; this class gives no
         * meaning to particular values.
         */
        public void setIsfollow(int isfollow) {
                              this.isfollow = isfollow;
        }

        public void setLikeCount(String likeCount) {
                              this.likeCount = likeCount;
        }

        public void setLiveId(String liveId) {
                              this.liveId = liveId;
        }

        public void setLiveUrl(String liveUrl) {
                              this.liveUrl = liveUrl;
        }

        public void setPlayType(int playType) {
                              this.playType = playType;
        }
        public void setPlaybackUrl(String playbackUrl) {
                              this.playbackUrl = playbackUrl;
        }

        public void setProductCoverUrl(String productCoverUrl) {
                              this.productCoverUrl = productCoverUrl;
        }
        public void setProductTitle(String productTitle) {
                              this.productTitle = productTitle;
        }
        public void setShowView(String showView) {
                              this.showView = showView;
        }
        public void setSn(String sn) {
                              this.sn = sn;
        }

        public void setUserimg(String userimg) {
                              this.userimg = userimg;
        }
}
