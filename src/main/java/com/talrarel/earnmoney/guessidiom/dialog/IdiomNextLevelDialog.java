/*
 * Shows a full-width, non-cancelable level-up dialog with a close icon and an animated above
 * button. Construction records an analytics event and preloads a reward video for the placement
 * from BytedanceIds.getIdTwo() with no callback. The binding class routes clicks on both buttons
 * to onViewClicked, which dismisses with "KEY_ABOVE" or "KEY_CLOSE". onDismissed forwards that key
 * to the DismissListener. The video is not played in this class; clicking above only records an
 * event and closes the dialog.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import unnamed.AnimationHelper;
import unnamed.AppContextHolder;
import unnamed.BytedanceIds;
import unnamed.DismissListener;
import unnamed.Analytics;
import unnamed.R;
import unnamed.RewardVideoManager;

public class IdiomNextLevelDialog extends Dialog {
    private Context context;
    private DismissListener dismissListener;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_above)
    ImageView btnAbove;
    Unbinder unbinder;
    /**
     * Stays null if the dialog is dismissed other than through dismissWithKey.
     */
    private String dismissKey;
    private String adPlacementId;

    public IdiomNextLevelDialog(@NonNull Context context, DismissListener dismissListener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_i_n_level_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        this.dismissListener = dismissListener;
        this.context = context;

        // Tracked when the dialog is constructed, not when it is shown, so a dialog built but
        // never shown still records the event.
        Analytics.getInstance().track("show_level_up_dialog");

        Window window = this.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        AnimationHelper.playAnim(btnAbove);

        setOnDismissListener(this::onDismissed);

        adPlacementId = BytedanceIds.getIdTwo();
        // The null callback means nothing here learns whether the load succeeded; this only
        // preloads for that placement.
        RewardVideoManager.getInstance(adPlacementId).load(AppContextHolder.getInstance().appContext, RewardVideoManager.RewardScene.VideoTask, null);
    }

    private void onDismissed(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dismissKey);
        }
    }

    /**
     * Only an Activity context that is not finishing counts as alive. An application or other
     * non-Activity context returns false, so the buttons would never dismiss the dialog.
     */
    private boolean isActivityAlive() {
        if (this.context == null) {
            return false;
        }
        if (this.context instanceof Activity) {
            return this.context != null && !((Activity) this.context).isFinishing();
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Wired by IdiomNextLevelDialog_ViewBinding rather than by ButterKnife at runtime. Any id
     * other than the two checked is ignored.
     */
    @OnClick({R.id.iv_close, R.id.btn_above})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_above) {
            Analytics.getInstance().track("click_up_level_video");
            dismissWithKey("KEY_ABOVE");
        } else if (view.getId() == R.id.iv_close) {
            dismissWithKey("KEY_CLOSE");
        }
    }

    /**
     * The key is stored before dismiss() so onDismissed forwards it. Nothing changes when the
     * context is not a live Activity.
     */
    private void dismissWithKey(String key) {
        if (!isActivityAlive()) {
            return;
        }
        this.dismissKey = key;
        dismiss();
    }
}
