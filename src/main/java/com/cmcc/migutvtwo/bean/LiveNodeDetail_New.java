/*
 * Models a response made of a string code, a message and a list of groups. Each group (BodyBean)
 * carries a category, a title, a selection flag and a list of channels (ChannelListBean) with ten
 * String fields. Each level's toString prints the next level's list, so printing the response
 * walks the whole tree. All three types implement Serializable, so the tree can be written with
 * Java serialization if the lists it holds are serializable too.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape; adding or removing a field makes earlier serialized instances fail to read back
 * with InvalidClassException.
 */
public class LiveNodeDetail_New extends ErrorMessage implements Serializable {
    /**
     * Kept as a String, so checks against an expected code must use equals, not ==.
     */
    private String code;
    private String message;
    /**
     * With getMessage below, this override keeps the message in this class's own field; because
     * both are overridden, even ErrorMessage code calling them on this object uses this field.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }


    private List<BodyBean> body;


    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveNodeDetail_New{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Static nested, so it holds no reference to an enclosing LiveNodeDetail_New and can be built
     * and serialized on its own.
     */
    public static class BodyBean implements Serializable{
        private String groupCategory;
        private String groupTitle;
        private List<ChannelListBean> channelList;
        /**
         * Starts false and is not transient, so a selection made before serializing comes back
         * after deserializing.
         */
        private boolean isSel = false;

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public String getGroupCategory() {
            return groupCategory;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        public void setGroupCategory(String groupCategory) {
            this.groupCategory = groupCategory;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        /**
         * Unlike LiveNodeDetail, this toString includes the selection flag.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "groupCategory='" + groupCategory + '\'' +
                    ", groupTitle='" + groupTitle + '\'' +
                    ", channelList=" + channelList +
                    ", isSel=" + isSel +
                    '}';
        }

        /**
         * Also static and Serializable; every field is a String with a plain getter and setter.
         */
        public static class ChannelListBean implements Serializable{

            /**
             * The playback bounds are stored as text, so ordering or range checks on them need
             * parsing by the caller.
             */
            private String playbackend;
            private String playbackbegin;
            private String publisherName;
            private String subtitle;
            private String imageUrl;
            private String id;
            private String viewCount;
            private String type;
            private String title;
            private String publisherImg;

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }



            public String getPlaybackbegin() {
                return playbackbegin;
            }

            public String getPlaybackend() {
                return playbackend;
            }

            public String getPublisherImg() {
                return publisherImg;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getViewCount() {
                return viewCount;
            }



            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }



            public void setPlaybackbegin(String playbackbegin) {
                this.playbackbegin = playbackbegin;
            }

            public void setPlaybackend(String playbackend) {
                this.playbackend = playbackend;
            }

            public void setPublisherImg(String publisherImg) {
                this.publisherImg = publisherImg;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViewCount(String viewCount) {
                this.viewCount = viewCount;
            }

            /**
             * publisherImg is left out of this output.
             */
            @Override
            public String toString() {
                return "ChannelListBean{" +
                        "playbackend='" + playbackend + '\'' +
                        ", playbackbegin='" + playbackbegin + '\'' +
                        ", publisherName='" + publisherName + '\'' +
                        ", subtitle='" + subtitle + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", id='" + id + '\'' +
                        ", viewCount='" + viewCount + '\'' +
                        ", type='" + type + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }
    }
}
