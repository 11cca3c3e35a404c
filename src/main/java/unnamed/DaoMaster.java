/*
 * greenDAO master for schema version 2 with five record DAOs. The constructor registers each DAO
 * class, which builds the config map that every session clones from. The static helpers create or
 * drop all five tables together. DevOpenHelper opens a named database at the same version and
 * builds the tables when the database is new.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talrarel.earnmoney.db.greendao.CheckInRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.CoinRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.LuckyCardRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.StepCountEntityDao;
import com.talrarel.earnmoney.db.greendao.StepRecordEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    @Override
    public final AbstractDaoSession newSession() {
        return newDefaultSession();
    }

    /**
     * Called from DevOpenHelper.onCreate on a new database. dropAllTables covers the same five
     * tables.
     */
    public static void createAllTables(Database database) {
        CheckInRecordEntityDao.createTable(database);
        CoinRecordEntityDao.createTable(database);
        LuckyCardRecordEntityDao.createTable(database);
        StepCountEntityDao.createTable(database);
        StepRecordEntityDao.createTable(database);
    }

    public static void dropAllTables(Database database) {
        CheckInRecordEntityDao.dropTable(database);
        CoinRecordEntityDao.dropTable(database);
        LuckyCardRecordEntityDao.dropTable(database);
        StepCountEntityDao.dropTable(database);
        StepRecordEntityDao.dropTable(database);
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    private DaoMaster(Database database) {
        // Schema version passed to greenDAO. DevOpenHelper uses the same value, 2.
        super(database, 2);
        registerDaoClass(CheckInRecordEntityDao.class);
        registerDaoClass(CoinRecordEntityDao.class);
        registerDaoClass(LuckyCardRecordEntityDao.class);
        registerDaoClass(StepCountEntityDao.class);
        registerDaoClass(StepRecordEntityDao.class);
    }

    /**
     * newSession() without arguments also lands here, so its sessions use the Session identity
     * scope.
     */
    public final DaoSession newDefaultSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Abstract, so a subclass is needed to create one. The null argument is the cursor factory.
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, null, 2);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            createAllTables(db);
        }
    }
}
