package drink.water.keep.health.module.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.StandInServer;
import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;

import com.dorvara.play.earn.money.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalStore;
import unnamed.RestManager;
import unnamed.User;
import unnamed.UserStore;

/**
 * The login screen's WeChat button: the stand-in WeChat answers through WXEntryActivity, the code
 * logs in at the backend, and the main screen opens with the saved WeChat user.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        LocalStore.putString("ap_host_url", server.url());
        LocalStore.putString("time_host_url", server.url());
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        AppDriver.playableMedia();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wechatLoginLandsOnMainWithTheSavedUser() {
        Activity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wechat_login).performClick();

        Activity entry = AppDriver.next();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());

        Activity main = AppDriver.next();
        assertTrue(main instanceof MainActivity);
        User user = UserStore.get();
        assertNotNull(user);
        assertNotNull(user.wechatOpenId);
        assertEquals(user.id, RestManager.getInstance().userId);
        assertTrue(LocalStore.getBoolean("is_get_login"));
    }
}
