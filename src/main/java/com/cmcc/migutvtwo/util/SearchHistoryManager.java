/*
 * Keeps recent search keywords in the greenDAO SearchHistory table, each keyword stored once. When
 * a new keyword arrives and ten or more rows exist, one row is removed before the insert. Every
 * method catches its own exceptions, so a database failure gives an empty list or leaves the table
 * unchanged.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;

import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.SearchHistory;
import com.cmcc.migutvtwo.dao.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    private static final String TAG = SearchHistoryManager.class.getSimpleName();

    private Context context;

    public SearchHistoryManager(Context context) {
        this.context = context;
    }

    // 获取搜索历史关键词
    public List<String> getSearchHistory() {
        List<String> histories=new ArrayList<String>();
        try {
            SearchHistoryDao searchHistoryDao = GreenDaoHelper.getInstance(context).getSearchHistoryDao();
            // Keywords are returned ordered by descending Id.
            List<SearchHistory> list = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).list();
            for (SearchHistory searchHistory : list) {
                histories.add(searchHistory.getKeyword());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    // 保存搜索关键字
    public void saveSearchKeyword(String keyword) {
        try {
            SearchHistoryDao searchHistoryDao = GreenDaoHelper.getInstance(context).getSearchHistoryDao();
            List<SearchHistory> list = searchHistoryDao.queryBuilder().list();
            List<SearchHistory> list2 = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(keyword)).list();
            // A keyword already present is deleted and inserted again as a new row, and the size
            // limit is not checked in that case. For a new keyword with ten or more rows, the
            // first row of the unordered query is removed.
            if(list2.size() > 0 ){
                searchHistoryDao.delete(list2.get(0));
            }else if(list.size() >= 10){
                searchHistoryDao.delete(list.get(0));
            }
            SearchHistory bean = new SearchHistory();
            bean.setKeyword(keyword);
            searchHistoryDao.insert(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清楚搜索历史记录
    public void clearSearchHistory() {
        try {
            GreenDaoHelper.getInstance(context).getSearchHistoryDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
