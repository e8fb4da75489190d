/*
 * Holds a result for one user, all as strings: userId, intfId, a code and a message. It also has a
 * GetTagDate tag with a creation time, ware id and ware name.
 */
package com.cmcc.migutvtwo.bean;

public class RedPacketResult {

    private String userId;
    private String intfId;
    private String code;
    private String message;
    /**
     * Null until setTag runs, so callers must check it before reading the tag's fields.
     */
    private GetTagDate tag;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIntfId(String intfId) {
        this.intfId = intfId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(GetTagDate tag) {
        this.tag = tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getIntfId() {
        return intfId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GetTagDate getTag() {
        return tag;
    }

    /**
     * An inner, non-static class, so every instance holds a reference to a RedPacketResult and
     * plain Java can create it only as result.new GetTagDate(). Its three fields default to null.
     */
    public class GetTagDate {
        /**
         * createTime is a String that is never parsed or validated here.
         */
        private String createTime;
        private String wareId;
        private String wareName;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setWareId(String wareId) {
            this.wareId = wareId;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getWareId() {
            return wareId;
        }

        public String getWareName() {
            return wareName;
        }
    }
}
