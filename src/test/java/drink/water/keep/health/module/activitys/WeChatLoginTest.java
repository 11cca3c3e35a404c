/*
 * Runs two flows under Robolectric: a WeChat login and a visitor binding WeChat. It reads each
 * newly started activity through AppDriver.next and the saved user through UserStore. Before each
 * test, setup marks privacy accepted and makes media playable. The login test follows control from
 * the login button through WXEntryActivity, which finishes itself, to MainActivity. It then checks
 * that the saved user, the REST client's user id and the login flag agree. The binding test claims
 * the welfare reward as a visitor, binds WeChat, and checks that the coins add up while the
 * visitor id stays the same.
 */
package drink.water.keep.health.module.activitys;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;
import drink.water.keep.health.module.dialog.NewWelfareDialog;

import com.dorvara.play.earn.money.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Analytics;
import unnamed.LocalStore;
import unnamed.RestManager;
import unnamed.User;
import unnamed.UserStore;

/**
 * The login screen's WeChat button: the stand-in WeChat answers through WXEntryActivity, the code
 * logs in at the backend, and the main screen opens with the saved WeChat user. A visitor who
 * moves on to WeChat keeps its account.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        LocalStore.putBoolean("sp_is_agree_privacy", true);
        AppDriver.playableMedia();
    }

    @Test
    public void wechatLoginLandsOnMainWithTheSavedUser() {
        Activity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wechat_login).performClick();

        Activity entry = AppDriver.next();
        assertTrue(entry instanceof WXEntryActivity);
        // The entry screen is already finishing by the time the next activity is read.
        assertTrue(entry.isFinishing());

        Activity main = AppDriver.next();
        assertTrue(main instanceof MainActivity);
        User user = UserStore.get();
        assertNotNull(user);
        assertNotNull(user.wechatOpenId);
        // The saved user and the REST client must hold the same id.
        assertEquals(user.id, RestManager.getInstance().userId);
        assertTrue(LocalStore.getBoolean("is_get_login"));
    }

    @Test
    public void theCallbackScreenClosesWhenWeChatIsNotSetUp() {
        // Clearing the listener puts WeChat in its not-set-up state; the callback screen must
        // still finish during setup.
        Analytics.getInstance().listener = null;
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void visitorBindingWeChatForTheWelfareRewardKeepsItsAccount() {
        // UserStore already holds a visitor before MainActivity is built; its id is kept to
        // compare after binding.
        String visitorId = UserStore.get().id;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.iv_new_user_task).performClick();
        // Butter Knife takes one tap per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        NewWelfareDialog welfare = AppDriver.shown(NewWelfareDialog.class);
        welfare.findViewById(R.id.tv_new_welfare).performClick();
        // The welfare claim adds 58888 coins; waitUntil polls because the credit arrives later
        // than the tap.
        assertTrue(waitUntil(() -> UserStore.getCoin() == 58888));

        welfare.findViewById(R.id.tv_bind_wechat).performClick();
        assertTrue(AppDriver.next() instanceof WXEntryActivity);
        // Binding adds a further 8888, for 67776 in all, while the visitor id stays unchanged.
        assertTrue(waitUntil(() -> UserStore.getCoin() == 58888 + 8888));
        assertEquals(visitorId, UserStore.get().id);
        assertNotNull(UserStore.get().wechatOpenId);
        // Pause and resume make the screen show the balance again, so the label reads 67776 =
        // 58888 + 8888.
        controller.pause().resume();
        assertEquals("67776", ((TextView) controller.get().findViewById(R.id.tv_all_coin)).getText().toString());
    }
}
