package com.cmcc.migutvtwo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.AbstractDaoMaster;

/**
 * Master of DAO (schema version 1004): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes DevOpenHelper drop and recreate every table, so
     * stored rows are lost. Lowering it below the stored version makes the default downgrade
     * handling throw.
     */
    public static final int SCHEMA_VERSION = 1004;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase sqLiteDatabase, boolean ifNotExists) {
        // A null database is ignored without error. A new DAO must be added here, in
        // dropAllTables, in the constructor and in DaoSession.
        if (sqLiteDatabase != null) {
            SearchHistoryDao.createTable(sqLiteDatabase, ifNotExists);
            HistoryDao.createTable(sqLiteDatabase, ifNotExists);
            FavoriteDao.createTable(sqLiteDatabase, ifNotExists);
            LiveAlertDao.createTable(sqLiteDatabase, ifNotExists);
            PlayMemoryDao.createTable(sqLiteDatabase, ifNotExists);
        }
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase sqLiteDatabase, boolean ifExists) {
        // Callers pass ifExists as true so a partly created schema can be dropped without failing
        // on a missing table.
        if (sqLiteDatabase != null) {
            SearchHistoryDao.dropTable(sqLiteDatabase, ifExists);
            HistoryDao.dropTable(sqLiteDatabase, ifExists);
            FavoriteDao.dropTable(sqLiteDatabase, ifExists);
            LiveAlertDao.dropTable(sqLiteDatabase, ifExists);
            PlayMemoryDao.dropTable(sqLiteDatabase, ifExists);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up a config for each of these five classes, so all of them must be
        // registered before newSession is called.
        if (db != null) {
            registerDaoClass(SearchHistoryDao.class);
            registerDaoClass(HistoryDao.class);
            registerDaoClass(FavoriteDao.class);
            registerDaoClass(LiveAlertDao.class);
            registerDaoClass(PlayMemoryDao.class);
        }
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change, not only a real schema change, discards every favorite, history
         * entry, alert, search and play memory row.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion +
                    " by dropping all tables");
            if (sqLiteDatabase != null) {
                dropAllTables(sqLiteDatabase, true);
                onCreate(sqLiteDatabase);
            }
        }
    }

    /**
     * Common base class for Master database operations. This base class takes care of creating all tables on database
     * creation. In order to use DAOs, use one of its sub classes or use
     * DaoMaster(SQLiteDatabase) constructor in order to operate in the given
     * database.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs for a new database and after onUpgrade has dropped everything, so no table
            // exists yet and IF NOT EXISTS is left out. An existing table would make it throw.
            if (sqLiteDatabase != null) {
                createAllTables(sqLiteDatabase, false);
            }
        }
    }

}
