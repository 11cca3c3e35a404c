/*
 * Runs the home screen of an idiom-guessing game. It restores or creates the user session, shows
 * the coin, level and ps counts, and runs a ps regeneration countdown whose state lives in the
 * LocalStore keys "start_ps_count_down", "last_ps_end_time" and "idiom_cur_ps". onCreate picks the
 * login-failure, privacy or daily check-in dialog; initView logs in or refreshes the user and
 * starts music; initData starts the animations and timers and then refreshes every view. Each
 * click changes stored counters and then calls the refresh methods. Leaving through startActivity
 * preloads an interstitial ad, and onResume shows it on the way back.
 */
package drink.water.keep.health.module.activitys;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.talrarel.earnmoney.activities.CoinStrategyActivity;
import com.talrarel.earnmoney.activities.WithDrawInfoActivity;
import com.talrarel.earnmoney.dailytask.CheckInDialog;
import com.talrarel.earnmoney.guessidiom.GuessIdiomActivity;
import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;
import com.talrarel.earnmoney.guessidiom.dialog.PSDialog;
import com.talrarel.earnmoney.turntable.TurntableActivity;
import com.talrarel.earnmoney.view.LoginFailedDialogFragment;
import com.talrarel.earnmoney.view.StrokeTextView;
import com.taurusx.ads.core.internal.utils.SpUtil;
import com.tencent.bugly.beta.Beta;
import com.cyriria.cloudmatch.CloudMatch;

import drink.water.keep.health.R;
import drink.water.keep.health.base.BaseActivity;
import drink.water.keep.health.module.dialog.NewWelfareDialog;
import drink.water.keep.health.module.dialog.PrivacyDialog;
import drink.water.keep.health.work.WakeNotificationWork;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPreloader;
import unnamed.User;
import unnamed.UserStore;
import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.AnimationHelper;
import unnamed.BytedanceIds;
import unnamed.CheckInSuccessEvent;
import unnamed.CloudConfigHelper;
import unnamed.CarLevelHelper;
import unnamed.NetworkTimeSync;
import unnamed.CoinManager;
import unnamed.DateUtil;
import unnamed.EventBusHelper;
import unnamed.ExitTipHelper;
import unnamed.GenericCallback;
import unnamed.JsonUtil;
import unnamed.HouseLevelHelper;
import unnamed.HttpManager;
import unnamed.IdiomGameState;
import unnamed.IdiomPsUpdater;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialShowEvent;
import unnamed.LocalStore;
import unnamed.LoginRequestCallback;
import unnamed.ManagerCloseListener;
import unnamed.ManagerLoadListener;
import unnamed.NoviceGiftPackManager;
import unnamed.PetPsTimer;
import unnamed.ReadyCallback;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.ShowCallback;
import unnamed.SoundHelper;
import unnamed.ToastUtil;
import unnamed.TreeCoinTimer;
import unnamed.TurntableConfig;
import unnamed.UserInfoCallback;

import we.studio.embed.EmbedSDK;

