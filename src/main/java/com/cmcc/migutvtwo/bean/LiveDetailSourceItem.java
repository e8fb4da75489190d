/*
 * Describes one source entry: name, playUrl, type, getway, a single rate string and a list of
 * RatesEntity name/value pairs. The class and RatesEntity both implement Serializable, so an
 * instance serializes as long as the rates list implementation does too. Apart from toString,
 * every method only reads or writes one field.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailSourceItem implements Serializable {

    private String name;
    private String playUrl;
    private String type;
    private String getway;
    /**
     * rate and rates are independent; setting one never updates the other, so callers that use
     * both must keep them consistent themselves.
     */
    private String rate;
    private List<RatesEntity> rates;

    public String getGetway() {
        return getway;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRate() {
        return rate;
    }

    public List<RatesEntity> getRates() {
        return rates;
    }

    public String getType() {
        return type;
    }

    public void setGetway(String getway) {
        this.getway = getway;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRates(List<RatesEntity> rates) {
        this.rates = rates;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the five string fields in single quotes. rates is left out, so two items that differ
     * only in their rates print identically.
     */
    @Override
    public String toString() {
        return "LiveDetailSourceItem{" +
                "name='" + name + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", type='" + type + '\'' +
                ", getway='" + getway + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }

    /**
     * A name/value pair of Strings, with no check that names are unique within a rates list.
     */
    public static class RatesEntity implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
