/*
 * Opens the database through DaoMaster.DevOpenHelper and replaces its schema upgrade with one call
 * to ash.a. That call gets the database, a callback pair that creates or drops all DaoMaster
 * tables, and the three record DAO classes.
 */
package unnamed;

import android.content.Context;

import com.talrarel.earnmoney.db.greendao.CheckInRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.CoinRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.LuckyCardRecordEntityDao;

import org.greenrobot.greendao.database.Database;

public final class AppDatabaseHelper extends DaoMaster.DevOpenHelper {

    public AppDatabaseHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * oldVersion and newVersion are ignored, so every version step takes the same ash.a path.
     */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        ash.a(db, new ash.a() {
            @Override
            public void a(Database db) {
                DaoMaster.createAllTables(db);
            }

            @Override
            public void b(Database db) {
                DaoMaster.dropAllTables(db);
            }
        }, CoinRecordEntityDao.class, LuckyCardRecordEntityDao.class, CheckInRecordEntityDao.class);
    }
}
