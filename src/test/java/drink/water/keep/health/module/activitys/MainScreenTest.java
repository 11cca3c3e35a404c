/*
 * Opens MainActivity for the visitor signed in at app start, with LocalStore keys seeded first,
 * and then drives it. Taps and the main looper's clock move the app, and each test checks stored
 * values, view visibility, dialogs, the background music player, or the scheduled alarm. Times
 * seeded into the store come from now(), so they follow the same network-synced clock the app
 * reads. Each tap ends with a zero-length idle, so clicks land in separate main-loop turns and
 * their posted work has run before the next assertion.
 */
package drink.water.keep.health.module.activitys;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import drink.water.keep.health.AppDriver;
import com.talrarel.earnmoney.guessidiom.dialog.PSDialog;
import drink.water.keep.health.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.CarLevelHelper;
import unnamed.CoinRewardTable;
import unnamed.DateUtil;
import unnamed.IdiomGameState;
import unnamed.LocalStore;
import unnamed.NetworkTimeSync;
import unnamed.SoundHelper;
import unnamed.TreeCoinTimer;
import unnamed.UserStore;

/**
 * The main screen's jobs: entering the game, stamina regeneration, the tree coin, the daily
 * check-in, the upgrade button and the voice toggle, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by open(). A test that opens the screen twice replaces it with the newer instance.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        // The platform plays the background music file (the test runtime needs to be told its length).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void settle() {
        // Runs work still queued on the main looper without moving its clock, so nothing is left
        // pending.
        pass(Duration.ZERO);
    }

    /** Opens the main screen for the visitor that the app's start signed in. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 10 s for a stored user, so the visitor sign-in has settled before the test
        // acts.
        assertTrue(waitUntil(() -> UserStore.get() != null));
    }

    /** Taps as a user does: Butter Knife takes one tap per main-loop turn. */
    private static void tap(View view) {
        view.performClick();
        // The zero-length idle ends the turn, so a following tap is taken, and runs whatever the
        // click posted.
        pass(Duration.ZERO);
    }

    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static long now() {
        // Reads the synced clock, not the system clock, so seeded end times agree with the app's
        // own arithmetic.
        return DateUtil.toMillis(NetworkTimeSync.now());
    }

    @Test
    public void enteringGameWithNoStaminaOffersStaminaDialog() {
        LocalStore.putInt("idiom_cur_ps", 0);
        open();
        tap(main.findViewById(R.id.guess_idiom_root));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PSDialog);
        // Zero stamina opens the stamina dialog instead of starting the game, and spends nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, IdiomGameState.getCurrentPs());
    }

    @Test
    public void staminaRegeneratesOnePerConfigWindow() {
        int window = IdiomGameState.getWindowMinutes();
        int base = IdiomGameState.getBasePs();
        LocalStore.putInt("idiom_cur_ps", base - 3);
        LocalStore.putBoolean("start_ps_count_down", true);
        // With a window of W minutes, the last window ended 2W+1 minutes ago. That makes two whole
        // windows, which add two points to base−3 to give base−1, and one minute already spent of
        // the third window.
        LocalStore.putLong("last_ps_end_time", now() - (2L * window + 1) * 60_000);
        open();
        // Two whole windows have passed: two points, and the next one a window after the last.
        assertEquals(base - 1, IdiomGameState.getCurrentPs());
        // W−1 minutes and one second complete that third window, adding the last point to reach
        // base.
        pass(Duration.ofMinutes(window - 1).plusSeconds(1));
        assertEquals(base, IdiomGameState.getCurrentPs());
    }

    @Test
    public void treeCoinPickIsCreditedThenWaitsOutItsCooldown() {
        open();
        View pick = main.findViewById(R.id.iv_tree_pick);
        int before = UserStore.getCoin();
        tap(pick);
        // Level 1 is the tree level on a fresh store.
        int coin = TreeCoinTimer.getCoinForLevel(1);
        assertTrue(waitUntil(() -> UserStore.getCoin() == before + coin));
        assertEquals(View.GONE, pick.getVisibility());
        // The pick stays hidden for the cooldown: still hidden at 14 minutes, and shown again just
        // after 15.
        pass(Duration.ofMinutes(14));
        assertEquals(View.GONE, pick.getVisibility());
        pass(Duration.ofMinutes(1).plusSeconds(1));
        assertEquals(View.VISIBLE, pick.getVisibility());
        assertEquals(1, LocalStore.getInt("tree_coin_times", 0));
    }

    @Test
    public void petEnergyCountsEachGrantAndStopsAtItsCap() {
        open();
        // Tapping the stamina icon starts the pet cooldown. Once 15 minutes and a second pass, one
        // grant is counted.
        tap(main.findViewById(R.id.iv_ps));
        pass(Duration.ofMinutes(15).plusSeconds(1));
        assertEquals(1, LocalStore.getInt("pet_ps_times", 0));

        // A pet cooldown left running when the app closed, past its cap: the next start grants nothing.
        LocalStore.putInt("pet_ps_times", 6);
        LocalStore.putBoolean("tree_start_ps_count_down", true);
        LocalStore.putLong("tree_last_ps_end_time", now());
        // With six grants counted and a pet cooldown that ended 20 minutes ago, reopening must
        // leave the count at six.
        LocalStore.putLong("pet_last_ps_end_time", now() - Duration.ofMinutes(20).toMillis());
        open();
        assertEquals(6, LocalStore.getInt("pet_ps_times", 0));
    }

    @Test
    public void checkInClaimsDayNAndRefusesSecondClaimThatDay() {
        // A stored day of 2 means the claim pays rewards[2] and moves the day to 3.
        LocalStore.putInt("check_in_day", 2);
        open();
        int before = UserStore.getCoin();
        tap(main.findViewById(R.id.sign_root));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_in_btn));
        assertTrue(waitUntil(() -> LocalStore.getInt("check_in_day", 0) == 3));
        assertEquals(before + CoinRewardTable.rewards[2], UserStore.getCoin());
        // The main screen shows the new total at once.
        assertEquals(String.valueOf(UserStore.getCoin()), ((TextView) main.findViewById(R.id.tv_all_coin)).getText().toString());
        tap(main.findViewById(R.id.sign_root));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_in_btn));
        // The second claim on the same day is refused with a toast.
        assertEquals("今日已签到，请明日再来吧～", ShadowToast.getTextOfLatestToast());
        // waitUntil spends its full 10 s here, showing the day never moves from 3.
        assertFalse(waitUntil(() -> LocalStore.getInt("check_in_day", 0) != 3));
    }

    @Test
    public void upgradeButtonAppliesPendingUpgrades() {
        // Fourteen correct answers set the tree's target level. The two pending flags are what
        // make the upgrade button visible.
        LocalStore.putInt("idiom_correct_times", 14);
        LocalStore.putBoolean("tree_upgrade", true);
        LocalStore.putBoolean("car_upgrade", true);
        open();
        View upgrade = main.findViewById(R.id.iv_upgrade);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        tap(upgrade);
        assertEquals(TreeCoinTimer.levelToIndex(14), LocalStore.getInt("tree_level", 1));
        assertEquals(CarLevelHelper.getCarLevelIndex(), LocalStore.getInt("car_level", 1));
        assertFalse(LocalStore.getBoolean("tree_upgrade") || LocalStore.getBoolean("car_upgrade"));
        // One tap applies both upgrades, clears both flags and hides the button.
        assertEquals(View.GONE, upgrade.getVisibility());
    }

    @Test
    public void voiceToggleFlipsIconAndMusicTogether() {
        open();
        ImageView voice = main.findViewById(R.id.iv_voice);
        // This local array shadows the method open(). It records, for each tap, whether the icon
        // is the open one.
        boolean[] open = new boolean[2];
        for (int i = 0; i < 2; i++) {
            tap(voice);
            open[i] = shadowOf(voice.getDrawable()).getCreatedFromResId() == R.mipmap.icon_voice_open;
            // After each tap, the icon and the player must agree. The two taps must then leave
            // different states.
            assertEquals(open[i], SoundHelper.getMediaPlayer().isPlaying());
        }
        assertTrue(open[0] != open[1]);
    }

    @Test
    public void musicPlaysAgainWhenTheMainScreenReopensAfterABackExit() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        tap(first.get().findViewById(R.id.iv_voice));
        MediaPlayer released = SoundHelper.getMediaPlayer();
        assertTrue(released.isPlaying());
        // With ASSERT, any call made on the released player in an invalid state fails the test
        // instead of being ignored.
        shadowOf(released).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        for (int i = 0; i < 2; i++) {
            // It takes two back presses to finish the screen. The first one alone does not.
            first.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // The reopened screen must play music again on a fresh player, and a tap must stop it.
        open();
        assertTrue(SoundHelper.getMediaPlayer().isPlaying());
        tap(main.findViewById(R.id.iv_voice));
        assertFalse(SoundHelper.getMediaPlayer().isPlaying());
    }

    @Test
    public void dailyAlarmPostsTheReminder() throws Exception {
        open();
        AlarmManager alarms = main.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm repeats daily. Sending its PendingIntent and idling must post exactly one
        // notification.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send();
        pass(Duration.ZERO);
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
