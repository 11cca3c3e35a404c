/*
 * Base for the app's screens. onCreate resets the resource locale and makes the status bar
 * transparent with content drawn behind it. It then runs the subclass hooks in a fixed order:
 * initWindow, layout, ButterKnife bind, ActivityStack registration, initView, initData. On every
 * resume with syncTimeEnabled set, NetworkTimeSync is asked to check time. Its result callback
 * shows one shared sync-time dialog on the main thread, and its success callback dismisses that
 * dialog. stateSaved blocks showing the dialog between onSaveInstanceState and the next onStart or
 * onResume.
 */
package drink.water.keep.health.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.talrarel.earnmoney.view.SyncTimeDialogFragment;

import java.util.Locale;
import java.util.Stack;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStack;
import unnamed.LoginApi;
import unnamed.ResultListener;
import unnamed.NetworkTimeSync;

public abstract class BaseActivity extends AppCompatActivity implements LoginApi.LoginCallback {
    private String tag = BaseActivity.class.getSimpleName();
    Handler mainHandler;
    private boolean pendingSync = true;
    /**
     * A fragment transaction committed after onSaveInstanceState throws IllegalStateException, so
     * the dialog is not shown while this is true.
     */
    private boolean stateSaved = false;
    SyncTimeDialogFragment syncTimeDialog;
    /**
     * A subclass can set this to false before onResume to skip the time check and the dialog.
     */
    public boolean syncTimeEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // Applied to the application-wide resources before any layout is inflated, so this
        // screen's views use the default locale.
        configuration.locale = Locale.getDefault();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Dark status bar icons need API 23. From API 21 both branches lay content out behind
            // the transparent status bar.
            int option = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initWindow runs before setContentView so window setup precedes content, and bind runs
        // after it so the views exist. initView then sees non-null bound fields.
        initWindow();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // ActivityStack's static holders are created lazily, and each BaseActivity pushes itself
        // here on creation.
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        if (ActivityStack.stack == null) {
            ActivityStack.stack = new Stack<>();
        }
        ActivityStack.stack.add(this);
        initView();
        initData();
        // One dialog instance is reused across resumes, which is why the checks below test whether
        // it is already added or showing.
        if (syncTimeDialog == null) {
            syncTimeDialog = new SyncTimeDialogFragment();
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initWindow();

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        if (syncTimeEnabled) {
            NetworkTimeSync.sync(this, new ResultListener() {
                @Override
                public void onResult(boolean netWorkAvailable) {
                    // Posting to mainHandler runs the fragment work on the main thread, whichever
                    // thread delivers the result.
                    if (null == mainHandler) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips when the state is saved (the next resume checks again) or this
                            // dialog is already attached, visible or being removed, so repeated
                            // results never stack a second copy.
                            if (stateSaved || syncTimeDialog.isAdded() || syncTimeDialog.isVisible() || syncTimeDialog.isRemoving()) {
                                return;
                            }
                            Dialog dialog = syncTimeDialog.getDialog();
                            if (dialog != null && dialog.isShowing()) {
                                return;
                            }
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            String tag = "sync_time_dialog";
                            try {
                                // Removes any fragment still under this tag, such as one restored
                                // after recreation. commitNow applies the removal before show adds
                                // the new one. A failure here is swallowed and the show still goes
                                // ahead.
                                Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
                                if (oldDialog != null) {
                                    fragmentManager.beginTransaction().remove(oldDialog).commitNow();
                                }
                            } catch (Exception e) {
                            }
                            Bundle args = new Bundle();
                            // Passes the callback's network flag to the dialog through its
                            // arguments.
                            args.putBoolean("netWorkAvailable", netWorkAvailable);
                            syncTimeDialog.setArguments(args);
                            syncTimeDialog.show(fragmentManager, tag);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    if (null == mainHandler) {
                        return;
                    }
                    // Dismissal is posted the same way, so it is ordered after any pending show.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (syncTimeDialog != null) {
                                syncTimeDialog.dismissDialog();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An activity can start again after a save without a new onCreate, so the flag is cleared
        // here as well.
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Below API 11 the flag stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            stateSaved = true;
        }
    }

    @Override
    public void onDestroy() {
        ActivityLifecycleHelper.release(this);
        super.onDestroy();
    }
}
