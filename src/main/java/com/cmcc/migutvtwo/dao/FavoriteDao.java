/*
 * Maps Favorite objects to the FAVORITE table for greenDAO. The static createTable and dropTable
 * methods issue the DDL that DaoMaster runs, and the overrides convert between a Favorite and a
 * statement or a cursor row. Column order is fixed: Properties ordinals 0 to 4, bind indexes 1 to
 * 5 and cursor offsets 0 to 4 all mean id, contentName, liveName, contentPic and type in that
 * order, so a new column needs matching changes in all three places and in the CREATE TABLE text.
 * The key is the entity's own id string, not the SQLite row id.
 */
package com.cmcc.migutvtwo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "FAVORITE".
 */
public class FavoriteDao extends AbstractDao<Favorite, String> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument); each ordinal equals
         * the column's position in the table and in cursor reads.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ContentName = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property LiveName = new Property(2, String.class, "liveName", false, "LIVE_NAME");
        public final static Property ContentPic = new Property(3, String.class, "contentPic", false, "CONTENT_PIC");
        public final static Property type = new Property(4, String.class, "type", false, "TYPE");
    }


    public FavoriteDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public FavoriteDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (db != null) {
            // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'FAVORITE'
            // (...) and does nothing on an existing table; OpenHelper.onCreate passes false, so
            // there an existing table makes execSQL throw.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "'FAVORITE' (" +
                    "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                    "'CONTENT_NAME' TEXT," + // 1: contentName
                    "'LIVE_NAME' TEXT," + // 2: liveName
                    "'CONTENT_PIC' TEXT," + // 3: contentPic
                    "'TYPE' TEXT);"); // 4: type
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (db != null) {
            // With ifExists false, dropping a table that does not exist makes execSQL throw;
            // DevOpenHelper.onUpgrade passes true.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE'";
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Favorite entity) {
        if (stmt != null) {
            // Clearing first keeps a value bound for a previous entity from carrying over into
            // this one when a field is now null; the null fields skipped below then go in as SQL
            // NULL.
            stmt.clearBindings();
        }
        if (entity != null) {
            String id = entity.getId();
            if (id != null) {
                // Statement parameters are 1-based, so column 0 (ID) binds at index 1 and type,
                // column 4, at index 5.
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
        // offset is where this entity's columns begin in the cursor row; ID is its first column,
        // so with offset 0 the key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Builds through the five-argument constructor in column order, so startTime stays null on
        // every Favorite read here.
        Favorite entity = new Favorite(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // liveName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentPic
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Refresh variant: overwrites the five stored fields of an existing object in place,
        // setting a field to null when its column is NULL and leaving startTime untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLiveName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(Favorite entity, long rowId) {
        // Returns the entity's own id and ignores rowId, because the primary key is the TEXT ID
        // column rather than SQLite's row id.
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Favorite entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update statements on Favorite rows.
        return true;
    }

}
