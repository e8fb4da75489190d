/*
 * Wraps one record of gift-named fields in a status and message envelope. The outer class holds
 * status, message and a single DataEntity. DataEntity holds twenty-five String fields: names, an
 * image, display and exchange values, flags, dates, a sort key and five generic params. Every
 * accessor only stores or returns a field, so values reach callers exactly as set, and no field
 * has a default other than null.
 */
package com.cmcc.migutvtwo.bean;

/**
 * 弹幕
 */
public class Bullet {

    /**
     * status is a String, so compare it with equals rather than ==, and any numeric check needs
     * parsing first.
     */
    private String status;
    private String message;
    /**
     * Holds one DataEntity, not a list, and stays null until setData runs, so callers of getData
     * should null-check before reading any field.
     */
    private DataEntity data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }


    /**
     * Static nested, so it can be instantiated and passed around without an enclosing Bullet.
     */
    public static class DataEntity {

        private String id;
        private String giftName;
        private String giftImg;
        private String giftType;
        /**
         * giftDiscount and the four show and exchange values are Strings, so any arithmetic on
         * them needs parsing first, which throws on null or non-numeric text.
         */
        private String giftDiscount;
        private String giftShowZuan;
        private String giftShowDou;
        private String giftExchangeZuan;
        private String giftExchangeDou;
        /**
         * iscontinuity and ispublish are Strings rather than booleans, so a flag test must compare
         * against whatever text was stored, and an unset value is null, not false.
         */
        private String iscontinuity;
        private String createDate;
        private String updateBy;
        private String updateDate;
        private String ispublish;
        private String delFlag;
        /**
         * startDate and endDate, like createDate and updateDate, are unparsed text, so ordering
         * them as strings matches time order only when every value shares one fixed-width format.
         */
        private String startDate;
        private String endDate;
        private String remarks;
        private String createBy;
        /**
         * Unlike AssetDetailBean.DataBean, all five params fields here are typed String, so a
         * non-text value must be converted before setParams2 to setParams5 can take it.
         */
        private String params1;
        private String params2;
        private String params3;
        private String params4;
        private String params5;
        /**
         * sort is text, so comparing two values as strings puts "10" before "9"; parse them to
         * numbers for numeric ordering.
         */
        private String sort;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGiftDiscount() {
            return giftDiscount;
        }

        public String getGiftExchangeDou() {
            return giftExchangeDou;
        }

        public String getGiftExchangeZuan() {
            return giftExchangeZuan;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftShowDou() {
            return giftShowDou;
        }

        public String getGiftShowZuan() {
            return giftShowZuan;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getId() {
            return id;
        }

        public String getIscontinuity() {
            return iscontinuity;
        }

        public String getIspublish() {
            return ispublish;
        }

        public String getParams1() {
            return params1;
        }

        public String getParams2() {
            return params2;
        }

        public String getParams3() {
            return params3;
        }

        public String getParams4() {
            return params4;
        }

        public String getParams5() {
            return params5;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSort() {
            return sort;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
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

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setGiftDiscount(String giftDiscount) {
            this.giftDiscount = giftDiscount;
        }

        public void setGiftExchangeDou(String giftExchangeDou) {
            this.giftExchangeDou = giftExchangeDou;
        }

        public void setGiftExchangeZuan(String giftExchangeZuan) {
            this.giftExchangeZuan = giftExchangeZuan;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftShowDou(String giftShowDou) {
            this.giftShowDou = giftShowDou;
        }

        public void setGiftShowZuan(String giftShowZuan) {
            this.giftShowZuan = giftShowZuan;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIscontinuity(String iscontinuity) {
            this.iscontinuity = iscontinuity;
        }

        public void setIspublish(String ispublish) {
            this.ispublish = ispublish;
        }

        public void setParams1(String params1) {
            this.params1 = params1;
        }

        public void setParams2(String params2) {
            this.params2 = params2;
        }

        public void setParams3(String params3) {
            this.params3 = params3;
        }

        public void setParams4(String params4) {
            this.params4 = params4;
        }

        public void setParams5(String params5) {
            this.params5 = params5;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
