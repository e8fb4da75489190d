package com.cmcc.migutvtwo.dao;

import android.database.sqlite.SQLiteDatabase;

import d.a.a.b.d_2;
import d.a.a.c.a_2;
import d.a.a.c_2;

import java.util.Map;

/**
 * Database management within a session; obtains access to DAOs.
 */
public class DaoSession extends c_2 {

    private final a_2 searchHistoryDaoConfig;
    private final a_2 historyDaoConfig;
    private final a_2 favoriteDaoConfig;
    private final a_2 liveAlertDaoConfig;
    private final a_2 playMemoryDaoConfig;

    private final SearchHistoryDao searchHistoryDao;
    private final HistoryDao historyDao;
    private final FavoriteDao favoriteDao;
    private final LiveAlertDao liveAlertDao;
    private final PlayMemoryDao playMemoryDao;

    /**
     * Precondition: daoConfigMap holds an entry for each of the five DAO classes, as registered by
     * the DaoMaster constructor.
     */
    public DaoSession(SQLiteDatabase db, d_2 type,
                      Map<Class<? extends d.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // With a null type each config stays as returned by a(). Otherwise a(type) is applied
        // before the DAO that uses it is built.
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).a();
        if (searchHistoryDaoConfig != null) {
            if (type != null) {
                searchHistoryDaoConfig.a(type);
            }
        }

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).a();
        if (historyDaoConfig != null) {
            if (type != null) {
                historyDaoConfig.a(type);
            }
        }

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).a();
        if (favoriteDaoConfig != null) {
            if (type != null) {
                favoriteDaoConfig.a(type);
            }
        }

        liveAlertDaoConfig = daoConfigMap.get(LiveAlertDao.class).a();
        if (liveAlertDaoConfig != null) {
            if (type != null) {
                liveAlertDaoConfig.a(type);
            }
        }

        playMemoryDaoConfig = daoConfigMap.get(PlayMemoryDao.class).a();
        if (playMemoryDaoConfig != null) {
            if (type != null) {
                playMemoryDaoConfig.a(type);
            }
        }

        // The configs are prepared first because each DAO takes its config when it is constructed.
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        liveAlertDao = new LiveAlertDao(liveAlertDaoConfig, this);
        playMemoryDao = new PlayMemoryDao(playMemoryDaoConfig, this);

        // The keys are entity classes, not DAO classes, so lookups by entity type reach these
        // instances.
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(History.class, historyDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(LiveAlert.class, liveAlertDao);
        registerDao(PlayMemory.class, playMemoryDao);
    }

    /**
     * Runs the same calls on all five configs and skips any that is null. A new DAO needs a
     * matching block here.
     */
    public void clear() {
        if (searchHistoryDaoConfig != null) {
            searchHistoryDaoConfig.b().a();
        }
        if (historyDaoConfig != null) {
            historyDaoConfig.b().a();
        }
        if (favoriteDaoConfig != null) {
            favoriteDaoConfig.b().a();
        }
        if (liveAlertDaoConfig != null) {
            liveAlertDaoConfig.b().a();
        }
        if (playMemoryDaoConfig != null) {
            playMemoryDaoConfig.b().a();
        }
    }

    /**
     * Each getter returns the single instance made in the constructor, the same object on every
     * call.
     */
    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public LiveAlertDao getLiveAlertDao() {
        return liveAlertDao;
    }

    public PlayMemoryDao getPlayMemoryDao() {
        return playMemoryDao;
    }

}
