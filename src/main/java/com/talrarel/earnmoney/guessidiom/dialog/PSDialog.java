/*
 * Shows the player's remaining PS and, when it is below base, a countdown to the next PS gain. It
 * also offers an optional rewarded-video entry while today's watch count is under the daily
 * maximum, and loads a feed ad into adContainer after layout. Watching a video increments the
 * stored daily count, sets rewarded and dismisses. The dismiss listener passes rewarded to
 * OnCompleteListener on any dismissal. show() holds the close button behind a three-second
 * countdown and may keep it unclickable one more second, depending on the loaded ad.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrarel.earnmoney.view.TimerTextView;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AnimationHelper;
import unnamed.AppContextHolder;
import com.talrarel.earnmoney.R;
import unnamed.BytedanceIds;
import unnamed.NetworkTimeSync;
import unnamed.CloudConfigHelper;
import unnamed.DateUtil;
import unnamed.Analytics;
import unnamed.IdiomGameState;
import unnamed.LocalStore;
import unnamed.RewardVideoManager;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class PSDialog extends Dialog {
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    @BindView(R.id.ps_tv)
    TextView psTv;
    @BindView(R.id.watch_video_layout)
    View watchVideoLayout;
    @BindView(R.id.count_down_time_tv)
    TextView closeTimeTv;
    @BindView(R.id.count_down_btn)
    ImageView closeBtn;
    @BindView(R.id.ps_timer_view)
    TimerTextView psTimerView;

    private Context context;
    private int remainingStrength;

    private OnCompleteListener listener;

    /**
     * videoCompleted is set when the video is shown, so any close after showing counts as watched.
     * watchingVideo blocks repeat taps while a video is in flight. rewarded is what the listener
     * receives on dismissal.
     */
    boolean videoCompleted, watchingVideo, rewarded;
    Unbinder unbinder;
    /**
     * Filled by loadAd. show()'s countdown reads its network id and ad type.
     */
    private AdLoader.FeedAd adResult;
    /**
     * Null until loadAd runs, and assigned only when the daily watch count is below the maximum.
     */
    String taskId;

    public PSDialog(@NonNull Context context, OnCompleteListener listener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_physical_strength_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);

        this.context = context;
        this.listener = listener;

        Window window = getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        refreshPsView();

        // The video entry appears only while today's watch count is below getMaxWatchVideoTimes(); loadAd
        // preloads the video under the same check.
        if (IdiomGameState.getWatchVideoTimesToday() < IdiomGameState.getMaxWatchVideoTimes()) {
            watchVideoLayout.setVisibility(View.VISIBLE);
            AnimationHelper.playAnim(watchVideoLayout);
            watchVideoLayout.setOnClickListener(this::onWatchVideoClick);
        }
        //关闭按钮
        closeBtn.setOnClickListener(this::onCloseClick);

        // Every dismissal, whether from the close button or a finished video, goes through this
        // listener, so onComplete gets the current rewarded value.
        setOnDismissListener(this::onDialogDismissed);
        // Deferred through the container's message queue, so loadAd runs after the constructor
        // returns.
        adContainer.post(this::loadAd);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDialogDismissed(DialogInterface di) {
        if (listener != null) {
            listener.onComplete(rewarded);
        }
    }

    private void onWatchVideoClick(View view) {
        //视频图标只要点击就记录次数
        Analytics.getInstance().track("watch_video_get_energy_times");
        // The first event above is counted on every tap. Later taps are dropped while a video is
        // in flight.
        if (watchingVideo) {
            return;
        }
        Analytics.getInstance().track("click_add_sp_video");

        watchingVideo = true;
        if (RewardVideoManager.forPlacement(taskId).isReady()) {
            //保证Activity存活
            if (isActivityAlive()) {
                RewardVideoManager.forPlacement(taskId).show((Activity) context, new RewardVideoManager.RewardCallback() {
                    @Override
                    public void onShown() {
                        videoCompleted = true;
                    }

                    @Override
                    public void onClosed() {
                        if (videoCompleted) {
                            //记录体力增加
                            LocalStore.putInt("watch_video_times_every_day", IdiomGameState.getWatchVideoTimesToday() + 1);
                            videoCompleted = false;
                            rewarded = true;
                            //直接关闭体力界面
                            dismiss();
                        }
                        // Cleared on every close, so the entry takes taps again after a failed video.
                        watchingVideo = false;
                        // Requests the next video after every close, so one is cached for the next
                        // tap.
                        RewardVideoManager.forPlacement(taskId).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
                    }
                });
            }
        } else {
            ToastUtil.show(context.getString(R.string.dialog_content_video_not_ready));
            // After the toast, another load is requested and the guard is cleared, so the player
            // can tap again.
            RewardVideoManager.forPlacement(taskId).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
            watchingVideo = false;
        }
    }

    /**
     * At base PS, only the count is shown and the timer is hidden. Below base, the next gain time
     * is last_ps_end_time plus getWindowMinutes() minutes. For example, a last end of 1,000,000 ms
     * with a 5-minute window gives 1,300,000; with now at 1,100,000 the countdown is 200,000 ms.
     * UI updates happen only while the Activity is alive.
     */
    private void refreshPsView() {
        //剩余体力数量
        remainingStrength = IdiomGameState.getCurrentPs();
        if (remainingStrength == IdiomGameState.getBasePs()) {
            if (isActivityAlive()) {
                if (psTimerView != null) {
                    psTimerView.setVisibility(View.GONE);
                }
                if (psTv != null) {
                    psTv.setText("你还有" + remainingStrength + "体力");
                }
            }
        } else {
            long now = DateUtil.toMillis(NetworkTimeSync.now());
            // Falls back to -1 when no end time has been stored.
            long lastPsEndTime = LocalStore.getLong("last_ps_end_time", -1);
            //下次体力增加的时间点
            long nextPsTime = lastPsEndTime + IdiomGameState.getWindowMinutes() * 60 * 1000;
            long remainTime = nextPsTime - now;

            if (isActivityAlive()) {
                if (psTv != null) {
                    psTv.setText("你还有" + remainingStrength + "体力");
                }
                if (psTimerView != null) {
                    psTimerView.setVisibility(View.VISIBLE);
                    boolean startPsCountDown = LocalStore.getBoolean("start_ps_count_down");
                    // Inside the red-packet window with no countdown started, the timer shows a
                    // next-day message. With a countdown started, it counts down. In neither case
                    // the timer stays visible with its previous text.
                    if (IdiomGameState.isInRedPacketWindow() && !startPsCountDown) {
                        psTimerView.setText("稍等片刻，体力值将在明日0点后恢复～");
                    } else if (startPsCountDown) {
                        // When the countdown ends, refreshDelayed re-runs this method a second
                        // later, so the display picks up the new count or the next countdown.
                        psTimerView.startCountDown(remainTime, this::refreshDelayed, " 后体力+1");
                    }
                }
            }
        }
    }

    private void refreshDelayed() {
        // A Handler built without arguments posts to the looper of the calling thread.
        new Handler().postDelayed(this::onRefresh, 1000);
    }

    private void onRefresh() {
        refreshPsView();
    }

    /**
     * Returns true only for a non-null Activity that is not finishing. Any other context counts as
     * not alive, because isFinish starts as true.
     */
    private boolean isActivityAlive() {
        if (context != null) {
            boolean isFinish = true;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                isFinish = activity.isFinishing();
            }
            if (!isFinish) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // Each show() starts a fresh 3000 ms timer that ticks every 1000 ms. The tick shows whole
        // seconds left, truncated by integer division.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isShowing()) {
                    long time = millisUntilFinished / 1000;
                    closeTimeTv.setText(String.valueOf(time));
                }
            }

            @Override
            public void onFinish() {
                try {
                    closeTimeTv.setVisibility(View.GONE);
                    closeBtn.setVisibility(View.VISIBLE);

                    // The button appears unclickable first. It is re-enabled after 0 ms, or after
                    // 1000 ms when adId is set and CloudConfigHelper allows the loaded ad's
                    // network and type.
                    closeBtn.setClickable(false);

                    int delay = 0;
                    if (!TextUtils.isEmpty(adId)) {
                        if (CloudConfigHelper.getInstance().isAllowed(adId, adResult.networkId, adResult.adType)) {
                            delay = 1000;
                        }
                    }
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeBtn.setClickable(true);
                        }
                    }, delay);
                } catch (Exception e) {
                    // Any exception in this block is printed and not rethrown.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Set by loadAd and read in show()'s countdown. Null or empty means no extra click delay.
     */
    String adId;

    /**
     * Requests a feed ad for the IDIOM_PS placement. When it is ready, the container is revealed,
     * the ad is shown, and the container scales vertically from 0 to 1 over 300 ms.
     */
    private void loadAd() {
        adId = BytedanceIds.getIdFour();
        adResult = AdLoader.getInstance(adId).obtainAd(
                context,
                adContainer,
                AdManager.AdPlacement.IDIOM_PS,
                new AdLoader.ReadyCallback() {
                    @Override
                    public void onReady() {
                        super.onReady();
                        adContainer.setVisibility(View.VISIBLE);
                        AdLoader.getInstance(adId).showAd(adContainer);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "scaleY", 0, 1F);
                        animator.setDuration(300);
                        animator.start();
                    }
                },
                AdManager.buildGuessIdiomLayout()
        );
        //激励视频缓存
        if (IdiomGameState.getWatchVideoTimesToday() < IdiomGameState.getMaxWatchVideoTimes()) {
            BytedanceIds.isBytedanceIn();
            taskId = "YOUR_VIDEO_PLACEMENT_ID";

            // Skips the load when a video for this placement is already ready.
            if (!RewardVideoManager.forPlacement(taskId).isReady()) {
                RewardVideoManager.forPlacement(taskId).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
            }
        }
    }

    public interface OnCompleteListener {
        /**
         * Receives true only when a video was shown and closed before this dismissal.
         */
        void onComplete(boolean rewarded);
    }
}
