/*
 * Shows the launch screen and decides where the app goes next. initView records an open event and
 * requests any phone-state or storage permission not yet granted. If none is missing it loads the
 * splash ad at once; otherwise onRequestPermissionsResult loads it. The ad callbacks trigger
 * navigation: a failure posts it after a short delay, a close runs it unless the activity is
 * paused, and a click stores it in pendingAction for onResume. Navigation starts MainActivity when
 * the screen was reopened from background or a login flag is stored, otherwise
 * WeChatLoginActivity, and then finishes this activity.
 */
package drink.water.keep.health.module.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;

import drink.water.keep.health.R;
import drink.water.keep.health.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BytedanceIds;
import unnamed.LocalStore;
import unnamed.PermissionUtils;
import unnamed.ThreadUtil;

/**
 * 开屏页
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_splash)
    ImageView imgSplash;
    private boolean isFirst;
    /**
     * Set in initWindow from the extra that start() adds; when true, routing goes straight to the
     * main screen without the login check.
     */
    private boolean fromBackground = false;
    /**
     * True between onPause and onResume; onClosed reads it to choose between navigating now and
     * leaving the step for onResume.
     */
    private boolean paused = false;
    /**
     * Navigation step waiting for the activity to return to the foreground; it is set to null
     * after it runs, so it runs once.
     */
    private Runnable pendingAction;

    @BindView(R.id.ad_container)
    RelativeLayout adContainer;

    /**
     * Reopens the splash with FROM_BACK_TO_FOREGROUND set, so its routing skips the login screen.
     * NEW_TASK lets a context that is not an Activity start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("FROM_BACK_TO_FOREGROUND", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splashactivity_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Runs a step stored by onClicked, or by onClosed while the activity was paused, the next
        // time the activity comes back.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void initWindow() {
        Intent intent = getIntent();
        if (getIntent() == null) {
            return;
        }
        // A launch without the extra gives false, so the normal launch goes through the login
        // check in the proceed methods.
        fromBackground = intent.getBooleanExtra("FROM_BACK_TO_FOREGROUND", false);
    }

    @Override
    public void initView() {
        // 开屏事件
        Analytics.getInstance().track("OpenScreenShow");

        // Only permissions not yet granted are requested; if both are already granted, the list
        // stays empty.
        List<String> permissions = new ArrayList<>();
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With nothing to ask for, the ad loads now; otherwise loading waits for
        // onRequestPermissionsResult under the same request code, 1024.
        boolean goToSplash = false;
        // 权限都申请完了，
        if (permissions.size() == 0) {
            goToSplash = true;
        } else { // 请求权限方法
            String[] permission = new String[permissions.size()];
            permissions.toArray(permission);
            ActivityCompat.requestPermissions(this, permission, 1024);
            goToSplash = false;
        }

        if (goToSplash) {
            loadSplash(false);
        }
    }

    @Override
    public void initData() {
        syncTimeEnabled = false;
        // A launch carrying intent_from tracks its value as both the event name and the event
        // value.
        if (getIntent() != null && getIntent().hasExtra("intent_from")) {
            String intentFrom = getIntent().getStringExtra("intent_from");
            Analytics.getInstance().track(intentFrom, intentFrom);
        }
    }

    private void loadSplash(boolean fromPermission) {
        // Start time of the ad request, read by onFailed to decide how long to hold the splash.
        final long start = System.currentTimeMillis();
        AdManager.getInstance().showSplash(this, BytedanceIds.getIdOne(), adContainer, new AdManager.SplashCallback() {
            @Override
            public void onLoaded() {
                // Hides the static splash image so the loaded ad in adContainer shows through.
                imgSplash.setVisibility(View.GONE);
            }

            @Override
            public void onShown() {
                Analytics.getInstance().track("ad_splash_show");
            }

            @Override
            public void onClicked() {
                // Only stores the step, so navigation waits for the next onResume, after the user
                // returns to this activity.
                pendingAction = () -> proceedAfterClick(fromPermission);
            }

            @Override
            public void onClosed() {
                pendingAction = () -> proceedAfterClose(fromPermission);
                // If the close arrives while paused, the step stays in pendingAction and onResume
                // runs it.
                if (!paused) {
                    pendingAction.run();
                    pendingAction = null;
                }
            }

            @Override
            public void onFailed() {
                // A failure within the first second adds a flat 1000 ms wait: failing at 300 ms
                // leaves after about 1300 ms, and failing at 1500 ms leaves at once.
                int delay = (System.currentTimeMillis() - start) < 1000 ? 1000 : 0;
                ThreadUtil.postDelayed(() -> proceedAfterFailure(fromPermission), delay);
            }
        });
    }

    private void proceedAfterClick(boolean fromPermission) {
        isFirst = LocalStore.getBoolean("is_first", true);
        // The is_get_login flag is written by WeChatLoginActivity.goToMain, so after one login or
        // tourist entry, later launches go straight to MainActivity.
        if (fromBackground || LocalStore.getBoolean("is_get_login")) {
            MainActivity.start(SplashActivity.this);
            SplashActivity.this.finish();
        } else {
            WeChatLoginActivity.start(this);
            SplashActivity.this.finish();
        }
    }

    private void proceedAfterClose(boolean fromPermission) {
        isFirst = LocalStore.getBoolean("is_first", true);

        // Routes the same way as proceedAfterClick.
        if (fromBackground || LocalStore.getBoolean("is_get_login")) {
            MainActivity.start(SplashActivity.this);
            SplashActivity.this.finish();
        } else {
            WeChatLoginActivity.start(this);
            SplashActivity.this.finish();
        }
    }

    private void proceedAfterFailure(boolean fromPermission) {
        isFirst = LocalStore.getBoolean("is_first", true);
        // Routes the same way as proceedAfterClick.
        if (fromBackground || LocalStore.getBoolean("is_get_login")) {
            MainActivity.start(SplashActivity.this);
            SplashActivity.this.finish();
        } else {
            WeChatLoginActivity.start(this);
            SplashActivity.this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The splash ad loads whatever the grant results are; AppsFlyer device-ID collection and
        // reportTrackSession run only when phone-state permission was granted.
        if (requestCode == 1024) {
            loadSplash(true);
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                AppsFlyerLib.getInstance().setCollectIMEI(true);
                AppsFlyerLib.getInstance().setCollectAndroidID(true);
                AppsFlyerLib.getInstance().reportTrackSession(getApplicationContext());
            }
        }
    }
}
