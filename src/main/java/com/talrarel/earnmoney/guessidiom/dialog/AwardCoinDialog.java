/*
 * Shows a reward dialog whose close button appears after a three-second countdown, optionally with
 * a feed ad and a button that plays a reward video to double the reward. Callers set the public
 * adPlaceId, videoTaskId and callback fields and use the chained setters before showAward, because
 * showAward reads them when it starts the timer, the ad load and the video load. Each close
 * through dismissWithKey records KEY_CLOSE or KEY_DOUBLE in pendingKey, and the dismiss listener
 * forwards that key to the DismissListener. After the video, the double path either closes
 * directly or first asks the server to multiply the reward, depending on videoTaskId.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.UserStore;
import unnamed.AnimationHelper;
import unnamed.AppContextHolder;
import com.talrarel.earnmoney.R;
import unnamed.CloudConfigHelper;
import unnamed.CoinManager;
import unnamed.CoinRewardResponse;
import unnamed.DismissListener;
import unnamed.Analytics;
import unnamed.RestManager;
import unnamed.RewardVideoManager;
import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class AwardCoinDialog extends Dialog {

    /**
     * Placement id for the doubling video. When it is empty, showAward neither loads a video nor
     * attaches a click handler to ivDouble.
     */
    public String videoTaskId;

    private DismissListener dismissListener;
    Unbinder unbinder;
    private Context context;
    private String missionKey;
    private String recordId;
    /**
     * Key handed to the DismissListener; it stays null if the dialog is dismissed by any path
     * other than dismissWithKey.
     */
    private String pendingKey;
    private Activity activity;

    public AwardCoinDialog(@NonNull Context context, DismissListener dismissListener) {
        // With this constructor the double-reward request receives null missionKey and recordId.
        this(context, null, null, dismissListener);
    }

    public AwardCoinDialog(@NonNull Context context, String missionKey, String recordId, DismissListener dismissListener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_i_n_pick_success_layout, null);

        // ButterKnife fills the @BindView fields here, so the setters and showAward can use them
        // once the constructor returns.
        unbinder = ButterKnife.bind(this,view);
        setContentView(view);

        this.dismissListener = dismissListener;
        this.context = context;
        this.missionKey = missionKey;
        this.recordId = recordId;
        Analytics.getInstance().track("show_level_up_dialog");

        Window window = getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        // Touching outside and pressing back are both disabled, so the user closes the dialog
        // through the close and double buttons handled below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnDismissListener(di -> onDismissed(di));
    }

    public final AwardCoinDialog setSuccessIcon(int resId) {
        ivSuc.setImageResource(resId);
        return this;
    }

    public final AwardCoinDialog setTypeIcon(int resId) {
        ivType.setImageResource(resId);
        return this;
    }

    public final AwardCoinDialog setTypeText(String text) {
        tvType.setText(text);
        return this;
    }

    public final AwardCoinDialog setDoubleIcon(int resId) {
        // A negative id hides the double button and stops its animation instead of setting an
        // image.
        if (resId < 0) {
            ivDouble.clearAnimation();
            ivDouble.setVisibility(View.GONE);
        } else {
            ivDouble.setImageResource(resId);
        }

        return this;
    }

    /**
     * Optional hook that is notified when the double flow ends, whether the server call succeeded
     * or failed.
     */
    public AwardCallback callback;

    private void onDismissed(DialogInterface di) {
        if (dismissListener != null) {
            dismissListener.onDismiss(pendingKey);
        }
    }

    /**
     * True only when the constructor's context is an Activity that is not finishing. For any other
     * context, showAward does nothing and dismissWithKey leaves the dialog open.
     */
    private boolean isActivityAlive() {
        if (context != null) {
            if (context instanceof Activity) {
                Activity act = (Activity)context;
                if (act != null && !act.isFinishing()) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    private void dismissWithKey(String key) {
        if (isActivityAlive()) {
            // The key is stored before dismiss so that onDismissed can read it when the dismiss
            // listener runs.
            pendingKey = key;
            dismiss();
        }
    }

    public final void showAward(Activity act) {
        if (!isActivityAlive()) {
            return;
        }

        // Kept for the ad load and the reward video. It may differ from the constructor's context,
        // and only the constructor's context decides isActivityAlive.
        this.activity = act;
        show();
        // Runs three seconds with one-second ticks. Each tick shows whole seconds left by integer
        // division, so 2400 ms remaining shows 2.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (AwardCoinDialog.this.isShowing()) {
                    long sec = millisUntilFinished / 1000;
                    countDownTimeTv.setText(String.valueOf(sec));
                }
            }

            @Override
            public void onFinish() {
                try {
                    countDownTimeTv.setVisibility(View.GONE);
                    // The close button appears disabled. It becomes clickable after 1000 ms when a
                    // feed ad was obtained for adPlaceId and the cloud config allows its network
                    // and type; otherwise it is posted with a delay of 0.
                    countDownBtn.setVisibility(View.VISIBLE);
                    countDownBtn.setClickable(false);
                    int delay = 0;
                    if (!TextUtils.isEmpty(adPlaceId) && adData != null) {
                        if (CloudConfigHelper.getInstance().isAllowed(adPlaceId,
                                adData.networkId, adData.adType)) {
                            delay = 1000;
                        }
                    }

                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDownBtn.setClickable(true);
                        }
                    }, delay);
                }
                catch (Exception e) {
                    // Failures while swapping the countdown for the button are printed and
                    // swallowed.
                    e.printStackTrace();
                }
            }
        }.start();

        if (!StringUtils.isEmpty(adPlaceId)) {
            // The ad load is posted to the container, so it runs on a later pass of the UI thread
            // after show().
            adContainer.post(() -> loadRewardAd());
        }

        if (!StringUtils.isEmpty(videoTaskId)) {
            RewardVideoManager.forPlacement(videoTaskId).loadWithCallback(AppContextHolder.getInstance().context,
                RewardVideoManager.RewardScene.VideoTask, new RewardVideoManager.LoadCallback() {
                    @Override
                    public void onAvailable() {
                        // Both load callbacks reveal the button only while the dialog is showing
                        // and only if it is not already visible, so a second callback does not
                        // restart the grow-in. The grow-in scales the height from 0 to full around
                        // the centre over 500 ms.
                        if (AwardCoinDialog.this.isShowing()) {
                            if (ivDouble.getVisibility() != View.VISIBLE) {
                                ivDouble.setVisibility(View.VISIBLE);
                                ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(500);
                                ivDouble.startAnimation(animation);
                                AnimationHelper.addPressAnimation(ivDouble);
                            }
                        }
                    }

                    @Override
                    public void onLoadSuccess() {
                        if (AwardCoinDialog.this.isShowing()) {
                            if (ivDouble.getVisibility() != View.VISIBLE) {
                                ivDouble.setVisibility(View.VISIBLE);
                                ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(500);
                                ivDouble.startAnimation(animation);
                                AnimationHelper.addPressAnimation(ivDouble);
                            }
                        }
                    }
                });
            ivDouble.setOnClickListener(view -> onDoubleClick(view));
        }

        // The close button reports KEY_CLOSE.
        countDownBtn.setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        dismissWithKey("KEY_CLOSE");
    }

    private void onDoubleClick(View view) {
        // show returns false when the video cannot be shown. The user then gets a toast, and the
        // dialog closes with KEY_CLOSE instead of KEY_DOUBLE.
        boolean showed = RewardVideoManager.forPlacement(videoTaskId).show(activity, new RewardVideoManager.RewardCallback() {

            @Override
            public void onShown() {
                super.onShown();
            }

            @Override
            public void onClosed() {
                super.onClosed();
                // For this one fixed task id the server is not asked to multiply the reward; the
                // dialog just closes with KEY_DOUBLE and notifies the callback.
                if ("4f18d056-901c-4786-a6e5-517b2865df46".equals(videoTaskId)) {
                    dismissWithKey("KEY_DOUBLE");
                    if (callback != null) {
                        callback.onAwardDouble(AwardCoinDialog.this);
                    }
                }
                else {
                    // Every other task id asks the server to multiply the reward for missionKey
                    // and recordId, which are null when the two-argument constructor was used.
                    RestManager.getInstance().multiplyReward(context, missionKey, recordId, new RestManager.MultiplyCallback() {
                        @Override
                        public void onSuccess(CoinRewardResponse response) {
                            super.onSuccess(response);
                            // Coins are added locally and the server's coin and cash totals saved
                            // before the dialog closes.
                            CoinManager.getInstance().addCoins(response.data.coinDelta);
                            UserStore.updateCoinAndCash(response.data.currentCoin, response.data.currentCash);
                            dismissWithKey("KEY_DOUBLE");
                            if (callback != null) {
                                callback.onAwardDouble(AwardCoinDialog.this);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the user sees a toast, but the dialog still closes with
                            // KEY_DOUBLE and the callback still fires, so neither tells callers
                            // whether the request succeeded.
                            super.onError(code, message);
                            ToastUtil.show("领取失败~");
                            dismissWithKey("KEY_DOUBLE");
                            if (callback != null) {
                                callback.onAwardDouble(AwardCoinDialog.this);
                            }
                        }
                    });
                }
            }
        });

        if (!showed) {
            ToastUtil.show(getContext().getString(R.string.dialog_content_video_not_ready));
            dismissWithKey("KEY_CLOSE");
        }
    }

    public abstract static class AwardCallback {
        /**
         * Has an empty default, so subclasses override onAwardDouble only when they need it.
         */
        public void onAwardDouble(AwardCoinDialog dialog) {
        }
    }

    private void loadRewardAd() {

        // The returned ad is kept in adData, which the countdown's onFinish reads to choose the
        // close-button delay.
        adData = AdLoader.getInstance(adPlaceId).obtainAd(activity, adContainer, AdManager.AdPlacement.IDIOM_SUC, new AdLoader.ReadyCallback() {
                @Override
                public void onReady() {
                    super.onReady();
                    // The container becomes visible only once the ad is ready, then grows in
                    // vertically from 0 to full height over 300 ms.
                    adContainer.setVisibility(View.VISIBLE);
                    AdLoader.getInstance(adPlaceId).showAd(adContainer);
                    //add a play-in animation
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "scaleY", 0, 1);
                    animator.setDuration(300);
                    animator.start();
                }
            }, AdManager.buildGuessIdiomLayout());
    }

    /**
     * Feed ad placement. When it is empty, no feed ad is loaded and the close button is enabled
     * without the extra delay.
     */
    public String adPlaceId;

    @BindView(R.id.iv_suc)
    ImageView ivSuc;

    @BindView(R.id.iv_type)
    ImageView ivType;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.iv_double)
    ImageView ivDouble;

    @BindView(R.id.ad_container)
    RelativeLayout adContainer;

    @BindView(R.id.count_down_time_tv)
    TextView countDownTimeTv;

    @BindView(R.id.count_down_btn)
    ImageView countDownBtn;

    /**
     * Stays null until loadRewardAd has run, and in that case onFinish uses no delay.
     */
    private AdLoader.FeedAd adData;
}
