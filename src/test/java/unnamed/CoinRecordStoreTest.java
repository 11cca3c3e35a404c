/*
 * Checks CoinRecord storage through the DAO in two ways. One test makes a credit through
 * CoinManager and reads it straight back from the table. The other writes a row, sets the stored
 * schema version back to 1, and checks that the row survives a reopen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Coin records: a credited reward is kept with its type, and a schema upgrade keeps the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRecordStoreTest {

    @Test
    public void creditedRewardIsStoredAndReadBackWithItsType() {
        CoinManager manager = CoinManager.getInstance();
        manager.addCoins(30);

        // Detaching clears the DAO's cached entities, so loadAll builds its rows from the table
        // instead of returning the objects already in memory.
        manager.coinRecordDao.detachAll();
        List<CoinRecord> rows = manager.coinRecordDao.loadAll();
        // The row just added is expected last in loadAll's order, holding the 30 coins.
        CoinRecord last = rows.get(rows.size() - 1);
        assertEquals(30, last.amount);
        assertEquals("成语答题奖励", CoinRecord.getTypeDescription(last.type));
        assertNotNull(last.description);
    }

    @Test
    public void upgradeKeepsCoinRows() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabaseHelper helper = new AppDatabaseHelper(context, "upgrade-test");
        SQLiteDatabase db = helper.getWritableDatabase();
        new DaoMaster(db).newDefaultSession().coinRecordDao.insert(new CoinRecord(null, 4, 50, "t1"));
        // Setting version 1 before closing makes the next open take the helper's upgrade path from
        // version 1, and that path must keep the row.
        db.setVersion(1);
        helper.close();

        helper = new AppDatabaseHelper(context, "upgrade-test");
        List<CoinRecord> rows = new DaoMaster(helper.getWritableDatabase()).newDefaultSession()
                .coinRecordDao.loadAll();
        helper.close();
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).type);
        assertEquals(50, rows.get(0).amount);
        assertEquals("t1", rows.get(0).description);
    }
}
