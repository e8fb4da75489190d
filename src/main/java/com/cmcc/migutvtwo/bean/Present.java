/*
 * Holds a status, a message and a list of DataEntity records, each describing one gift: names,
 * images, exchange and display amounts, dates, flags and five generic params. Both classes are
 * plain getter and setter holders whose only logic is toString. Present's toString embeds the
 * list's own text and so each DataEntity's toString. Every gift value, including counts, amounts
 * and dates, is stored as a String, so callers must parse any number or date themselves.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Unlike the pricing beans, Present and DataEntity do not implement Serializable, so writing a
 * Present with Java serialization throws NotSerializableException.
 */
public class Present {

    /**
     * status is a String, not a number, so checks against it need equals, and it is null until
     * set.
     */
    private String status;
    private String message;

    /**
     * Null until setData runs; getData returns this same list, so changes made through it affect
     * this Present.
     */
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list are visible through
     * getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Builds the text by concatenation, so a null status or message prints as the word null inside
     * the quotes, and data prints through the list's toString. For status "0", a null message and
     * an empty ArrayList, the result is Present{status='0', message='null', data=[]}.
     */
    @Override
    public String toString() {
        return "Present{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so a DataEntity can be created on its own with the default constructor and
     * placed into any Present's list.
     */
    public static  class DataEntity {
        private String updateDate;//更新时间
        private String endDate;//下架时间
        private String giftName;//礼物名称
        /**
         * Every field is a String, even where its comment names a number such as this exchange
         * count. Integer.parseInt("50") gives 50, while a blank or non-numeric value makes it
         * throw NumberFormatException.
         */
        private String giftExchangeZuan;//钻石兑换数
        /**
         * This flag, ispublish and iscontinuity are Strings rather than booleans, so an unset flag
         * is null and any check must compare text with equals.
         */
        private String delFlag;//删除标志
        private String giftImg;//礼物图片
        private String ispublish;//发布标志
        private String updateBy;//更新人
        private String giftExchangeDou;//积分兑换数
        private String params2;//参数2
        private String params3;//参数3
        private String params4;//参数4
        /**
         * The only field without a comment. equals and hashCode are not overridden, so two
         * entities with the same id are still different objects to sets and maps.
         */
        private String id;
        private String params5;//参数5
        private String giftShowDou;//积分显示
        /**
         * Dates are plain strings with no enforced format, so comparing them as strings orders
         * them by text, not by time.
         */
        private String createDate;//创建时间
        private String params1;//参数1
        private String giftShowZuan;//钻石显示
        private String giftType;//礼物类型
        private String iscontinuity;//连击标志
        /**
         * A String, so comparing sort values as text puts "10" before "9"; parse them to numbers
         * first when order matters.
         */
        private String sort;//排序
        private String createBy;//创建人
        private String giftDiscount;//折扣
        private String remarks;//备注
        private String startDate;//上架时间

        /**
         * Each setter stores its argument as is, with no trimming or validation, and passing null
         * clears the field.
         */
        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftExchangeZuan(String giftExchangeZuan) {
            this.giftExchangeZuan = giftExchangeZuan;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public void setIspublish(String ispublish) {
            this.ispublish = ispublish;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setGiftExchangeDou(String giftExchangeDou) {
            this.giftExchangeDou = giftExchangeDou;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setParams5(String params5) {
            this.params5 = params5;
        }

        public void setGiftShowDou(String giftShowDou) {
            this.giftShowDou = giftShowDou;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setParams1(String params1) {
            this.params1 = params1;
        }

        public void setGiftShowZuan(String giftShowZuan) {
            this.giftShowZuan = giftShowZuan;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setIscontinuity(String iscontinuity) {
            this.iscontinuity = iscontinuity;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setGiftDiscount(String giftDiscount) {
            this.giftDiscount = giftDiscount;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftExchangeZuan() {
            return giftExchangeZuan;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getIspublish() {
            return ispublish;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getGiftExchangeDou() {
            return giftExchangeDou;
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

        public String getId() {
            return id;
        }

        public String getParams5() {
            return params5;
        }

        public String getGiftShowDou() {
            return giftShowDou;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getParams1() {
            return params1;
        }

        public String getGiftShowZuan() {
            return giftShowZuan;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getIscontinuity() {
            return iscontinuity;
        }

        public String getSort() {
            return sort;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getGiftDiscount() {
            return giftDiscount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Lists all 25 fields in declaration order, each quoted, so an unset field shows as
         * 'null'. With a standard list in Present.data, this is the text printed for each element.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "updateDate='" + updateDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", giftName='" + giftName + '\'' +
                    ", giftExchangeZuan='" + giftExchangeZuan + '\'' +
                    ", delFlag='" + delFlag + '\'' +
                    ", giftImg='" + giftImg + '\'' +
                    ", ispublish='" + ispublish + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", giftExchangeDou='" + giftExchangeDou + '\'' +
                    ", params2='" + params2 + '\'' +
                    ", params3='" + params3 + '\'' +
                    ", params4='" + params4 + '\'' +
                    ", id='" + id + '\'' +
                    ", params5='" + params5 + '\'' +
                    ", giftShowDou='" + giftShowDou + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", params1='" + params1 + '\'' +
                    ", giftShowZuan='" + giftShowZuan + '\'' +
                    ", giftType='" + giftType + '\'' +
                    ", iscontinuity='" + iscontinuity + '\'' +
                    ", sort='" + sort + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", giftDiscount='" + giftDiscount + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", startDate='" + startDate + '\'' +
                    '}';
        }
    }
}
