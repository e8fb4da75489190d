/*
 * Models a three-level tree. This object, which also extends ErrorMessage, holds a list of
 * LiveShowListEntity; each of those has a collection id and a list of CollectionListEntity entries
 * carrying eleven String fields. Nothing is built, filtered or copied here, and each getter
 * returns the stored list reference, so changes a caller makes to a returned list show up in this
 * object. Lists stay null until their setters run, so walking the tree needs a null check at each
 * level.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveProgramItem extends ErrorMessage{

    private List<LiveShowListEntity> liveShowList;

    public void setLiveShowList(List<LiveShowListEntity> liveShowList) {
        this.liveShowList = liveShowList;
    }

    public List<LiveShowListEntity> getLiveShowList() {
        return liveShowList;
    }

    /**
     * Static nested, so instances hold no reference to an outer LiveProgramItem and can be created
     * without one. Unlike the types in LiveNodeDetail_New, neither nested class implements
     * Serializable.
     */
    public static class LiveShowListEntity {

        private String collectionId;
        private List<CollectionListEntity> collectionList;

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public void setCollectionList(List<CollectionListEntity> collectionList) {
            this.collectionList = collectionList;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public List<CollectionListEntity> getCollectionList() {
            return collectionList;
        }

        /**
         * Has the same eleven fields as LiveShowCollectionItem but is a separate type. Nothing
         * shown converts between the two, so a field added to one does not appear in the other.
         */
        public static class CollectionListEntity {
            private String status;
            private String contid;
            private String image;
            private String title;
            private String id;
            private String startTime;
            private String subTitle;
            private String extend1;
            private String reservationCount;
            /**
             * isLive and lback are Strings, not booleans, so checks on them compare text; status
             * and reservationCount are also held as text.
             */
            private String isLive,lback;

            public String getLback() {
                return lback;
            }

            public void setLback(String lback) {
                this.lback = lback;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setContid(String contid) {
                this.contid = contid;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setExtend1(String extend1) {
                this.extend1 = extend1;
            }

            public void setReservationCount(String reservationCount) {
                this.reservationCount = reservationCount;
            }

            public String getStatus() {
                return status;
            }

            public String getContid() {
                return contid;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getExtend1() {
                return extend1;
            }

            public String getReservationCount() {
                return reservationCount;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }
        }
    }
}
