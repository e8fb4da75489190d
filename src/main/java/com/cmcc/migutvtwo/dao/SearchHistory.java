package com.cmcc.migutvtwo.dao;

/**
 * 搜索历史: one searched keyword; id is the row id given on insert.
 */
public class SearchHistory {
    private Long id;
    private String keyword;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
