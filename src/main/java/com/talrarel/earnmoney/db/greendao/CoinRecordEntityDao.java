/*
 * Maps CoinRecord objects to the four columns of COIN_RECORD for greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity builds or refills an object from a
 * cursor row, and updateKeyAfterInsert copies the row id that SQLite assigned back into the
 * object. The Properties ordinals, the one-based bind indexes and the cursor offsets share one
 * column order; all three, plus createTable, must change together.
 */
package com.talrarel.earnmoney.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.CoinRecord;
import unnamed.DaoSession;

/**
 * DAO for table "COIN_RECORD", keeping CoinRecord entities.
 */
public class CoinRecordEntityDao extends AbstractDao<CoinRecord, Long> {

    public static final String TABLENAME = "COIN_RECORD";

    /**
     * Properties of entity CoinRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        /**
         * type and amount are primitive ints, so their columns are NOT NULL and they are always
         * bound.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Amount = new Property(2, int.class, "amount", false, "AMOUNT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    }

    public CoinRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public CoinRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Only RECORD_ID and DESCRIPTION may hold NULL; AUTOINCREMENT stops ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"COIN_RECORD\" (" +
                "\"RECORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"AMOUNT\" INTEGER NOT NULL ," + // 2: amount
                "\"DESCRIPTION\" TEXT);"); // 3: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"COIN_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoinRecord entity) {
        // Clearing drops values from an earlier bind of this statement, so a null recordId or
        // description goes in as NULL; a NULL key makes SQLite assign the next id.
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // Bound with no null check: ints cannot be null and the columns forbid NULL.
        stmt.bindLong(2, entity.type);
        stmt.bindLong(3, entity.amount);

        String description = entity.description;
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoinRecord entity) {
        // Mirror of the overload above for Android's SQLiteStatement; keep the two identical.
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.type);
        stmt.bindLong(3, entity.amount);

        String description = entity.description;
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CoinRecord readEntity(Cursor cursor, int offset) {
        // Offsets are relative, so the row can be read from a cursor whose entity columns start at
        // a later position; with offset 2, amount comes from column index 4.
        CoinRecord entity = new CoinRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // amount
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // description
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CoinRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.getInt(offset + 1);
        entity.amount = cursor.getInt(offset + 2);
        entity.description = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(CoinRecord entity, long rowId) {
        // Stores the generated key so the same object can later be updated or deleted by key; for
        // example, rowId 5 makes recordId 5.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CoinRecord entity) {
        if (entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoinRecord entity) {
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
