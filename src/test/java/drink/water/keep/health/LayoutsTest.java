/*
 * Opens every listed activity through its full lifecycle and checks that its window is shown. It
 * then shows each dialog over one host activity and checks that it is still showing after the main
 * looper has run. Both loops build the real objects, so a layout that does not match its binding
 * throws during setup or show and fails the test. The assertion messages carry the class's simple
 * name, so a failure names the broken screen or dialog.
 */
package drink.water.keep.health;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.talrarel.earnmoney.activities.WithDrawInfoActivity;
import com.talrarel.earnmoney.activities.WithdrawCheckActivity;
import com.talrarel.earnmoney.activities.WithdrawRecordsActivity;
import com.talrarel.earnmoney.dailytask.CheckInDialog;
import com.talrarel.earnmoney.guessidiom.GuessIdiomActivity;
import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;
import com.talrarel.earnmoney.guessidiom.dialog.GuessIdiomFailDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomNextLevelDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomUnlockDialog;
import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_1;
import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_2;
import com.talrarel.earnmoney.guessidiom.dialog.PSDialog;
import com.talrarel.earnmoney.turntable.TurntableActivity;

import drink.water.keep.health.module.activitys.AccountActivity;
import drink.water.keep.health.module.activitys.MainActivity;
import drink.water.keep.health.module.activitys.WeChatLoginActivity;
import drink.water.keep.health.module.dialog.NewWelfareDialog;
import drink.water.keep.health.module.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import unnamed.LocalStore;
import unnamed.LogoutAccountDialog;

/**
 * Every screen and dialog inflates its layout and finds each view its binding looks up; a layout
 * that lacks one, or holds it under another type, makes the screen throw on opening.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyScreenAndDialogOpens() {
        // Without a media info provider the test runtime's media player cannot open the app's
        // sounds, and screens that play them would fail for that reason instead.
        AppDriver.playableMedia();
        // Stores the privacy agreement as already given, as the main screen tests also do before
        // opening.
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        Class<?>[] screens = {MainActivity.class, WeChatLoginActivity.class, AccountActivity.class,
                GuessIdiomActivity.class, TurntableActivity.class, WithDrawInfoActivity.class,
                WithdrawCheckActivity.class, WithdrawRecordsActivity.class};
        for (Class<?> screen : screens) {
            // The array is typed Class<?>, so the cast to an Activity class is unchecked. Every
            // entry here is an activity.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            // isShown on the decor view is true only once setup has attached and made the window
            // visible.
            assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().isShown());
        }
        // A single host is used for all the dialogs. It is itself one of the screens checked
        // above.
        Activity host = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The unlock dialog shows the next tree when a tree upgrade is waiting.
        LocalStore.putInt("key_cur_level_up_decoration", 1);
        // Each callback is a no-op, since only inflating and showing matter here. NoviceGiftPack 2
        // also takes its key string.
        Dialog[] dialogs = {new CheckInDialog(host), new NewWelfareDialog(host), new PrivacyDialog(host),
                new LogoutAccountDialog(host), new AwardCoinDialog(host, key -> { }),
                new IdiomNextLevelDialog(host, key -> { }), new IdiomUnlockDialog(host, key -> { }),
                new GuessIdiomFailDialog(host, key -> { }), new PSDialog(host, rewarded -> { }),
                new NoviceGiftPackDialog_1(host, rewarded -> { }),
                new NoviceGiftPackDialog_2(host, "NOVICE_GIFT_PACK_2", rewarded -> { })};
        for (Dialog dialog : dialogs) {
            dialog.show();
            // Idling runs the work each dialog posts on showing, so a failure there surfaces
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // A dialog that dismissed itself or failed while showing fails here, under its own
            // name.
            assertTrue(dialog.getClass().getSimpleName(), dialog.isShowing());
        }
    }
}
