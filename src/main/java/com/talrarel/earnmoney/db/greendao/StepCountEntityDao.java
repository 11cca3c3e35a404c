/*
 * Maps CheckInRecord objects to the CHECK_IN_RECORD table (key, nullable timestamp, day count) for
 * greenDAO's AbstractDao, which calls these hooks on insert, update, load and key lookup. The
 * Properties ordinals, the bind indexes minus one and the cursor offsets all name the same
 * columns, so a change must reach every one of them and createTable.
 */
package com.talrarel.earnmoney.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.CheckInRecord;
import unnamed.DaoSession;

/**
 * DAO for table "CHECK_IN_RECORD", keeping CheckInRecord entities.
 */
public class StepCountEntityDao extends AbstractDao<CheckInRecord, Long> {

    public static final String TABLENAME = "CHECK_IN_RECORD";

    /**
     * Properties of entity CheckInRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        public final static Property Timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
        /**
         * dayCount is a primitive int, so its column is NOT NULL and it is bound and read with no
         * null check.
         */
        public final static Property DayCount = new Property(2, int.class, "dayCount", false, "DAY_COUNT");
    }

    public StepCountEntityDao(DaoConfig config) {
        super(config);
    }

    public StepCountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // IF NOT EXISTS leaves an existing table untouched; AUTOINCREMENT keeps deleted ids from
        // being reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"CHECK_IN_RECORD\" (" +
                "\"RECORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"TIMESTAMP\" INTEGER ," + // 1: timestamp
                "\"DAY_COUNT\" INTEGER NOT NULL);"); // 2: dayCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"CHECK_IN_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckInRecord entity) {
        // Clearing first makes a null recordId or timestamp go in as NULL rather than a value left
        // from an earlier bind; the NULL key lets SQLite assign one.
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        stmt.bindLong(3, entity.dayCount);
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckInRecord entity) {
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        stmt.bindLong(3, entity.dayCount);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CheckInRecord readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in the order recordId, dayCount, timestamp, so column 2
        // is read before column 1; the refill method below assigns by field and follows column
        // order instead.
        CheckInRecord entity = new CheckInRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 2), // dayCount
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckInRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.timestamp = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.dayCount = cursor.getInt(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(CheckInRecord entity, long rowId) {
        // Example: a record inserted with no key and stored as row 8 comes back with recordId 8,
        // ready for update or delete.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CheckInRecord entity) {
        if (entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckInRecord entity) {
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
