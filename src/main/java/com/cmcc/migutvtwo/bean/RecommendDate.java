/*
 * Wraps a list of CardContentModel items with a code, an index id and a message, all read and
 * written through plain accessors.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class RecommendDate {


    /**
     * The fields are package-private, so classes in the same package can read and change them
     * directly, bypassing the setters.
     */
    List<CardContentModel> body;

    String code;


    String indexId;

    String message;

    public List<CardContentModel> getBody() {
        return body;
    }

    public void setBody(List<CardContentModel> body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
