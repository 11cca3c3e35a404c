package drink.water.keep.health;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import backend.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.LocalStore;

/**
 * The start command (see README): with the app pointed at the stand-in backend on loopback
 * (LoopbackApp), launches the manifest's launcher activity through the application class,
 * answers the permission request as a user would, and follows the app from screen to screen, printing each
 * screen's visible texts and saving its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private int shot;

    @Test
    public void start() throws Exception {
        Activity splash = AppDriver.launch();
        show(splash);
        AppDriver.grantPermissions(splash);
        Activity login = AppDriver.next();
        show(login);
        // Signs in with WeChat: the stand-in WeChat app answers through WXEntryActivity.
        login.findViewById(R.id.tv_wechat_login).performClick();
        show(AppDriver.next());
        Activity main = AppDriver.next();
        show(main);
        for (int i = 0; i < 3 && AppDriver.dialog() != null; i++) {
            // Agrees to the privacy terms, then closes each dialog that follows.
            View agree = AppDriver.dialog().findViewById(R.id.agree_tv);
            View close = AppDriver.dialog().findViewById(R.id.close_btn);
            (agree != null ? agree : close).performClick();
            AppDriver.waitUntil(() -> true);
            show(main);
        }
        main.findViewById(R.id.guess_idiom_root).performClick();
        show(AppDriver.next());
    }

    /** Every host the app calls is a setting; a run points them all at the stand-in server. */
    static void pointAt(StandInServer server) {
        LocalStore.putString("ap_host_url", server.url());
        LocalStore.putString("time_host_url", server.url());
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("== dialog over " + activity.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private void print(View root, String name) throws Exception {
        for (String text : AppDriver.texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        File file = new File("target/screens/" + (++shot) + "-" + name + ".png");
        AppDriver.screenshot(root, file);
        System.out.println("   screenshot: " + file);
    }
}
