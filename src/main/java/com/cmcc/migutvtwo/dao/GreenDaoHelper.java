/*
 * Opens the app's database file and keeps one DaoSession for the process, handing out each table's
 * DAO through it. getInstance creates the helper lazily under a lock and stores it built from the
 * application context, so the shared instance does not hold on to an activity.
 */
package com.cmcc.migutvtwo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class GreenDaoHelper {

    private static GreenDaoHelper instance;
    private DaoSession daoSession;

    /**
     * getWritableDatabase opens or creates migutv-db, running onCreate on a new file or
     * DevOpenHelper.onUpgrade, which drops and recreates every table, when the stored version is
     * older than 1004.
     */
    public GreenDaoHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "migutv-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static synchronized GreenDaoHelper getInstance(Context context) {
        if (null == instance) {
            instance = new GreenDaoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public FavoriteDao getFavoriteDao() {
        return daoSession.getFavoriteDao();
    }

    public HistoryDao getHistoryDao() {
        return daoSession.getHistoryDao();
    }

    public LiveAlertDao getLiveAlertDao() {
        return daoSession.getLiveAlertDao();
    }

    public PlayMemoryDao getPlayMemoryDao() {
        return daoSession.getPlayMemoryDao();
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return daoSession.getSearchHistoryDao();
    }

}
