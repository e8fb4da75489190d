/*
 * Holds one hot search word with its id and sort value, all kept as strings.
 */
package com.cmcc.migutvtwo.model;

/**
 * 搜索热词
 */

public class SearchHotKey {
    private String hotword;
    private String id;
    /**
     * sort is a String, so ordering by it compares text: "10" sorts before "9" unless it is parsed
     * first.
     */
    private String sort;

    public String getHotword() {
        return hotword;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public void setHotword(String hotword) {
        this.hotword = hotword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // The output covers hotword and sort only; id is left out.
        return "HotSearchKey{" +
                "Hotword='" + hotword + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
