/*
 * Maps CheckInRecordEntity objects to rows of CHECK_IN_RECORD_ENTITY for greenDAO's AbstractDao,
 * which calls these hooks. createTable sets up the two columns, bindValues fills insert and update
 * statements, readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert
 * writes the generated row id into the entity. The Properties ordinals, the bind indexes (ordinal
 * plus one) and the cursor offsets all name the same column positions, so a column that is added
 * or moved must change in all three.
 */
package com.talrarel.earnmoney.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for table "CHECK_IN_RECORD_ENTITY", keeping CheckInRecordEntity entities.
 */
public class CheckInRecordEntityDao extends AbstractDao<CheckInRecordEntity, Long> {

    public static final String TABLENAME = "CHECK_IN_RECORD_ENTITY";

    /**
     * Properties of entity CheckInRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key; each ordinal is also the cursor offset read
         * below.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        public final static Property Timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public CheckInRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public CheckInRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // IF NOT EXISTS makes a second call on an existing table do nothing; AUTOINCREMENT keeps
        // SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"CHECK_IN_RECORD_ENTITY\" (" +
                "\"RECORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"TIMESTAMP\" INTEGER);"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"CHECK_IN_RECORD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckInRecordEntity entity) {
        // Clearing first means a null field goes in as NULL rather than a value left from an
        // earlier bind of this statement; a NULL recordId lets SQLite pick the key.
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
    }

    /**
     * Same binding as above for Android's own statement type; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckInRecordEntity entity) {
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CheckInRecordEntity readEntity(Cursor cursor, int offset) {
        CheckInRecordEntity entity = new CheckInRecordEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckInRecordEntity entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.timestamp = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    protected final Long updateKeyAfterInsert(CheckInRecordEntity entity, long rowId) {
        // Example: an entity inserted with recordId null that SQLite stores as row 12 gets
        // recordId 12, so later update or delete calls find it by key.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CheckInRecordEntity entity) {
        if (entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckInRecordEntity entity) {
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
