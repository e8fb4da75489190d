/*
 * Maps History objects to the HISTORY table for greenDAO, with the same five TEXT columns as
 * FAVORITE. The static methods create and drop the table for DaoMaster, bindValues writes an
 * entity into an insert or update statement, and the read methods rebuild or refresh an entity
 * from a cursor row. Properties ordinals, 1-based bind indexes and cursor offsets must stay in the
 * same order as the CREATE TABLE columns, and the String id doubles as the key.
 */
package com.cmcc.migutvtwo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** DAO for table "HISTORY". */
public class HistoryDao extends AbstractDao<History, String> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id carries the primary-key flag; the other four are plain columns whose ordinals match
         * their cursor positions.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ContentName = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property LiveName = new Property(2, String.class, "liveName", false, "LIVE_NAME");
        public final static Property ContentPic = new Property(3, String.class, "contentPic", false, "CONTENT_PIC");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }


    public HistoryDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HistoryDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (db != null) {
            // Chooses whether an existing HISTORY table is skipped silently (true) or makes
            // execSQL throw (false, as OpenHelper.onCreate passes).
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "'HISTORY' (" +
                    "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                    "'CONTENT_NAME' TEXT," + // 1: contentName
                    "'LIVE_NAME' TEXT," + // 2: liveName
                    "'CONTENT_PIC' TEXT," + // 3: contentPic
                    "'TYPE' TEXT);"); // 4: type
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (db != null) {
            // With ifExists true, a missing HISTORY table is not an error; DevOpenHelper.onUpgrade
            // relies on this when it drops tables before recreating them.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HISTORY'";
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, History entity) {
        if (stmt != null) {
            // Clearing first makes any field skipped below because it is null go in as SQL NULL
            // rather than a value left over from the last entity bound to this reused statement.
            stmt.clearBindings();
        }
        if (entity != null) {
            String id = entity.getId();
            if (id != null) {
                // Indexes run from 1, one above each column's ordinal: id at 1, contentName at 2,
                // up to type at 5.
                stmt.bindString(1, id);
            }

            String contentName = entity.getContentName();
            if (contentName != null) {
                stmt.bindString(2, contentName);
            }

            String liveName = entity.getLiveName();
            if (liveName != null) {
                stmt.bindString(3, liveName);
            }

            String contentPic = entity.getContentPic();
            if (contentPic != null) {
                stmt.bindString(4, contentPic);
            }

            String type = entity.getType();
            if (type != null) {
                stmt.bindString(5, type);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset; a NULL ID yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public History readEntity(Cursor cursor, int offset) {
        // Each column maps to null when the cursor reports it NULL, so with offset 0 the values
        // come from columns 0 through 4 in constructor order.
        History entity = new History(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // liveName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentPic
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Refresh variant: overwrites all five fields on an existing object in place rather than
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLiveName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(History entity, long rowId) {
        // The key is already held in the entity as a TEXT value, so the SQLite row id passed in is
        // not used.
        return entity != null ? entity.getId() : null;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(History entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update statements on History rows.
        return true;
    }
    
}
