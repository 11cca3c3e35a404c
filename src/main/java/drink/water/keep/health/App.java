package drink.water.keep.health;

import android.app.Application;

import com.taurusx.ads.core.api.TaurusXAds;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.DateUtil;
import unnamed.EmbedAnalyticsListener;
import unnamed.MarkerTable;
import unnamed.NetworkTimeSync;
import unnamed.RestManager;
import unnamed.User;
import unnamed.UserStore;
import we.studio.embed.EmbedSDK;

/**
 * The application: sets up, once, what the screens expect to exist before they open.
 */
public class App extends Application {

    /** The WeChat app id the login and bind requests name. */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    static {
        // MarkerTable appends on every call, so it is built once, before any screen reads it.
        MarkerTable.buildTable();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // No install channel is given to this build, so BytedanceIds takes the general slots.
        AppContextHolder.init(this, null);
        AppContextHolder.wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        Analytics.getInstance().listener = new EmbedAnalyticsListener(this);
        EmbedSDK.getInstance().init(this);
        // The ad SDK (a stand-in here) keeps the context for its preferences (SpUtil).
        TaurusXAds.getDefault().init(this);
        // The main screen expects a user when it opens: without one, sign in as a visitor now,
        // as the main screen's own fallback does.
        if (UserStore.get() == null) {
            RestManager.getInstance().loginVisitor(this, 0, DateUtil.toMillis(NetworkTimeSync.now()), false,
                    new RestManager.VisitorLoginCallback() {
                        @Override
                        public void onSuccess(User user) {
                            UserStore.save(user);
                        }
                    });
        }
    }
}
