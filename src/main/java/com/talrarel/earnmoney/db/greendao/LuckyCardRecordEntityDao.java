/*
 * Maps LuckyCardRecord objects to the LUCKY_CARD_RECORD table (key, card type, nullable card text)
 * for greenDAO's AbstractDao, which calls these hooks on insert, update, load and key lookup.
 * Column positions are shared by the Properties ordinals, the bind indexes (ordinal plus one) and
 * the cursor offsets. A column that is added or reordered must therefore change in every method
 * here and in createTable.
 */
package com.talrarel.earnmoney.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.LuckyCardRecord;
import unnamed.DaoSession;

/**
 * DAO for table "LUCKY_CARD_RECORD", keeping LuckyCardRecord entities.
 */
public class LuckyCardRecordEntityDao extends AbstractDao<LuckyCardRecord, Long> {

    public static final String TABLENAME = "LUCKY_CARD_RECORD";

    /**
     * Properties of entity LuckyCardRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        /**
         * cardType is a primitive int, hence the NOT NULL column and the bind and read with no
         * null check.
         */
        public final static Property CardType = new Property(1, int.class, "cardType", false, "CARD_TYPE");
        public final static Property Card = new Property(2, String.class, "card", false, "CARD");
    }

    public LuckyCardRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public LuckyCardRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // CARD is the only nullable data column; AUTOINCREMENT keeps removed ids from being
        // reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"LUCKY_CARD_RECORD\" (" +
                "\"RECORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"CARD_TYPE\" INTEGER NOT NULL ," + // 1: cardType
                "\"CARD\" TEXT);"); // 2: card
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"LUCKY_CARD_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckyCardRecord entity) {
        // Clearing first means a null recordId or card is sent as NULL instead of a value from
        // this statement's earlier use; NULL for the key lets SQLite generate it.
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.cardType);

        String card = entity.card;
        if (card != null) {
            stmt.bindString(3, card);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckyCardRecord entity) {
        stmt.clearBindings();
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.cardType);

        String card = entity.card;
        if (card != null) {
            stmt.bindString(3, card);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LuckyCardRecord readEntity(Cursor cursor, int offset) {
        // Builds a fresh object; the other readEntity refills an existing one, and both must read
        // the same offsets.
        LuckyCardRecord entity = new LuckyCardRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 1), // cardType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // card
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LuckyCardRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.cardType = cursor.getInt(offset + 1);
        entity.card = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(LuckyCardRecord entity, long rowId) {
        // Writes the SQLite row id into the entity; for example, a record stored as row 3 leaves
        // insert with recordId 3.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LuckyCardRecord entity) {
        if (entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LuckyCardRecord entity) {
        // Expects a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
