package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Adds string fields for ids, display name, avatar, images, signature and counters, plus a list of
 * production id strings, to ErrorMessage's fields. Each accessor only reads or writes its own
 * field, without conversion or checks. The counters are strings, so an unset count reads as null
 * rather than zero.
 */
public class Anchor extends ErrorMessage {


    /**
     * The field and its getter and setter keep the single-t spelling atentionType, so renaming it
     * changes both accessor names.
     */
    private String atentionType;

    private String beanVermicelli;

    /**
     * totalizePraise, beanVermicelli and attentionPeople are strings, so sums or comparisons need
     * parsing first.
     */
    private String totalizePraise;

    private String uid;

    private String anchorid;

    private String subjectImage;

    private String attentionPeople;

    private String personalizedSignature;

    private String uname;

    private String avatar;

    /**
     * The setter stores the given list reference, and the getter returns that same reference, so
     * edits made through either show up in this object.
     */
    private List<String> productionIdList;

    public String getAnchorid() {
        return anchorid;
    }

    public String getAtentionType() {
        return atentionType;
    }

    public String getAttentionPeople() {
        return attentionPeople;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBeanVermicelli() {
        return beanVermicelli;
    }

    public String getPersonalizedSignature() {
        return personalizedSignature;
    }

    public List<String> getProductionIdList() {
        return productionIdList;
    }

    public String getSubjectImage() {
        return subjectImage;
    }

    public String getTotalizePraise() {
        return totalizePraise;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setAtentionType(String atentionType) {
        this.atentionType = atentionType;
    }

    public void setAttentionPeople(String attentionPeople) {
        this.attentionPeople = attentionPeople;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanVermicelli(String beanVermicelli) {
        this.beanVermicelli = beanVermicelli;
    }

    public void setPersonalizedSignature(String personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }

    public void setProductionIdList(List<String> productionIdList) {
        this.productionIdList = productionIdList;
    }

    public void setSubjectImage(String subjectImage) {
        this.subjectImage = subjectImage;
    }

    public void setTotalizePraise(String totalizePraise) {
        this.totalizePraise = totalizePraise;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
