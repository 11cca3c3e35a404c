/*
 * Per-session holder for the five greenDAO DAOs. The constructor clones each DAO's config from the
 * master's map, gives the clone the requested identity scope, builds the DAO on it and registers
 * it against an entity class. coinRecordDao is public and is the DAO that CoinManager writes
 * through.
 */
package unnamed;

import com.talrarel.earnmoney.db.greendao.CheckInRecordEntity;
import com.talrarel.earnmoney.db.greendao.CheckInRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.CoinRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.LuckyCardRecordEntityDao;
import com.talrarel.earnmoney.db.greendao.StepCountEntityDao;
import com.talrarel.earnmoney.db.greendao.StepRecordEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {
    private final DaoConfig checkInRecordConfig;
    private final DaoConfig coinRecordConfig;
    private final DaoConfig luckyCardRecordConfig;
    private final DaoConfig stepCountConfig;
    private final DaoConfig stepRecordConfig;
    private final CheckInRecordEntityDao checkInRecordDao;
    public final CoinRecordEntityDao coinRecordDao;
    private final LuckyCardRecordEntityDao luckyCardRecordDao;
    private final StepCountEntityDao stepCountDao;
    private final StepRecordEntityDao stepRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Every DAO class below must be present in the map, as DaoMaster's constructor ensures. A
        // missing entry makes get return null, and the clone call then throws.
        super(db);
        // Cloning keeps the identity scope set here on this session's copy, not on the config held
        // by DaoMaster.
        checkInRecordConfig = daoConfigMap.get(CheckInRecordEntityDao.class).clone();
        checkInRecordConfig.initIdentityScope(type);
        coinRecordConfig = daoConfigMap.get(CoinRecordEntityDao.class).clone();
        coinRecordConfig.initIdentityScope(type);
        luckyCardRecordConfig = daoConfigMap.get(LuckyCardRecordEntityDao.class).clone();
        luckyCardRecordConfig.initIdentityScope(type);
        stepCountConfig = daoConfigMap.get(StepCountEntityDao.class).clone();
        stepCountConfig.initIdentityScope(type);
        stepRecordConfig = daoConfigMap.get(StepRecordEntityDao.class).clone();
        stepRecordConfig.initIdentityScope(type);
        checkInRecordDao = new CheckInRecordEntityDao(checkInRecordConfig, this);
        coinRecordDao = new CoinRecordEntityDao(coinRecordConfig, this);
        luckyCardRecordDao = new LuckyCardRecordEntityDao(luckyCardRecordConfig, this);
        stepCountDao = new StepCountEntityDao(stepCountConfig, this);
        stepRecordDao = new StepRecordEntityDao(stepRecordConfig, this);
        // Entity classes are paired with DAOs exactly as written here. Lookups by entity class go
        // through this mapping.
        registerDao(CheckInRecordEntity.class, checkInRecordDao);
        registerDao(CoinRecord.class, coinRecordDao);
        registerDao(LuckyCardRecord.class, luckyCardRecordDao);
        registerDao(CheckInRecord.class, stepCountDao);
        registerDao(ExtraRecord.class, stepRecordDao);
    }
}
