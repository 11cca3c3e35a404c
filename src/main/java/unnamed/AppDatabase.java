/*
 * Builds one shared database stack on first use. The helper opens the "EM_DB" database with the
 * context held by AppContextHolder, a DaoMaster wraps the writable handle, and callers reach the
 * DAOs through the public daoSession of the single instance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class AppDatabase {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    private static volatile AppDatabase instance;

    private SQLiteDatabase writableDb;
    private DaoMaster daoMaster;

    public DaoSession daoSession;

    private AppDatabase() {
        AppContextHolder app = AppContextHolder.getInstance();
        AppDatabaseHelper helper = new AppDatabaseHelper(app.context, "EM_DB");
        writableDb = helper.getWritableDatabase();
        daoMaster = new DaoMaster(writableDb);
        daoSession = daoMaster.newDefaultSession();
    }

    public static AppDatabase getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase();
                }
            }
        }

        return instance;
    }
}
