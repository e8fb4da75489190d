/*
 * Keeps an Integer playtime for each cid string in the PLAY_MEMORY table through greenDAO's
 * AbstractDao. cid is column 0 and playtime is column 1; they are bound at statement indices 1 and
 * 2 and read back at cursor offsets 0 and 1. getKey and updateKeyAfterInsert both return the cid,
 * so the base class tracks and updates rows by cid rather than by SQLite row id.
 */
package com.cmcc.migutvtwo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Rows are keyed by CID. The table declares no primary key; Cid is flagged as the key so that
 * update() finds the row by it.
 */
public class PlayMemoryDao extends AbstractDao<PlayMemory, String> {

    public static final String TABLENAME = "PLAY_MEMORY";

    /** 属性集，用于查询定义和maping. */
    public static class Properties{
        public final static Property Cid = new Property(0, String.class, "cid", true, "CID");
        /**
         * Integer rather than int, so a missing playtime can be stored as NULL.
         */
        public final static Property Playtime = new Property(1, Integer.class, "playtime", false, "PLAYTIME");
    }


    public PlayMemoryDao(DaoConfig config) {
        super(config);
    }
    
    public PlayMemoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CID has no NOT NULL or UNIQUE constraint here, so at the SQL level the table accepts
        // null or repeated cids.
        db.execSQL("CREATE TABLE " + constraint + "'PLAY_MEMORY' (" +
                "'CID' TEXT," + // 0: cid
                "'PLAYTIME' INTEGER);"); // 1: playtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAY_MEMORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayMemory entity) {
        // Clears the values left from the previous entity, so a null field below goes in as NULL.
        stmt.clearBindings();
        if (entity == null) {
            return;
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(1, cid);
        }
 
        Integer playtime = entity.getPlaytime();
        if (playtime != null) {
            // The Integer is unboxed and widened to long, because SQLiteStatement binds integers
            // only as long.
            stmt.bindLong(2, playtime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A null cursor yields an empty string instead of null or an exception.
        if (cursor == null) {
            return "";
        }
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

	@Override
	public PlayMemory readEntity(Cursor cursor, int offset) {
		PlayMemory entity=null;
		// With no cursor, no entity is built and null is returned.
		if(cursor!=null){
			 entity = new PlayMemory(
		            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cid
		            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // playtime
		        );
		}
      
        return entity;
	}

	@Override
	public void readEntity(Cursor cursor, PlayMemory entity, int offset) {
		// A null entity is left alone, and the cursor is not read.
		if(entity!=null){
			 entity.setCid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		        entity.setPlaytime(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		}
        
     }

	@Override
	protected String updateKeyAfterInsert(PlayMemory entity, long rowId) {
		 if(entity != null) {
	            // The cid serves as the key, so the rowId from the insert is not used.
	            return entity.getCid();
	        } else {
	            return null;
	        }
	}

	@Override
	public String getKey(PlayMemory entity) {
		 if(entity != null) {
	            return entity.getCid();
	        } else {
	            return null;
	        }
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
    
}
