/*
 * Holds goods parameters: a channel id, a goods id and type, and a nested GoodsPropertiesBean
 * carrying a token and a user ID. All of them are plain strings read and written through getters
 * and setters.
 */
package com.cmcc.migutvtwo.bean;

/**
 * 类描述：数据接收bean
 */
public class PiJaParamBean {
    private String channelId;
    private String goodsId;
    /**
     * Null until set; the getter returns this same object, so setting its token or userID through
     * the getter changes this bean.
     */
    private GoodsPropertiesBean goodsProperties;
    private String goodsType;

    public String getChannelId() {
        return channelId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public GoodsPropertiesBean getGoodsProperties() {
        return goodsProperties;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsProperties(GoodsPropertiesBean goodsProperties) {
        this.goodsProperties = goodsProperties;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Neither this class nor the outer one overrides toString, so printing either shows Object's
     * default class name and hash code.
     */
    public static class GoodsPropertiesBean {
        private String token;
        private String userID;

        public String getToken() {
            return token;
        }

        public String getUserID() {
            return userID;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
