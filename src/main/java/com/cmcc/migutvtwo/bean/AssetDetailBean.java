/*
 * Holds a paged response: a status string, a message, page and total-page numbers, and a list of
 * DataBean records, each with twenty String or Object fields. Nothing here checks or derives
 * values. Every getter returns what its setter stored, or the Java default (null, or 0 for the two
 * ints) if the setter never ran. Both classes implement Serializable and override toString, so a
 * whole response, list included, prints as one string.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes data, so at run time the list object and each
 * element must be serializable; DataBean is, but its Object-typed fields may hold values that are
 * not.
 */
public class AssetDetailBean implements Serializable {

    private String status;
    private String message;
    /**
     * page and totalPage are primitive ints, so an unset value reads as 0, not null, and a page
     * explicitly set to 0 looks the same as one never filled in.
     */
    private int page;
    private int totalPage;
    /**
     * The setter keeps the caller's list reference without copying, so adding to or clearing that
     * list later changes what getData returns; it may also be null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null String prints as 'null', while
        // data prints bare through List.toString, which calls DataBean.toString for each element;
        // with status "0", message "ok", page 1, totalPage 3 and no data set the result is
        // AssetDetailBean{status='0', message='ok', page=1, totalPage=3, data=null}.
        return "AssetDetailBean{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", page=" + page +
                ", totalPage=" + totalPage +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an enclosing AssetDetailBean; all ids and time
     * and date fields are text, so any arithmetic or date handling needs parsing by the caller.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String uid;
        private String uname;
        private String assetType;
        private String assetInclome;
        private String changeType;
        private String changeTime;
        private String orderId;
        private String giftId;
        private String params1;
        /**
         * params2 to params5 and assetStatements are typed Object, unlike params1, so they accept
         * any value, including a nested map or list; callers must check the runtime type before
         * casting, and Java serialization fails with NotSerializableException if one holds a
         * non-serializable object.
         */
        private Object params2;
        private Object params3;
        private Object params4;
        private Object params5;
        private String createBy;
        private String createDate;
        private String updateBy;
        private String updateDate;

        private String delFlag;
        private Object assetStatements;

        public String getAssetInclome() {
            return assetInclome;
        }

        public Object getAssetStatements() {
            return assetStatements;
        }

        public String getAssetType() {
            return assetType;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getChangeType() {
            return changeType;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getParams1() {
            return params1;
        }

        public Object getParams2() {
            return params2;
        }

        public Object getParams3() {
            return params3;
        }

        public Object getParams4() {
            return params4;
        }

        public Object getParams5() {
            return params5;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setAssetInclome(String assetInclome) {
            this.assetInclome = assetInclome;
        }

        public void setAssetStatements(Object assetStatements) {
            this.assetStatements = assetStatements;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setParams1(String params1) {
            this.params1 = params1;
        }

        public void setParams2(Object params2) {
            this.params2 = params2;
        }

        public void setParams3(Object params3) {
            this.params3 = params3;
        }

        public void setParams4(Object params4) {
            this.params4 = params4;
        }

        public void setParams5(Object params5) {
            this.params5 = params5;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        @Override
        public String toString() {
            // A null String field prints as 'null' inside quotes, the same as the text null, while
            // a null Object field prints as bare null.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", uname='" + uname + '\'' +
                    ", assetType='" + assetType + '\'' +
                    ", assetInclome='" + assetInclome + '\'' +
                    ", changeType='" + changeType + '\'' +
                    ", changeTime='" + changeTime + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", giftId='" + giftId + '\'' +
                    ", params1='" + params1 + '\'' +
                    ", params2=" + params2 +
                    ", params3=" + params3 +
                    ", params4=" + params4 +
                    ", params5=" + params5 +
                    ", createBy='" + createBy + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    ", delFlag='" + delFlag + '\'' +
                    ", assetStatements=" + assetStatements +
                    '}';
        }
    }
}
