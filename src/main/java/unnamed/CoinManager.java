/*
 * Writes coin records to the local database through the shared DAO session, held in a single
 * lazily created instance. Each add method stores a row with a fixed type code and a formatted
 * time in description. The row is then reported to Analytics and, for positive amounts, to
 * CoinTracker.
 */
package unnamed;

import com.talrarel.earnmoney.db.greendao.CoinRecordEntityDao;

public class CoinManager {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile CoinManager instance;
    private DaoSession daoSession;
    public CoinRecordEntityDao coinRecordDao;

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires AppDatabase to be ready. The DAO is taken from its session once and kept.
     */
    private CoinManager() {
        daoSession = AppDatabase.getInstance().daoSession;
        coinRecordDao = daoSession.coinRecordDao;
    }

    public final void addCoins(int amount) {
        // The type code is stored with the record and used to look up the description sent to
        // tracking.
        insertRecord(amount, 516);
    }

    public final void addNoviceGiftCoins(int amount) {
        insertRecord(amount, 506);
    }

    /**
     * The row is stored first. Any exception from tracking or logging is swallowed, so the record
     * stays saved, and only positive amounts reach CoinTracker.
     */
    public final void insertRecord(int amount, int type) {
        CoinRecord record = new CoinRecord();
        record.amount = amount;
        record.description = NetworkTimeSync.nowFormatted();
        record.type = type;
        coinRecordDao.insertOrReplace(record);
        try {
            Analytics.getInstance().track(CoinRecord.getTypeDescription(type), amount);
            if (amount > 0) {
                CoinTracker.track(amount, CoinRecord.getTypeDescription(type));
            }
        } catch (Exception ignored) {}
    }
}
