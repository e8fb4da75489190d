/*
 * Represents one section of the home data. Nine descriptive strings, among them a style type,
 * name, subtitle, icon, links and flush, sit beside a list of HomeProgramItem entries. The section
 * can be filled either through the all-arguments constructor or through the no-argument
 * constructor followed by setters. The list reference is stored as given, so later changes to that
 * list show through getData.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * 服务端首页接口封装的数据Bean
 */
public class T_Home {

    /**
     * Leaves every field, including data, null until a setter assigns it.
     */
    public T_Home(){

    }

    /**
     * The first nine parameters are all Strings, so swapping two of them compiles without error.
     * The order is styletype, name, subtitle, icon, chockis, number, links, othername, flush, then
     * the item list. For example, passing icon in the subtitle slot silently puts the icon value
     * into subtitle.
     */
    public T_Home(String styletype, String name, String subtitle, String icon , String chockis, String number, String links, String othername, String flush, List<HomeProgramItem> data) {
        this.styletype = styletype;
        this.name = name;
        this.subtitle = subtitle;
        this.icon = icon;
        this.chockis = chockis;
        this.number = number;
        this.links = links;
        this.othername = othername;
        this.flush = flush;
        this.data = data;
    }

    private String styletype;
    private String name;
    private String subtitle;
    private String icon;
    /**
     * Kept as given by the caller; this class neither interprets nor validates it.
     */
    private String chockis;
    private String number;
    private String links;
    private String othername;
    private String flush;

    public String getChockis() {
        return chockis;
    }

    public List<HomeProgramItem> getData() {
        return data;
    }

    public String getFlush() {
        return flush;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOthername() {
        return othername;
    }

    public String getStyletype() {
        return styletype;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setChockis(String chockis) {
        this.chockis = chockis;
    }

    public void setData(List<HomeProgramItem> data) {
        this.data = data;
    }

    public void setFlush(String flush) {
        this.flush = flush;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public void setStyletype(String styletype) {
        this.styletype = styletype;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Declared after the accessors but used by the constructor and getters above; Java field order
     * does not matter for that.
     */
    private List<HomeProgramItem> data;

    @Override
    public String toString() {
        // Quotes each string field and appends the list through List.toString, which in turn calls
        // toString on every HomeProgramItem. A null field prints as 'null' inside quotes,
        // indistinguishable from the literal text "null".
        return "T_Home{" +
                "styletype='" + styletype + '\'' +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", icon='" + icon + '\'' +
                ", chockis='" + chockis + '\'' +
                ", number='" + number + '\'' +
                ", links='" + links + '\'' +
                ", othername='" + othername + '\'' +
                ", flush='" + flush + '\'' +
                ", data=" + data +
                '}';
    }
}
