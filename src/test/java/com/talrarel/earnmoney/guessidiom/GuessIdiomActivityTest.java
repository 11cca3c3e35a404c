/*
 * Runs GuessIdiomActivity under Robolectric with its stored progress preset in LocalStore. open
 * sets the solved count, builds the activity and marks its bonus sound loaded; answer taps an
 * option chosen by comparing it with the view's private selectedWord, then lets 500 ms of
 * main-looper time pass. Each test then checks the stored count, the dialog shown and
 * IdiomGameState.
 */
package com.talrarel.earnmoney.guessidiom;

import static org.junit.Assert.assertEquals;
import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrarel.earnmoney.guessidiom.dialog.GuessIdiomFailDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomNextLevelDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomUnlockDialog;
import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_2;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IdiomGameState;
import unnamed.LocalStore;
import unnamed.MarkerTable;
import unnamed.UserStore;

/**
 * Answering a question: a right answer advances the count and, on a marker, offers the level-up
 * red bag or the unlock; a wrong one offers skip or retry, and retry keeps the question for one
 * stamina. A new user is offered gift packs 2 and 3 at their thresholds; the help video replaces
 * the question.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessIdiomActivityTest {

    /**
     * The eight answer buttons that answer searches for the right or a wrong character.
     */
    private static final int[] OPTIONS = {R.id.tv_anwser1, R.id.tv_anwser2, R.id.tv_anwser3, R.id.tv_anwser4,
            R.id.tv_anwser5, R.id.tv_anwser6, R.id.tv_anwser7, R.id.tv_anwser8};

    private GuessIdiomActivity game;

    @Before
    public void setUp() {
        // Presets idiom_cur_ps to 5 before every test; the retry test sees it drop to 4.
        LocalStore.putInt("idiom_cur_ps", 5);
    }

    private void open(int solved) throws Exception {
        // lastClickTime is static, set with a null target, so it is reset to -1 on each open
        // rather than carried over from an earlier opening.
        Field last = GuessIdiomActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
        // The solved count the activity starts from; open(2) plus one right answer reaches 3.
        LocalStore.putInt("idiom_correct_times", solved);
        game = Robolectric.buildActivity(GuessIdiomActivity.class).setup().get();
        // The platform reports the bonus sound loaded, as a device does shortly after the load.
        Field pool = GuessIdiomActivity.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // Without this notice the sound would stay unloaded under Robolectric.
        shadowOf((SoundPool) pool.get(game)).notifyResourceLoaded(R.raw.bonus, true);
    }

    private String expected() throws Exception {
        // The character the current question expects, read from the view's private field.
        Field word = GuessIdiomView.class.getDeclaredField("selectedWord");
        word.setAccessible(true);
        return (String) word.get(game.findViewById(R.id.guessIdiomView));
    }

    /** Taps the option that is (or is not) the expected character. */
    private void answer(boolean right) throws Exception {
        String expected = expected();
        for (int id : OPTIONS) {
            TextView option = game.findViewById(id);
            // right true taps the first option equal to the expected character, right false the
            // first one that differs.
            if (option.getText().toString().equals(expected) == right) {
                option.performClick();
                // Lets the answer's delayed steps and dialogs run before the test checks them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return;
            }
        }
        // Reached only when no option fits, e.g. every option equals the expected character and a
        // wrong one is asked for.
        throw new AssertionError("no such option");
    }

    @Test
    public void rightAnswerOnRedBagMarkerAdvancesAndOffersRedBag() throws Exception {
        // Two solved plus one right answer gives 3, a count where a level-up red bag is offered
        // and the level becomes 3.
        open(2);
        answer(true);
        assertEquals(3, LocalStore.getInt("idiom_correct_times", 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof IdiomNextLevelDialog);
        assertEquals(3, IdiomGameState.getIdiomLevel());
    }

    @Test
    public void rightAnswerOnTreeMarkerOffersUnlockAndGoingHomeKeepsTheCount() throws Exception {
        // Thirteen plus one gives 14, a count that offers the unlock and sets tree_upgrade.
        open(13);
        answer(true);
        assertEquals(14, LocalStore.getInt("idiom_correct_times", 0));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof IdiomUnlockDialog);
        assertTrue(LocalStore.getBoolean("tree_upgrade"));
        // Going home keeps the count the answer reached.
        unlock.findViewById(R.id.btn_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertEquals(14, LocalStore.getInt("idiom_correct_times", 0));
    }

    @Test
    public void everyCountUpToTheLastMarkerHasAMarkerAfterIt() {
        // The upper bound found for 14364 sits at 14365, so even the highest count tested still
        // has a marker after it.
        assertEquals(14365, MarkerTable.findBounds(14364)[1].position);
    }

    @Test
    public void wrongAnswerOffersSkipOrRetryAndRetryKeepsQuestion() throws Exception {
        // A wrong answer must leave the count at 4 and show the fail dialog.
        open(4);
        String question = expected();
        answer(false);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail instanceof GuessIdiomFailDialog && fail.isShowing());
        assertEquals(4, LocalStore.getInt("idiom_correct_times", 0));
        fail.findViewById(R.id.btn_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(question, expected());
        // Retrying costs one: 5 preset in setUp becomes 4.
        assertEquals(4, IdiomGameState.getCurrentPs());
        assertNotEquals(View.VISIBLE, game.findViewById(R.id.guess_idiom_success_root).getVisibility());
    }

    @Test
    public void helpButtonShowsForThePreloadedVideoWhichReplacesTheQuestion() throws Exception {
        // With privacy agreed, MainActivity's setup runs its start-up work, which the help button
        // then depends on.
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        open(0);
        View help = game.findViewById(R.id.iv_help_me);
        assertEquals(View.VISIBLE, help.getVisibility());
        Object question = idioms();
        help.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The help video loads a new idioms object rather than keeping the old one.
        assertNotSame(question, idioms());
    }

    private Object idioms() throws Exception {
        Field idioms = GuessIdiomActivity.class.getDeclaredField("idioms");
        idioms.setAccessible(true);
        return idioms.get(game);
    }

    @Test
    public void newUserIsOfferedPackTwoAtFiveRightAnswersAndPackThreeAtLevelFive() throws Exception {
        // Only a user marked new is offered the gift packs.
        LocalStore.putBoolean("is_new_user", true);
        open(4);
        answer(true);
        claimPack("答对5题可领");
        // Pack two pays 30000 coins.
        assertTrue(waitUntil(() -> UserStore.getCoin() == 30000));

        // Reopening at 9 and answering right gives 10, which the test checks as level 5.
        open(9);
        answer(true);
        assertEquals(5, IdiomGameState.getIdiomLevel());
        claimPack("升到5级可领");
        // Pack three adds 50000 to the earlier 30000.
        assertTrue(waitUntil(() -> UserStore.getCoin() == 30000 + 50000));
    }

    private static void claimPack(String title) {
        // Both packs use the same dialog class; the title tells which threshold offered it.
        NoviceGiftPackDialog_2 pack = AppDriver.shown(NoviceGiftPackDialog_2.class);
        assertEquals(title, ((TextView) pack.findViewById(R.id.new_user_title)).getText().toString());
        TextView claim = pack.findViewById(R.id.get_coin_tv);
        assertEquals("领取奖励", claim.getText().toString());
        claim.performClick();
    }

    @Test
    public void aUserWhoIsNotNewIsOfferedNoPack() throws Exception {
        // The same two answers as the new-user test, but without is_new_user no pack dialog
        // appears.
        open(4);
        answer(true);
        open(9);
        answer(true);
        assertNull(AppDriver.shown(NoviceGiftPackDialog_2.class));
    }
}
