/*
 * Holds a VOD play-address reply as a code, a message and a body. The body gives a type, a
 * urlPath, a payStatus and a list of rates, and each rate has a value, a name and a URL. All three
 * levels implement Serializable, which Java serialization needs for every object reached from the
 * root, so the whole tree can be written as one object.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * VOD详情播放地址实体
 */

public class DetailInfoBean implements Serializable {

    private BodyEntity body;
    private String code;
    private String message;

    public BodyEntity getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be created and deserialized without an enclosing
     * DetailInfoBean instance.
     */
    public static class BodyEntity implements Serializable {

        private String type;
        private String urlPath;
        private String payStatus;
        /**
         * Holds one RatesEntity per rate. The list object itself must also be serializable for the
         * tree to serialize, which an ArrayList is.
         */
        private List<RatesEntity> rates;

        public String getPayStatus() {
            return payStatus;
        }

        public List<RatesEntity> getRates() {
            return rates;
        }

        public String getType() {
            return type;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setRates(List<RatesEntity> rates) {
            this.rates = rates;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

        /**
         * Each entry keeps rateValue, rateName and rateUrl as independent strings, and nothing
         * here ties rateUrl to the body's urlPath.
         */
        public static class RatesEntity implements Serializable {
            private String rateValue;
            private String rateName;
            private String rateUrl;

            public String getRateName() {
                return rateName;
            }

            public String getRateUrl() {
                return rateUrl;
            }

            public String getRateValue() {
                return rateValue;
            }

            public void setRateName(String rateName) {
                this.rateName = rateName;
            }

            public void setRateUrl(String rateUrl) {
                this.rateUrl = rateUrl;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }
        }
    }
}
