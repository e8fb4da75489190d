/*
 * Holds one company entry from a list reply and orders entries by the pinyin form of their names,
 * so a sorted list follows that spelling rather than raw character codes.
 */
package com.cmcc.migutvtwo.bean;

import com.cmcc.migutvtwo.ui.widget.indexrecyclerview.PinyinUtil;

public class CompanyBrand implements Comparable<CompanyBrand>{

    private String icon;//图标
    private String subtitle;
    private String name;
    private String companyId; //企业ID
    private String styletype; //企业类型


    /**
     * Compares the strings that PinyinUtil.toPinyin returns for this name and the other name,
     * using String.compareTo, which is case-sensitive. For example, if they came back as "anhui"
     * and "beijing", this entry would sort before the other.
     */
    @Override
    public int compareTo(CompanyBrand another) {
        return PinyinUtil.toPinyin(this.name).compareTo(PinyinUtil.toPinyin(another.name));
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getStyletype() {
        return styletype;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyletype(String styletype) {
        this.styletype = styletype;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
