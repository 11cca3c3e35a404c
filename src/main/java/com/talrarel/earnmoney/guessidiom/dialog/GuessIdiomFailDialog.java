/*
 * Builds a centered, non-cancelable dialog with a top image, a content text and two animated image
 * buttons, then reports which button closed it. Callers chain the setters and set placementId,
 * then call showDialog. When placementId is not empty, showDialog preloads a reward video and
 * attaches both button listeners. The above button plays that video and dismisses with
 * "KEY_ABOVE", calling rewardListener after the video closes. The bottom button dismisses with
 * "KEY_BOTTOM". Every dismissal passes the stored key to the DismissListener.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.AnimationHelper;
import unnamed.AppContextHolder;
import unnamed.DismissListener;
import unnamed.R;
import unnamed.RewardVideoManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class GuessIdiomFailDialog extends Dialog {
    private Activity activity;
    private DismissListener dismissListener;
    /**
     * Set only by dismissWithKey just before dismiss(). It stays null if the dialog is dismissed
     * some other way, and the listener then receives null.
     */
    private String dismissKey;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.btn_above)
    ImageView btnAbove;
    @BindView(R.id.btn_bottom)
    ImageView btnBottom;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Returned by ButterKnife.bind. Calling unbind() nulls the view fields, so the setters and
     * click handlers must not run after that.
     */
    Unbinder unbinder;
    /**
     * Must be set before showDialog. An empty or null value skips the video preload, and no click
     * listeners are attached anywhere else in this class.
     */
    public String placementId;

    public GuessIdiomFailDialog(@NonNull final Activity context, DismissListener dismissListener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_i_n_sure_layout, null);
        // Binding must happen before the animation calls below, because btnAbove and btnBottom
        // stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        this.dismissListener = dismissListener;
        this.activity = context;

        AnimationHelper.playAnim(btnAbove);
        AnimationHelper.playAnim(btnBottom);
        // Every dismissal, from any source, goes through onDismissed, so the listener always
        // receives the current dismissKey.
        setOnDismissListener(di -> onDismissed(di));

        Window window = this.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        // With both back-press and outside-touch cancelling off, the only ways to close the dialog
        // here are the two buttons through dismissWithKey.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void onDismissed(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dismissKey);
        }
    }

    public final GuessIdiomFailDialog setTopImageRes(int resId) {
        ivTop.setBackgroundResource(resId);
        return this;
    }

    public final GuessIdiomFailDialog setAboveImageRes(int resId) {
        btnAbove.setBackgroundResource(resId);
        return this;
    }

    public final GuessIdiomFailDialog setContentText(String content) {
        tvContent.setText(content);
        return this;
    }

    public final GuessIdiomFailDialog setBottomImageRes(int resId) {
        btnBottom.setBackgroundResource(resId);
        return this;
    }

    /**
     * Returns silently without showing if the activity is null or finishing. show() runs before
     * the video load, so the dialog is visible while the ad loads.
     */
    public final void showDialog() {
        if (!isActivityAlive()) {
            return;
        }
        show();

        if (!StringUtils.isEmpty(placementId)) {
            loadVideoAd();
        }
    }

    /**
     * Both load callbacks are empty, so this only warms the ad for the above button. The click
     * listeners are attached here, which ties the buttons working to a non-empty placementId.
     */
    private void loadVideoAd() {
        RewardVideoManager.getInstance(placementId).load(AppContextHolder.getInstance().appContext, RewardVideoManager.RewardScene.VideoTask, new RewardVideoManager.LoadCallback() {
            @Override
            public final void onAvailable() {
            }

            @Override
            public final void onLoadSuccess() {
            }
        });
        btnAbove.setOnClickListener(this::onAboveClicked);
        btnBottom.setOnClickListener(this::onBottomClicked);
    }

    /**
     * Optional. It fires only after a video was actually shown and closed, not on the "not ready"
     * path.
     */
    public RewardListener rewardListener;

    private void onAboveClicked(View v) {
        // show returns false when no video is ready to play. In that case the callback never runs,
        // and the branch below handles closing.
        boolean showReward = RewardVideoManager.getInstance(placementId).show(this.activity, new RewardVideoManager.RewardCallback() {

            @Override
            public final void onShown() {
                super.onShown();
            }

            @Override
            public final void onClosed() {
                super.onClosed();
                // Dismisses before notifying rewardListener, so the DismissListener and the reward
                // both see "KEY_ABOVE" in the same flow.
                dismissWithKey("KEY_ABOVE");
                if (rewardListener != null) {
                    rewardListener.onReward();
                }
            }

        });

        if (!showReward) {
            // A toast explains the missing video, and the dialog closes with the same "KEY_ABOVE"
            // key but without calling onReward.
            ToastUtil.show(this.getContext().getString(R.string.dialog_content_video_not_ready));
            dismissWithKey("KEY_ABOVE");
        }
    }

    private void onBottomClicked(View v) {
        dismissWithKey("KEY_BOTTOM");
    }

    /**
     * The key is stored before dismiss() so onDismissed reads the right value. If the activity is
     * finishing, neither the key nor the dialog state changes.
     */
    private void dismissWithKey(String key) {
        if (!isActivityAlive()) {
            return;
        }
        this.dismissKey = key;
        dismiss();
    }

    /**
     * Returns true only when the stored activity is non-null and not finishing.
     */
    private boolean isActivityAlive() {
        if (this.activity == null) {
            return false;
        }
        if (this.activity instanceof Activity) {
            return this.activity != null && !this.activity.isFinishing();
        }
        return false;
    }

    /**
     * The default onReward does nothing, so subclasses override only what they need.
     */
    public static abstract class RewardListener {
        public void onReward() {
        }
    }
}
