package drink.water.keep.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_1;

import drink.water.keep.health.module.activitys.MainActivity;
import drink.water.keep.health.module.activitys.SplashActivity;
import drink.water.keep.health.module.activitys.WeChatLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalStore;
import unnamed.UserStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunReachesLoginAndLaterRunsReachMain() {
        assertTrue(AppDriver.app() instanceof App);
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        AppDriver.grantPermissions(splash);
        Activity login = AppDriver.next();
        assertTrue(login instanceof WeChatLoginActivity);

        login.findViewById(R.id.tv_tourist_login).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        // The app's start signed the visitor in: no login-failed dialog, and the first gift pack.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login_failed_dialog"));
        AppDriver.shown(NoviceGiftPackDialog_1.class).findViewById(R.id.get_coin_tv).performClick();
        assertTrue(AppDriver.waitUntil(() -> UserStore.getCoin() == 58888));

        // Once logged in, the splash leads straight to the main screen.
        AppDriver.launch();
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void withTheBackendStoppedTheMainScreenSaysTheLoginFailed() {
        AppDriver.server().stop();
        LocalStore.remove2("user_info");
        MainActivity main = (MainActivity) AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("login_failed_dialog"));
    }
}
