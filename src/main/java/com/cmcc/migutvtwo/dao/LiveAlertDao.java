/*
 * Maps LiveAlert objects to rows of the LIVE_ALERT SQLite table through greenDAO's AbstractDao.
 * The base class calls bindValues to write an entity into a prepared insert or update statement,
 * and calls readKey and the readEntity methods to rebuild entities from a query cursor.
 * createTable and dropTable manage the schema. All of these methods, and Properties, share one
 * column order, id at 0 through type at 9, so each bind index is the cursor offset plus one. The
 * text id, not the SQLite row id, is the key for lookups and updates.
 */
package com.cmcc.migutvtwo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "LIVE_ALERT".
*/
public class LiveAlertDao extends AbstractDao<LiveAlert, String> {

    /**
     * Same table name as the one written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "LIVE_ALERT";

    /**
     * Properties of entity LiveAlert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable and its offset in
         * readEntity. Id is the only property flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Num = new Property(1, String.class, "num", false, "NUM");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Contid = new Property(5, String.class, "contid", false, "CONTID");
        public final static Property LiveName = new Property(6, String.class, "liveName", false, "LIVE_NAME");
        public final static Property Extend1 = new Property(7, String.class, "extend1", false, "EXTEND1");
        /**
         * The only non-text property: a Date held in an INTEGER column as epoch milliseconds.
         */
        public final static Property Alert_time = new Property(8, Date.class, "alert_time", false, "ALERT_TIME");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
    }


    public LiveAlertDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class along with the table config.
     */
    public LiveAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (db != null) {
            // With ifNotExists set, creating the table again on an existing database does not
            // fail.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // Because ID is declared NOT NULL, SQLite rejects any insert whose entity has a null
            // id.
            db.execSQL("CREATE TABLE " + constraint + "'LIVE_ALERT' (" +
                    "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                    "'NUM' TEXT," + // 1: num
                    "'DATE' TEXT," + // 2: date
                    "'TIME' TEXT," + // 3: time
                    "'TITLE' TEXT," + // 4: title
                    "'CONTID' TEXT," + // 5: contid
                    "'LIVE_NAME' TEXT," + // 6: liveName
                    "'EXTEND1' TEXT," + // 7: extend1
                    "'ALERT_TIME' INTEGER," + // 8: alert_time
                    "'TYPE' TEXT);"); // 9: type
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (db != null) {
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_ALERT'";
            db.execSQL(sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LiveAlert entity) {
        if (stmt != null) {
            // The statement is reused between entities, so clearing first makes every field
            // skipped below for being null bind as NULL instead of keeping the previous entity's
            // value.
            stmt.clearBindings();
        }
        if (entity == null) {
            return;
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String contid = entity.getContid();
        if (contid != null) {
            stmt.bindString(6, contid);
        }
 
        String liveName = entity.getLiveName();
        if (liveName != null) {
            stmt.bindString(7, liveName);
        }
 
        String extend1 = entity.getExtend1();
        if (extend1 != null) {
            stmt.bindString(8, extend1);
        }
 
        java.util.Date alert_time = entity.getAlert_time();
        if (alert_time != null) {
            // Only the millisecond count is stored, so any time zone information is not saved and
            // readEntity rebuilds the Date from the same number.
            stmt.bindLong(9, alert_time.getTime());
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start later in a wider cursor, for example after
        // another entity's columns in a join; the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveAlert readEntity(Cursor cursor, int offset) {
        // The null checks keep SQL NULL as Java null; for alert_time this means a Date is built
        // only when the column holds a number.
        LiveAlert entity = new LiveAlert(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extend1
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // alert_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveAlert entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtend1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlert_time(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LiveAlert entity, long rowId) {
        // The key comes from the entity's own id, so the SQLite rowId returned by the insert is
        // not used.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LiveAlert entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows, which it finds by the id
        // returned from getKey.
        return true;
    }
    
}
