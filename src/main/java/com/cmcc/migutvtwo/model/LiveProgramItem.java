/*
 * Holds a two-level list of live programme entries beside the fields inherited from ErrorMessage.
 * The outer list groups entries under a collection id, and each group carries its own list of
 * CollectionListEntity records. Every value is a plain field reached through a getter and setter,
 * with no checks, copies or defaults. Lists and strings therefore stay null until a setter or
 * deserializer fills them.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.ErrorMessage;
import java.util.List;

/**
 * Extends ErrorMessage, so any error fields that type defines travel in the same object as the
 * live show list.
 */
public class LiveProgramItem extends ErrorMessage {
    /**
     * Null until set; the getter returns this same list instance, so a caller that changes it
     * changes the model.
     */
    private List<LiveShowListEntity> liveShowList;

    public List<LiveShowListEntity> getLiveShowList() {
        return liveShowList;
    }

    public void setLiveShowList(List<LiveShowListEntity> liveShowList) {
        this.liveShowList = liveShowList;
    }

    /**
     * One group of entries: collectionId names the group and collectionList holds its entries. The
     * two are set independently, so nothing keeps them consistent.
     */
    public static class LiveShowListEntity {
        private String collectionId;
        private List<CollectionListEntity> collectionList;

        public String getCollectionId() {
            return collectionId;
        }

        public List<CollectionListEntity> getCollectionList() {
            return collectionList;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public void setCollectionList(List<CollectionListEntity> collectionList) {
            this.collectionList = collectionList;
        }

        /**
         * A single entry. Every field, including startTime and reservationCount, is kept as a
         * String, so readers must parse or compare text themselves; a count such as "12" is not a
         * number until converted.
         */
        public static class CollectionListEntity {
            private String contid;
            private String extend1;
            private String id;
            private String image;
            /**
             * isLive is a String, not a boolean, so any test on it is a text comparison and must
             * handle null when the value was never set.
             */
            private String isLive;
            private String lback;
            private String reservationCount;
            private String startTime;
            private String status;
            private String subTitle;
            private String title;

            public String getContid() {
                return contid;
            }

            public String getExtend1() {
                return extend1;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIsLive() {
                return isLive;
            }

            public String getLback() {
                return lback;
            }

            public String getReservationCount() {
                return reservationCount;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setContid(String contid) {
                this.contid = contid;
            }

            public void setExtend1(String extend1) {
                this.extend1 = extend1;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public void setLback(String lback) {
                this.lback = lback;
            }

            public void setReservationCount(String reservationCount) {
                this.reservationCount = reservationCount;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