public class MainActivity extends BaseActivity {
    /**
     * Set by onInterstitialAdShowEvent and cleared by onResume, so each departure gives at most
     * one show attempt on return.
     */
    private boolean needInterstitial = false;
    /**
     * Pads the minute and second parts of the countdown to two digits, so 5 becomes "05".
     */
    String timeFormat = "%02d";
    /**
     * Holds the most recently started regeneration timer so that onDestroy can cancel it.
     */
    CountDownTimer countDownTimer = null;
    @BindView(R.id.tv_all_coin)
    TextView tvAllCoin;
    @BindView(R.id.physical_root)
    FrameLayout physicalRoot;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.tv_leave_count_down)
    StrokeTextView tvLeaveCountDown;
    @BindView(R.id.level_root)
    FrameLayout levelRoot;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_coin_status)
    TextView tvCoinStatus;

    @BindView(R.id.coin_root)
    FrameLayout coinRoot;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.iv_tree_pick)
    LottieAnimationView ivTreePick;
    @BindView(R.id.tv_tree_pick_count_down)
    TextView tvTreePickCountDown;
    @BindView(R.id.iv_tree_coin_bg)
    ImageView ivTreeCoinBg;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    private MediaPlayer mediaPlayer;

    private LoginFailedDialogFragment loginFailedDialog;
    /**
     * The first back press sets this, and the handler clears it 2000 ms later, so only a second
     * press inside that window finishes the screen.
     */
    private boolean backPressed = false;
    @BindView(R.id.iv_ps)
    ImageView ivPs;
    @BindView(R.id.iv_tree)
    ImageView ivTree;
    @BindView(R.id.iv_pet)
    ImageView ivPet;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_upgrade)
    ImageView ivUpgrade;

    @BindView(R.id.guess_idiom_root)
    LinearLayout guessIdiomRoot;
    @BindView(R.id.img_raiders_root)
    LinearLayout raidersRoot;
    @BindView(R.id.iv_draw)
    ImageView ivDraw;

    @BindView(R.id.iv_new_user_task)
    ImageView ivNewUserTask;
    @BindView(R.id.sign_root)
    LinearLayout signRoot;

    @BindView(R.id.lottie_guess_idiom)
    LottieAnimationView lottieGuessIdiom;

    @BindView(R.id.img_goto_turntable)
    ImageView imgGotoTurntable;

    /**
     * Launches with a plain intent that carries no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initWindow() {
    }

    /**
     * With a stored user, its id goes into RestManager, a signed user-info request is sent, and a
     * non-null response replaces the stored user. Without one, a visitor login runs and stores the
     * user it returns. Music starts only once a user exists, and the voice icon is then matched to
     * "pref_voice".
     */
    @Override
    public final void initView() {
        User user = UserStore.get();
        if (user != null) {
            RestManager.getInstance().userId = user.id;
            GenericCallback responseGenericCallback = new GenericCallback() {
                @Override
                public final void onSuccess(Object data) {
                    User response = (User) data;
                    if (response != null) {
                        UserStore.save(response);
                    }
                }

                // A failed refresh is ignored, so the previously stored user stays in place.
                @Override
                public final void onError(int code, String message) {

                }
            };
            RestManager restManager = RestManager.getInstance();
            Application application = AppContextHolder.getInstance().application;
            LoginRequestCallback loginRequestCallback = new LoginRequestCallback(this, responseGenericCallback);
            // Request the user info with the common signed parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", restManager.userId);
            // The request map holds the single user_id entry plus whatever common signed
            // parameters buildSignedParams adds.
            HashMap<String, String> requestParams = restManager.buildSignedParams(application, params);
            HttpManager.getInstance().request(CloudConfigHelper.getString("ap_host_url", "https://api.example") + "/app_login/api/v1/user_info", requestParams, new UserInfoCallback(restManager, loginRequestCallback));
            Analytics.getInstance().track("user_id", user.id);
            Analytics.getInstance().track("w_log_in");
            EmbedSDK.setUserAppId(this, user.id);
            // This path starts music at once for a stored user; the visitor path starts it in its
            // onSuccess instead.
            initBgm();
        } else {
            // The visitor login gets the network-synchronized time, not the device clock.
            long serverTime = DateUtil.toMillis(NetworkTimeSync.now());
            RestManager.getInstance().loginVisitor(this, 0, serverTime, false, new RestManager.VisitorLoginCallback() {
                @Override
                public final void onSuccess(User dataBean) {
                    super.onSuccess(dataBean);
                    UserStore.save(dataBean);
                    initBgm();
                }

                @Override
                public final void onError(int code, String message) {
                    super.onError(code, message);
                }
            });
        }
        // "pref_voice" defaults to false, so a fresh install shows the closed-voice icon.
        if (SpUtil.getDefault().getBoolean("pref_voice", false)) {
            ivVoice.setImageResource(R.mipmap.icon_voice_open);
        } else {
            ivVoice.setImageResource(R.mipmap.icon_voice_close);
        }
        AdPreloader.preload();

        String showTurntable = CloudMatch.get().getCloudConfig("show_turntable", "");
        if (!showTurntable.isEmpty()) {

            TurntableConfig turntableConfig = JsonUtil.fromJson(showTurntable, TurntableConfig.class);
        }
        // The turntable button ends up hidden whatever "show_turntable" holds.
        imgGotoTurntable.setVisibility(View.GONE);


    }

    void initBgm() {
        mediaPlayer = SoundHelper.loadBgm(this);
        // The completion listener restarts the same player, so the track loops each time it ends.
        mediaPlayer.setOnCompletionListener(mp -> startPlayer(mp));
        SoundHelper.playBgm();
    }

    private static void startPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    private void refreshLevel() {
        // Skips view updates once finish() has been called.
        if (!isActivityAlive()) {
            return;
        }
        int idiomLevel = IdiomGameState.getIdiomLevel();
        if (tvLevel != null) {
            tvLevel.setText("LV." + idiomLevel);
        }
    }

    private void onGiftClaimed(boolean rewarded) {
        // Only a rewarded result changes the coins, so a declined gift leaves the display as it
        // is.
        if (!rewarded) {
            return;
        }
        refreshTotalCoin();
    }

    void refreshTotalCoin() {
        int allCoin = UserStore.getCoin();
        // Nothing is shown if the view binding is missing.
        if (tvAllCoin == null) {
            return;
        }
        tvAllCoin.setText(String.valueOf(allCoin));
    }

    @Override
    public final void initData() {
        AnimationHelper.playAnim(ivPs);
        ivPs.startAnimation(AnimationUtils.loadAnimation(this, R.anim.step_ps_anim));
        AnimationHelper.playAnim(ivTreePick);
        AnimationHelper.playAnim(ivNewUserTask);
        AnimationHelper.playAnim(ivDraw);
        AnimationHelper.playAnim(ivUpgrade);
        AnimationHelper.playAnim(physicalRoot);
        AnimationHelper.playAnim(levelRoot);
        AnimationHelper.playAnim(coinRoot);
        AnimationHelper.playAnim(raidersRoot);
        AnimationHelper.playAnim(guessIdiomRoot);


        AnimationHelper.playAnim(signRoot);
        // Runs before refreshLeaveCount, which moves "last_ps_end_time" to now when ps is full, so
        // the countdown reads the stored time before it can be overwritten.
        startPsCountDown();
        TreeCoinTimer.startCoinCountDown(() -> restoreTreePick());
        PetPsTimer.startPsCountDown(() -> restorePetPs());
        WakeNotificationWork.schedule();


        refreshTotalCoin();
        refreshLeaveCount();

        TreeCoinTimer.recordCoinEndTime();
        PetPsTimer.recordPsEndTime();
        refreshLevel();
        refreshTreeAndPetViews();
        if (!LocalStore.getBoolean("novice_gift_dialog_showed")) {
            // The shown flag is written before the checks, so this block runs only once for the
            // stored data, even when no user exists yet.
            LocalStore.putBoolean("novice_gift_dialog_showed", true);
            User currentUser = UserStore.get();
            // A user counts as new only if one exists and holds zero coins at this first pass.
            if (UserStore.getCoin() == 0 && currentUser != null) {
                LocalStore.putBoolean("is_new_user", true);
            }
            // The gift pack is offered only while "NOVICE_GIFT_PACK_1" is unset.
            if (currentUser != null && LocalStore.getBoolean("is_new_user") && !LocalStore.getBoolean("NOVICE_GIFT_PACK_1")) {
                NoviceGiftPackManager.showNoviceGiftPack(this, rewarded -> onGiftClaimed(rewarded));
            }
        }

    }

    /**
     * Called back by TreeCoinTimer once a tree coin is ready again; it brings back the background,
     * amount and animated pick icon.
     */
    private void restoreTreePick() {
        ivTreeCoinBg.setVisibility(View.VISIBLE);
        tvCoin.setVisibility(View.VISIBLE);
        ivTreePick.setVisibility(View.VISIBLE);
        AnimationHelper.playAnim(ivTreePick);
    }

    private void restorePetPs() {
        ivPs.setVisibility(View.VISIBLE);
        AnimationHelper.playAnim(ivPs);
    }


    /**
     * Does nothing unless a cycle is marked running. It measures whole minutes since
     * "last_ps_end_time". Within one window, it arms a CountDownTimer for the rest of that window.
     * If one or more windows have passed, it credits one ps per full window, capped at the base
     * ps, and carries the leftover time into a new cycle.
     */
    private void startPsCountDown() {
        if (!LocalStore.getBoolean("start_ps_count_down")) {
            return;
        }
        long currentTimeMillis = DateUtil.toMillis(NetworkTimeSync.now());
        long elapsedMillis = currentTimeMillis - LocalStore.getLong("last_ps_end_time", -1L);
        // Truncates to whole minutes; 150000 ms gives 2.
        int elapsedMinutes = (int) ((elapsedMillis / 1000) / 60);
        int windowMinutes = IdiomGameState.getWindowMinutes();
        if (elapsedMinutes < windowMinutes) {
            // The milliseconds left in the current window. With a 5-minute window and the last end
            // 120000 ms ago, 300000 - 120000 = 180000 ms remain.
            long endTime = LocalStore.getLong("last_ps_end_time", -1L) + windowMinutes * 60 * 1000 - currentTimeMillis;
            countDownTimer = new CountDownTimer(endTime, 1000) {
                @Override
                public final void onTick(long millisUntilFinished) {
                    if (null != tvLeaveCountDown) {
                        // Minutes are taken mod 60, so 3725 s left shows "02:05".
                        long seconds = millisUntilFinished / 1000;
                        String min = String.format(timeFormat, seconds / 60 % 60);
                        String sec = String.format(timeFormat, seconds % 60);
                        String s = min + ":" + sec;
                        tvLeaveCountDown.setText(s);
                    }
                }

                @Override
                public final void onFinish() {
                    int baseRate = IdiomGameState.getBasePs();

                    if (IdiomGameState.getCurrentPs() < baseRate) {
                        IdiomPsUpdater.addCurrentPs(1);
                        refreshLeaveCount();
                    }

                    final int curPs = IdiomGameState.getCurrentPs();
                    if (curPs < baseRate) {
                        // The flag has to be cleared first, because savePsEndTime only starts a
                        // cycle when none is marked running.
                        LocalStore.putBoolean("start_ps_count_down", false);
                        savePsEndTime(0L);
                    } else {
                        LocalStore.putBoolean("start_ps_count_down", false);
                        refreshLeaveCount();
                    }
                }
            };
            countDownTimer.start();
        } else {
            // With a 5-minute window and 17 minutes elapsed, this gives 3 ps to credit.
            int newPsCount = elapsedMinutes / IdiomGameState.getWindowMinutes();
            // When no count is stored, this falls back to the base ps, which lands in the capped
            // branch below.
            int psCount = LocalStore.getInt("idiom_cur_ps", IdiomGameState.getBasePs());
            psCount = newPsCount + psCount;
            // Only when the credited total stays below the base does the cycle continue; otherwise
            // the else branch stores exactly the base.
            if (psCount < IdiomGameState.getBasePs()) {
                LocalStore.putInt("idiom_cur_ps", psCount);
                refreshLeaveCount();
                // The time already spent in the unfinished window. For 17 minutes with a 5-minute
                // window, 1020000 - 900000 = 120000 ms, so the next window ends 3 minutes from
                // now.
                long endTime = elapsedMillis - newPsCount * windowMinutes * 1000 * 60;
                final int curPs = IdiomGameState.getCurrentPs();
                if (curPs < IdiomGameState.getBasePs()) {
                    // Same order as onFinish: clear the flag so that savePsEndTime will back-date
                    // the start and rearm the countdown.
                    LocalStore.putBoolean("start_ps_count_down", false);
                    savePsEndTime(endTime);
                }
            } else {
                // Regeneration never pushes ps above the base ps. At the cap the countdown stops
                // instead of restarting.
                LocalStore.putInt("idiom_cur_ps", IdiomGameState.getBasePs());
                LocalStore.putBoolean("start_ps_count_down", false);
                refreshLeaveCount();
            }
        }
    }

    /**
     * Starts a new regeneration cycle that began endTime ms ago. It only acts when no cycle is
     * running, so calling it while one is running leaves the existing end time untouched. It only
     * restarts the countdown when ps is below the base ps and isInRedPacketWindow() is false.
     * The display is refreshed in every case.
     */
    private void savePsEndTime(long endTime) {
        if (!LocalStore.getBoolean("start_ps_count_down")) {
            // Back-dates the cycle start. An endTime of 120000 puts "last_ps_end_time" two minutes
            // before now.
            long result = DateUtil.toMillis(NetworkTimeSync.now()) - endTime;
            LocalStore.putLong("last_ps_end_time", result);
            if (IdiomGameState.getCurrentPs() < IdiomGameState.getBasePs() && !IdiomGameState.isInRedPacketWindow()) {
                LocalStore.putBoolean("start_ps_count_down", true);
                startPsCountDown();
            }
        }
        refreshLeaveCount();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);

        Analytics.getInstance().track("main_act_show");
        boolean loginIsSuccess = true;

        if (UserStore.get() == null) {
            loginIsSuccess = false;
            // The dialog fragment is created once per activity instance and then reused.
            if (null == loginFailedDialog) {
                loginFailedDialog = new LoginFailedDialogFragment();
            }
            loginFailedDialog.show(getSupportFragmentManager(), "login_failed_dialog");
        }


        if (loginIsSuccess) {
            Beta.checkUpgrade(false, false);
        } else {
            Analytics.getInstance().track("main_act_login_sign");
        }
        if (!LocalStore.getBoolean("sp_is_agree_privacy")) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.show();
            Analytics.getInstance().track("PrivacyDialogShow");
            privacyDialog.setOnDismissListener(dialog -> onPrivacyDismissed(dialog));

        } else {
            long currentTimeMillis = DateUtil.toMillis(NetworkTimeSync.now());
            // Dates are compared as formatted day strings, so the check-in dialog shows on the
            // first entry of each calendar day.
            String lastShowDate = DateUtil.format(LocalStore.getLong("last_show_checkin_date", -1L), DateUtil.DATE);
            final String currentDate = DateUtil.formatNow(DateUtil.DATE);
            if (!lastShowDate.equals(currentDate)) {
                LocalStore.putLong("last_show_checkin_date", currentTimeMillis);
                showCheckInDialog();
            } else {
                // On the same day, the dialog shows again only while both the shown and the
                // success flags are unset.
                if (!LocalStore.getBoolean("check_in_day_dialog_show") && !LocalStore.getBoolean("check_in_day_success")) {
                    showCheckInDialog();
                }
            }
        }
        int days = LocalStore.getInt("check_in_day", 0);
        // The check-in day count wraps after a week: 7 or more goes back to 0.
        if (days >= 7) {
            LocalStore.putInt("check_in_day", 0);
        }
        long currentTimeMillis = DateUtil.toMillis(NetworkTimeSync.now());
        String lastShowDate = DateUtil.format(LocalStore.getLong("last_enter_main_date", -1L), DateUtil.DATE);
        final String currentDate = DateUtil.formatNow(DateUtil.DATE);
        // On the first entry of a new day the success flag is cleared. This runs after the dialog
        // decision above, so it only affects later entries on that day.
        if (!lastShowDate.equals(currentDate)) {
            LocalStore.putLong("last_enter_main_date", currentTimeMillis);
            LocalStore.putBoolean("check_in_day_success", false);
        }

    }

    private static void onPrivacyDismissed(DialogInterface dialog) {
    }

    private void showCheckInDialog() {
        CheckInDialog checkInDialog = new CheckInDialog(this);
        checkInDialog.show();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
            SoundHelper.onBgmReleased(mediaPlayer);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshTotalCoin();
        refreshLeaveCount();
        refreshLevel();
        if (needInterstitial) {
            needInterstitial = false;
            // Show the first ready interstitial ad, if any.
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance(BytedanceIds.getIdSix());
            if (interstitialAdManager.readyHolders.size() <= 0) {
                Log.d("InterstitialAdManager", "Try display interstitial ad, no ready video found... for " + interstitialAdManager.unitId);
            } else {
                // The first ready holder is removed even if it turns out not to be ready, so a
                // stale holder is dropped rather than retried.
                InterstitialAdManager.InterstitialAdHolder holder = interstitialAdManager.readyHolders.remove(0);
                if (!holder.interstitialAd.isReady()) {
                    Log.d("InterstitialAdManager", "Try display interstitial ad, no ready video found... for " + interstitialAdManager.unitId);
                } else {
                    // The manager records the holder being shown and gets a close listener before
                    // show() is called.
                    interstitialAdManager.currentHolder = holder;
                    holder.closeListener = new ManagerCloseListener(interstitialAdManager);
                    holder.interstitialAd.show(this);
                    Log.d("InterstitialAdManager", "Try display interstitial ad, find ready video... for " + interstitialAdManager.unitId);
                }
            }
        }

        // The badge is hidden first and shown again only if any of the tree, pet, house or car
        // upgrade flags is set.
        ivUpgrade.clearAnimation();
        ivUpgrade.setVisibility(View.GONE);
        if (LocalStore.getBoolean("tree_upgrade") || LocalStore.getBoolean("pet_upgrade") || LocalStore.getBoolean("house_upgrade") || LocalStore.getBoolean("car_upgrade")) {
            ivUpgrade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!backPressed) {
                backPressed = true;
                ExitTipHelper.showTip(getApplicationContext());
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressed = false;
        }
    };

    @OnClick({R.id.guess_idiom_root, R.id.img_raiders_root, R.id.iv_new_user_task, R.id.iv_draw, R.id.sign_root, R.id.iv_voice, R.id.iv_tree_pick, R.id.iv_upgrade, R.id.iv_ps, R.id.physical_root, R.id.img_goto_turntable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guess_idiom_root:
                if (LocalStore.getBoolean("is_new_user")) {
                    Analytics.getInstance().track("fresher_first_answer", "答题");
                }
                Analytics.getInstance().track("index_enter_times", "答题");
                int cur = IdiomGameState.getCurrentPs();
                // At zero ps or below, the ps dialog is offered instead of starting a game.
                if (cur <= 0) {
                    if (!isActivityAlive()) {
                        return;
                    }
                    Analytics.getInstance().track("state_outof_sp");
                    showPsDialog();
                    return;
                }
                Analytics.getInstance().track("click_begin_guess");
                // Each game start spends one ps. savePsEndTime(0L) then opens a regeneration
                // window from now if none is running.
                IdiomPsUpdater.addCurrentPs(-1);
                savePsEndTime(0L);
                GuessIdiomActivity.start(this);
                break;
            case R.id.img_raiders_root:
                Analytics.getInstance().track("index_enter_times", "攻略");
                startActivity(new Intent(this, CoinStrategyActivity.class));
                break;
            case R.id.iv_new_user_task:
                Analytics.getInstance().track("index_enter_times", "新手任务");
                NewWelfareDialog newWelfareDialog = new NewWelfareDialog(this);
                newWelfareDialog.show();
                break;
            case R.id.iv_draw:
                Analytics.getInstance().track("index_enter_times", "提现");
                Intent intent = new Intent(this, WithDrawInfoActivity.class);
                startActivity(intent);
                break;


            case R.id.sign_root:
                Analytics.getInstance().track("index_enter_times", "签到");
                showCheckInDialog();
                break;
            case R.id.iv_voice:

                // Flips the stored preference, reads it back to pick the icon, then lets
                // SoundHelper apply it to the music.
                SpUtil.getDefault().putBoolean("pref_voice", !SpUtil.getDefault().getBoolean("pref_voice", false));
                if (SpUtil.getDefault().getBoolean("pref_voice", false)) {
                    ivVoice.setImageResource(R.mipmap.icon_voice_open);
                } else {
                    ivVoice.setImageResource(R.mipmap.icon_voice_close);
                }
                SoundHelper.updateBgm();
                break;
            case R.id.iv_tree_pick:

                Analytics.getInstance().track("tree_getcoin_times");
                // The pick views stay hidden until the TreeCoinTimer listener restores them.
                ivTreePick.clearAnimation();
                ivTreePick.setVisibility(View.GONE);
                ivTreeCoinBg.setVisibility(View.GONE);
                tvCoin.setVisibility(View.GONE);

                TreeCoinTimer.TreeCoinListener coinListener = () -> restoreTreePickAnim();

                // A new coin cycle starts from now only if none is running, and the timer runs
                // only if canGenerateCoin allows it.
                if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
                    long result = DateUtil.toMillis(NetworkTimeSync.now());
                    LocalStore.putLong("tree_last_ps_end_time", result);
                    if (TreeCoinTimer.canGenerateCoin()) {
                        LocalStore.putBoolean("tree_start_ps_count_down", true);
                        TreeCoinTimer.startCoinCountDown(coinListener);
                    }
                }
                TreeCoinTimer.recordCoinEndTime();


                // Appends the level to the prefix, so level 2 gives "tree_reward_level12".
                String title = "tree_reward_level1" + LocalStore.getInt("tree_level", 1);

                int coins = TreeCoinTimer.getCoinForLevel(LocalStore.getInt("tree_level", 1));
                // On success, the local coin tally grows, the stored coins and cash are replaced
                // by the server's totals, and an award dialog offers doubling. Every error code
                // shows the same already-claimed toast.
                RestManager.getInstance().submitMission(this, title, coins, new RestManager.SubmitCallback() {

                    @Override
                    public final void onSuccess(RecordResponse reward) {
                        CoinManager.getInstance().addCoins(reward.data.coinDelta);
                        UserStore.updateCoinAndCash(reward.data.currentCoin, reward.data.currentCash);
                        refreshTotalCoin();
                        AwardCoinDialog dialog = new AwardCoinDialog(MainActivity.this, title, reward.data.record.id, null)
                                .setSuccessIcon(R.drawable.icon_coin_pick_suc)
                                .setTypeIcon(R.drawable.icon_coin)
                                .setTypeText(String.valueOf(reward.data.coinDelta))
                                .setDoubleIcon(R.drawable.icon_coin_double);
                        dialog.adPlaceId = BytedanceIds.getIdThree();
                        dialog.videoTaskId = "af9d2e2c-1d57-4646-bac6-69bb3f2ea1c2";
                        dialog.callback = new AwardCoinDialog.AwardCallback() {
                            @Override
                            public final void onAwardDouble(AwardCoinDialog awardCoinDialog) {
                                Analytics.getInstance().track("tree_getcoin_double_times");
                                refreshTotalCoin();
                            }
                        };
                        dialog.showAward(MainActivity.this);
                    }


                    @Override
                    public final void onError(int code, String message) {
                        ToastUtil.show("您已经领取过该等级的红包了哟～");
                    }
                });
                break;

            case R.id.physical_root:
                Analytics.getInstance().track("click_chengyu_sp");
                showPsDialog();
                break;
            case R.id.iv_ps:

                Analytics.getInstance().track("pet_getflash_times");
                // The pet gives 2 ps at once, and watching for the double adds another 2 in the
                // dialog callback.
                IdiomPsUpdater.addCurrentPs(2);
                refreshLeaveCount();
                ivPs.clearAnimation();
                ivPs.setVisibility(View.GONE);

                PetPsTimer.PetPsListener psListener = () -> restorePetPsAnim();

                // The pet uses the same "tree_start_ps_count_down" flag as the tree, so starting
                // either cycle hides both pick icons in refreshTreeAndPetViews.
                if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
                    long result = DateUtil.toMillis(NetworkTimeSync.now());
                    LocalStore.putLong("pet_last_ps_end_time", result);
                    if (PetPsTimer.canGeneratePs()) {
                        LocalStore.putBoolean("tree_start_ps_count_down", true);
                        PetPsTimer.startPsCountDown(psListener);
                    }
                }
                PetPsTimer.recordPsEndTime();
                AwardCoinDialog dialog = new AwardCoinDialog(this, null)
                        .setSuccessIcon(R.drawable.icon_ps_suc)
                        .setTypeIcon(R.drawable.icon_ps);
                LocalStore.getInt("pet_level", 1);
                dialog = dialog.setTypeText("2")
                        .setDoubleIcon(R.drawable.icon_ps_double);
                dialog.adPlaceId = BytedanceIds.getIdFour();
                dialog.callback = new AwardCoinDialog.AwardCallback() {
                    @Override
                    public final void onAwardDouble(AwardCoinDialog awardCoinDialog) {
                        Analytics.getInstance().track("pet_getflash_double_times");
                        IdiomPsUpdater.addCurrentPs(2);
                        refreshLeaveCount();
                    }
                };
                dialog.videoTaskId = "4f18d056-901c-4786-a6e5-517b2865df46";
                dialog.showAward(this);
                break;
            case R.id.iv_upgrade:
                // Each set flag copies the helper's level index into the stored level and clears
                // that flag. The tree and pet also reset their counters through resetUpgradeState,
                // and the views are redrawn at the end.
                Analytics.getInstance().track("things_update_click");
                if (LocalStore.getBoolean("tree_upgrade")) {
                    LocalStore.putInt("tree_level", TreeCoinTimer.getLevelIndex());
                    LocalStore.putBoolean("tree_upgrade", false);
                    resetUpgradeState(1);
                }
                if (LocalStore.getBoolean("pet_upgrade")) {
                    LocalStore.putInt("pet_level", PetPsTimer.getLevelIndex());
                    LocalStore.putBoolean("pet_upgrade", false);
                    resetUpgradeState(2);
                }
                if (LocalStore.getBoolean("house_upgrade")) {
                    LocalStore.putInt("house_level", HouseLevelHelper.getHouseLevelIndex());
                    LocalStore.putBoolean("house_upgrade", false);
                }
                if (LocalStore.getBoolean("car_upgrade")) {
                    LocalStore.putInt("car_level", CarLevelHelper.getCarLevelIndex());
                    LocalStore.putBoolean("car_upgrade", false);
                }
                ivUpgrade.clearAnimation();
                ivUpgrade.setVisibility(View.GONE);
                refreshTreeAndPetViews();
                break;

            case R.id.img_goto_turntable:
                startActivity(new Intent(MainActivity.this, TurntableActivity.class));
                break;
            default:
        }
    }

    /**
     * Type 1 resets the tree and type 2 the pet; any other value does nothing. Each case zeroes
     * the per-level times counter, clears the running flag and records a new end time.
     */
    private static void resetUpgradeState(int upgradeType) {
        switch (upgradeType) {
            case 1:
                LocalStore.putInt("tree_coin_times", 0);
                LocalStore.putBoolean("tree_start_ps_count_down", false);
                TreeCoinTimer.recordCoinEndTime();
                break;
            case 2:
                LocalStore.putInt("pet_ps_times", 0);
                LocalStore.putBoolean("tree_start_ps_count_down", false);
                PetPsTimer.recordPsEndTime();
                break;
            default:

        }
    }

    /**
     * Shows or hides the tree and ps pick icons from the shared running flag. It sets the icons
     * from the stored levels, which default to 1, and sets the coin-status text from an asset JSON
     * map keyed by the idiom level.
     */
    private void refreshTreeAndPetViews() {

        if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
            ivTreePick.setVisibility(View.VISIBLE);
            AnimationHelper.playAnim(ivTreePick);
            ivTreeCoinBg.setVisibility(View.VISIBLE);
            tvCoin.setVisibility(View.VISIBLE);
        } else {
            ivTreePick.clearAnimation();
            ivTreePick.setVisibility(View.GONE);
            ivTreeCoinBg.setVisibility(View.GONE);
            tvCoin.setVisibility(View.GONE);
        }


        if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
            ivPs.setVisibility(View.VISIBLE);
            AnimationHelper.playAnim(ivPs);
        } else {
            ivPs.clearAnimation();
            ivPs.setVisibility(View.GONE);
        }


        tvCoin.setText(String.valueOf(TreeCoinTimer.getCoinForLevel(LocalStore.getInt("tree_level", 1))));
        ivTree.setImageResource(TreeCoinTimer.getTreeLevelIconRes(this, LocalStore.getInt("tree_level", 1)));
        ivPet.setImageResource(PetPsTimer.getPetLevelIconRes(this, LocalStore.getInt("pet_level", 1)));
        ivHouse.setImageResource(HouseLevelHelper.getHouseLevelIconRes(this, LocalStore.getInt("house_level", 1)));
        ivCar.setImageResource(CarLevelHelper.getCarLevelIconRes(this, LocalStore.getInt("car_level", 1)));

        // The map is keyed by level numbers as strings. A level absent from the file yields null,
        // which setText shows as empty text.
        Map<String, String> idiomLevelCoinStatusHashMap = JsonUtil.fromJson(readAssetText("coin_status.json"), new HashMap<String, String>().getClass());
        tvCoinStatus.setText(idiomLevelCoinStatusHashMap.get(String.valueOf(IdiomGameState.getIdiomLevel())));
    }

    /**
     * Returns "" when the asset can't be opened or read, after printing the stack trace. Otherwise
     * it decodes the bytes as UTF-8.
     */
    private String readAssetText(String fileName) {
        String content = "";
        try (InputStream is = getResources().getAssets().open(fileName)) {
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            // Reads the whole asset in a single call into a buffer sized from available().
            is.read(buffer);
            content = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Listener body passed when the tree is clicked; it matches restoreTreePick.
     */
    private void restoreTreePickAnim() {
        ivTreeCoinBg.setVisibility(View.VISIBLE);
        tvCoin.setVisibility(View.VISIBLE);
        ivTreePick.setVisibility(View.VISIBLE);
        AnimationHelper.playAnim(ivTreePick);
    }

    private void restorePetPsAnim() {
        ivPs.setVisibility(View.VISIBLE);
        AnimationHelper.playAnim(ivPs);
    }

    private void showPsDialog() {
        // A rewarded result from the ps dialog adds 3 ps.
        PSDialog psDialog = new PSDialog(this, rewarded -> onPsRewarded(rewarded));
        psDialog.show();
    }

    private void onPsRewarded(boolean rewarded) {
        if (!rewarded) {
            return;
        }
        IdiomPsUpdater.addCurrentPs(3);
        refreshLeaveCount();
    }

    /**
     * Shows ps as "current/base". While ps is at or above the base ps, it keeps moving
     * "last_ps_end_time" to now. That way regeneration measures from the moment ps drops below
     * full, not from an older time.
     */
    void refreshLeaveCount() {
        int cur = IdiomGameState.getCurrentPs();
        if (!isActivityAlive() || tvLeaveCountDown == null || tvLeave == null) {
            return;
        }
        if (cur >= IdiomGameState.getBasePs()) {
            long result = DateUtil.toMillis(NetworkTimeSync.now());
            LocalStore.putLong("last_ps_end_time", result);
            tvLeaveCountDown.setVisibility(View.INVISIBLE);
        } else {
            tvLeaveCountDown.setVisibility(View.VISIBLE);
        }
        // Shows the count against the base, for example "3/5".
        tvLeave.setText(cur + "/" + IdiomGameState.getBasePs());
    }

    private boolean isActivityAlive() {
        // Treats the screen as alive while isFinishing() is false.
        return !isFinishing();
    }

    /**
     * Leaving the main screen for another one asks for an interstitial to show on the return.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Posted after every call, including the onClick branches that call startActivity
        // directly.
        EventBusHelper.getInstance().post(new InterstitialShowEvent());
    }

    /**
     * A claimed check-in changes the coins this screen shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInSuccess(CheckInSuccessEvent event) {
        refreshTotalCoin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdShowEvent(InterstitialShowEvent event) {
        if (!needInterstitial) {
            needInterstitial = true;
            // Preload an interstitial ad to be shown when returning to this page.
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance(BytedanceIds.getIdSix());
            InterstitialAdManager.AdScene scene = InterstitialAdManager.AdScene.BackToMain;
            if (interstitialAdManager.readyHolders.size() > 0) {
                return;
            }
            if (interstitialAdManager.loadingHolders.size() > 0) {
                InterstitialAdManager.InterstitialAdHolder holder = interstitialAdManager.loadingHolders.get(0);
                holder.addReadyCallback(new ReadyCallback(interstitialAdManager, holder));
                return;
            }
            InterstitialAdManager.InterstitialAdHolder holder = new InterstitialAdManager.InterstitialAdHolder(this, scene, interstitialAdManager.unitId);
            interstitialAdManager.loadingHolders.add(holder);
            holder.loadListener = new ManagerLoadListener(interstitialAdManager);
            holder.load();
            holder.addReadyCallback(new ShowCallback(interstitialAdManager, holder));
        }
    }
}
