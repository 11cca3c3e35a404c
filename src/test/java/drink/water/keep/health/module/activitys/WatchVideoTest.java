/*
 * Drives MainActivity under Robolectric and checks how reward-video taps change the stamina that
 * IdiomGameState.getCurrentPs reads. Before each test, setup marks privacy accepted, stores 0
 * under idiom_cur_ps and gives every media source a fixed duration. It then opens the screen and
 * waits for a user. Timing decides each case: tests that idle the main looper before tapping let
 * the video load, and tests that tap at once take the not-ready path. The last test follows
 * InterstitialAdManager's ready list across a pause and a resume.
 */
package drink.water.keep.health.module.activitys;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.BytedanceIds;
import unnamed.IdiomGameState;
import unnamed.InterstitialAdManager;
import unnamed.LocalStore;
import unnamed.UserStore;

/**
 * The main screen's "watch a video" actions through the app's reward video manager and the
 * stand-in ad SDK: a video watched to its close grants what the caller grants; a video not yet
 * loaded falls back as the caller says. Also the interstitial that leaving the screen prepares.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Stored before setup so the screen opens as for a user who already agreed, keeping the
        // privacy dialog out of the way of the dialogs each test opens.
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        LocalStore.putInt("idiom_cur_ps", 0);
        // Every media source reports a 60 000 ms duration with no preparation delay, so playback
        // has a finite length to run to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The user arrives after setup returns; waiting here means each test taps on a screen that
        // already has its user.
        assertTrue(waitUntil(() -> UserStore.get() != null));
    }

    @After
    public void settle() {
        idle();
    }

    /** Runs what the ad SDK and the dialogs posted (loads, shown/closed reports). */
    private static void idle() {
        // A test that skips this call taps before the video has loaded, which is how the not-ready
        // tests are set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int ps() {
        return IdiomGameState.getCurrentPs();
    }

    @Test
    public void staminaVideoWatchedToItsCloseGrantsThreeStamina() {
        int before = ps();
        main.findViewById(R.id.physical_root).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling between opening the dialog and tapping lets the reward video load, the one step
        // that separates this test from the not-ready test below.
        idle();
        dialog.findViewById(R.id.watch_video_layout).performClick();
        idle();
        // A closed video dismisses the dialog and adds 3: stamina goes from 0 to 3.
        assertFalse(dialog.isShowing());
        assertEquals(before + 3, ps());
    }

    @Test
    public void staminaVideoNotReadySaysSoAndGrantsNothing() {
        int before = ps();
        main.findViewById(R.id.physical_root).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapped with no idle, so the video is not loaded yet; the dialog stays open and only a
        // toast answers.
        dialog.findViewById(R.id.watch_video_layout).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_content_video_not_ready), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ps());
    }

    @Test
    public void awardDoubleVideoGrantsTheDouble() {
        int before = ps();
        main.findViewById(R.id.iv_ps).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the award dialog alone already grants 2; the double video then adds 2 more, so 0
        // becomes 2 and then 4.
        assertEquals(before + 2, ps());
        idle();
        View doubleButton = dialog.findViewById(R.id.iv_double);
        assertEquals(View.VISIBLE, doubleButton.getVisibility());
        doubleButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(before + 4, ps());
    }

    @Test
    public void awardDoubleTappedBeforeItsVideoClosesWithoutTheDouble() {
        int before = ps();
        main.findViewById(R.id.iv_ps).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_double).performClick();
        // Unlike the stamina dialog, this one closes even when its video is not ready.
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_content_video_not_ready), ShadowToast.getTextOfLatestToast());
        // Idling before the last check shows that no late video close adds the double afterwards;
        // the count stays at before + 2.
        idle();
        assertEquals(before + 2, ps());
    }

    @Test
    public void leavingTheMainScreenPreparesAnInterstitialShownOnReturn() {
        InterstitialAdManager ads = InterstitialAdManager.getInstance(BytedanceIds.getIdSix());
        // The manager comes from a shared getInstance, so clearing its list makes the size check
        // count only what this navigation prepared.
        ads.readyHolders.clear();
        main.findViewById(R.id.img_raiders_root).performClick();
        idle();
        assertEquals(1, ads.readyHolders.size());
        InterstitialAdManager.InterstitialAdHolder holder = ads.readyHolders.get(0);
        // Pause then resume stands in for leaving and coming back; the held ad is used, so the
        // list empties, the ad is no longer ready and no current holder remains.
        controller.pause().resume();
        idle();
        assertTrue(ads.readyHolders.isEmpty());
        assertFalse(holder.interstitialAd.isReady());
        assertNull(ads.currentHolder);
    }
}
