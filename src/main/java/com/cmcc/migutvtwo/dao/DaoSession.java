/*
 * Builds one DAO for each of the five tables from the DaoMaster's config map, giving this session
 * its own cloned configurations and identity scopes. The constructor clones each config, applies
 * the requested identity scope type, constructs the DAOs bound to this session, and registers each
 * one under its entity class so the base session can route entity calls to it. clear() empties the
 * cached entities held in those scopes, and the getters hand out the DAOs built here.
 */
package com.cmcc.migutvtwo.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

/**
 * Database management within a session; obtains access to DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, so identity scopes set up here are not shared
     * with other sessions built from the same DaoMaster.
     */
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig liveAlertDaoConfig;
    private final DaoConfig playMemoryDaoConfig;

    /**
     * Built once in the constructor and returned as the same instances by the getters for the life
     * of the session.
     */
    private final SearchHistoryDao searchHistoryDao;
    private final HistoryDao historyDao;
    private final FavoriteDao favoriteDao;
    private final LiveAlertDao liveAlertDao;
    private final PlayMemoryDao playMemoryDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the five DAO classes, as DaoMaster
     * registers them for a non-null database; a missing entry makes get return null and the clone
     * call throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // With a null type each config stays as returned by clone(). Otherwise initIdentityScope(type) is applied
        // before the DAO that uses it is built.
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        if (searchHistoryDaoConfig != null) {
            if (type != null) {
                searchHistoryDaoConfig.initIdentityScope(type);
            }
        }

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        if (historyDaoConfig != null) {
            if (type != null) {
                historyDaoConfig.initIdentityScope(type);
            }
        }

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        if (favoriteDaoConfig != null) {
            if (type != null) {
                favoriteDaoConfig.initIdentityScope(type);
            }
        }

        liveAlertDaoConfig = daoConfigMap.get(LiveAlertDao.class).clone();
        if (liveAlertDaoConfig != null) {
            if (type != null) {
                liveAlertDaoConfig.initIdentityScope(type);
            }
        }

        playMemoryDaoConfig = daoConfigMap.get(PlayMemoryDao.class).clone();
        if (playMemoryDaoConfig != null) {
            if (type != null) {
                playMemoryDaoConfig.initIdentityScope(type);
            }
        }

        // The DAOs are constructed only after every config has its identity scope set, so each DAO
        // starts with the scope it will use.
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        liveAlertDao = new LiveAlertDao(liveAlertDaoConfig, this);
        playMemoryDao = new PlayMemoryDao(playMemoryDaoConfig, this);

        // Maps each entity class to its DAO, which lets the session's generic entity methods find
        // FAVORITE, HISTORY and the other tables from an object's class alone.
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(History.class, historyDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(LiveAlert.class, liveAlertDao);
        registerDao(PlayMemory.class, playMemoryDao);
    }

    /**
     * Empties each DAO's identity scope so later loads build fresh objects from rows instead of
     * returning cached instances; the DAOs themselves stay usable afterward.
     */
    public void clear() {
        if (searchHistoryDaoConfig != null) {
            searchHistoryDaoConfig.getIdentityScope().clear();
        }
        if (historyDaoConfig != null) {
            historyDaoConfig.getIdentityScope().clear();
        }
        if (favoriteDaoConfig != null) {
            favoriteDaoConfig.getIdentityScope().clear();
        }
        if (liveAlertDaoConfig != null) {
            liveAlertDaoConfig.getIdentityScope().clear();
        }
        if (playMemoryDaoConfig != null) {
            playMemoryDaoConfig.getIdentityScope().clear();
        }
    }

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
