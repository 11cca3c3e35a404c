package drink.water.keep.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.talrarel.earnmoney.activities.SettingActivity;

import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_1;

import drink.water.keep.health.module.activitys.MainActivity;
import drink.water.keep.health.module.activitys.SplashActivity;
import drink.water.keep.health.module.activitys.WeChatLoginActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocalStore;
import unnamed.NetworkTimeSync;
import unnamed.UserStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunReachesLoginAndLaterRunsReachMain() {
        // Holds because robolectric.properties sets LoopbackApp, a subclass of App, as the
        // application.
        assertTrue(AppDriver.app() instanceof App);
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        // This does nothing if the splash asked for no permission. next() waits up to 10 s for a
        // started activity and returns null if none comes, which fails the instanceof check below.
        AppDriver.grantPermissions(splash);
        Activity login = AppDriver.next();
        assertTrue(login instanceof WeChatLoginActivity);

        login.findViewById(R.id.tv_tourist_login).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        // The app's start signed the visitor in: no login-failed dialog, and the first gift pack.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login_failed_dialog"));
        // shown returns null when the gift pack is not showing, so its absence fails here. The
        // coin total is reached only after the backend replies, hence the polling.
        AppDriver.shown(NoviceGiftPackDialog_1.class).findViewById(R.id.get_coin_tv).performClick();
        assertTrue(AppDriver.waitUntil(() -> UserStore.getCoin() == 58888));

        // Once logged in, the splash leads straight to the main screen.
        AppDriver.launch();
        // The earlier next() calls already consumed the first run's started intents, so this one
        // sees what the new splash starts.
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void withTheBackendStoppedTheMainScreenSaysTheLoginFailed() {
        AppDriver.server().stop();
        // Removing the stored user forces a fresh sign-in, which cannot reach the stopped server.
        LocalStore.remove("user_info");
        MainActivity main = (MainActivity) AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("login_failed_dialog"));
    }

    @Test
    public void aTimeCheckAnsweredAfterTheScreenIsSavedWaitsForTheNextResume() throws Exception {
        // Port 0 takes any free port. Binding to loopback with a backlog of one is enough for one
        // connection at a time.
        try (ServerSocket time = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            LocalStore.putString("time_host_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + time.getLocalPort() + "/");
            ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
            // This blocks until the settings screen's time check connects during setup, so the
            // request is in flight before the screen is saved.
            Socket asked = time.accept();
            // Saving state before answering makes the reply land when fragment transactions are no
            // longer allowed, which is the case under test.
            controller.pause().stop().saveInstanceState(new Bundle());
            answerWithAClockADayBehind(asked);
            // The check's reply is handled once the clock is read as a day behind.
            assertTrue(AppDriver.waitUntil(() -> NetworkTimeSync.now().getTime() < System.currentTimeMillis() - 3_600_000L));
            Thread.sleep(100);
            // The sleep and idle let any main-thread work the reply posted run before checking
            // that no dialog appeared.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("sync_time_dialog"));

            controller.start().resume();
            // Resuming starts a new time check, so a second connection must be accepted and
            // answered.
            answerWithAClockADayBehind(time.accept());
            assertTrue(AppDriver.waitUntil(() ->
                    controller.get().getSupportFragmentManager().findFragmentByTag("sync_time_dialog") != null));
        } finally {
            // Sets the static offset back to zero even when an assertion failed, undoing the day's
            // skew this test caused.
            Field offset = NetworkTimeSync.class.getDeclaredField("offsetMillis");
            offset.setAccessible(true);
            offset.setLong(null, 0L);
        }
    }

    private static void answerWithAClockADayBehind(Socket socket) throws Exception {
        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
        // Reads header lines up to the blank line that ends the request, without parsing them.
        while (!request.readLine().isEmpty()) {
            continue;
        }
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).minusDays(1));
        // An empty body with Connection: close lets the client finish reading at once. Only the
        // Date header carries the clock, one day behind in UTC.
        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + date
                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        socket.close();
    }
}
