/*
 * Holds one hot search word with its sort value and id, all as Strings.
 */
package com.cmcc.migutvtwo.bean;

public class SearchHotKey {
    private String hotword;
    private String sort;
    private String id;

    public String getHotword() {
        return hotword;
    }

    public void setHotword(String hotword) {
        this.hotword = hotword;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Prints hotword and sort under the label HotSearchKey but leaves out id, so two entries that
     * differ only by id print the same.
     */
    @Override
    public String toString() {
        return "HotSearchKey{" +
                "Hotword='" + hotword + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
