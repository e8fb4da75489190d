/*
 * Holds the same crumb, msg, result and apiId fields as JsCommonModel but declares them itself
 * instead of inheriting them, so code typed against JsCommonModel cannot accept it. data carries a
 * type code and a success flag and is null until setData runs.
 */
package com.cmcc.migutvtwo.bean;

public class JsShareBtnResponse {


    private int crumb;
    private String msg;
    private String result;
    private int apiId;
    private DataEntity data;

    public int getCrumb() {
        return crumb;
    }

    public void setCrumb(int crumb) {
        this.crumb = crumb;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getApiId() {
        return apiId;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * An int type and a boolean success flag, reading 0 and false until set.
     */
    public static class DataEntity {

        private int type;
        private boolean isShareSuccess;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The field name already starts with "is", so the boolean getter is isIsShareSuccess, and
         * together with setIsShareSuccess, JavaBeans introspection sees a property named
         * isShareSuccess.
         */
        public boolean isIsShareSuccess() {
            return isShareSuccess;
        }

        public void setIsShareSuccess(boolean isShareSuccess) {
            this.isShareSuccess = isShareSuccess;
        }
    }
}
