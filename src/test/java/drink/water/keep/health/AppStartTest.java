package drink.water.keep.health;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.StandInServer;

import drink.water.keep.health.module.activitys.MainActivity;
import drink.water.keep.health.module.activitys.SplashActivity;
import drink.water.keep.health.module.activitys.WeChatLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        AppLauncher.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunReachesLoginAndLaterRunsReachMain() {
        assertTrue(AppDriver.app() instanceof App);
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        AppDriver.grantPermissions(splash);
        Activity login = AppDriver.next();
        assertTrue(login instanceof WeChatLoginActivity);

        login.findViewById(R.id.tv_tourist_login).performClick();
        assertTrue(AppDriver.next() instanceof MainActivity);

        // Once logged in, the splash leads straight to the main screen.
        AppDriver.launch();
        assertTrue(AppDriver.next() instanceof MainActivity);
    }
}
