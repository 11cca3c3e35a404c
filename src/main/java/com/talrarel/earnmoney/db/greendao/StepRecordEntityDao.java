/*
 * Maps ExtraRecord objects to the EXTRA_RECORD table (key, kind, nullable label) for greenDAO's
 * AbstractDao, which calls these hooks on insert, update, load and key lookup. The Properties
 * ordinals, the one-based bind indexes and the cursor offsets share one column order. Adding or
 * moving a column therefore means changing every method here and createTable together.
 */
package com.talrarel.earnmoney.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ExtraRecord;
import unnamed.DaoSession;

/**
 * DAO for table "EXTRA_RECORD", keeping ExtraRecord entities.
 */
public class StepRecordEntityDao extends AbstractDao<ExtraRecord, Long> {

    public static final String TABLENAME = "EXTRA_RECORD";

    /**
     * Properties of entity ExtraRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        /**
         * kind is a primitive int, so its column is NOT NULL and it is bound and read without null
         * checks.
         */
        public final static Property Kind = new Property(1, int.class, "kind", false, "KIND");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
    }

    public StepRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public StepRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // IF NOT EXISTS makes repeated calls harmless to an existing table; AUTOINCREMENT keeps
        // deleted ids from coming back.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"EXTRA_RECORD\" (" +
                "\"RECORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"KIND\" INTEGER NOT NULL ," + // 1: kind
                "\"LABEL\" TEXT);"); // 2: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"EXTRA_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExtraRecord entity) {
        // Clearing first makes a null recordId or label go in as NULL rather than a value from an
        // earlier bind of this statement; the NULL key lets SQLite assign one.
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.kind);

        String label = entity.label;
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExtraRecord entity) {
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.kind);

        String label = entity.label;
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExtraRecord readEntity(Cursor cursor, int offset) {
        ExtraRecord entity = new ExtraRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 1), // kind
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // label
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExtraRecord entity, int offset) {
        // Refills an existing object in place, reading the same offsets as the method above; keep
        // the two in step.
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.kind = cursor.getInt(offset + 1);
        entity.label = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(ExtraRecord entity, long rowId) {
        // Example: an ExtraRecord stored as row 4 leaves insert with recordId 4, so later updates
        // address that row.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ExtraRecord entity) {
        if (entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExtraRecord entity) {
        // True only once a key is set, either by the caller or by updateKeyAfterInsert; it expects
        // a non-null entity.
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
