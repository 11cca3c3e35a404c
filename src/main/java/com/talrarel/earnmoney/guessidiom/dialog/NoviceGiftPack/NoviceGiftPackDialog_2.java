/*
 * Shows one of two new-user milestone reward dialogs: answering 5 questions correctly (30000
 * coins) or reaching level 5 (50000 coins). The constructor picks the milestone from rewardKey,
 * which the current level and stored flags may override, then fills in the progress, the button
 * label and the amount. When progress has reached 5, the button submits the milestone mission to
 * the server. Otherwise it opens GuessIdiomActivity. A successful claim sets the LocalStore flag
 * named by rewardKey and reports onDismiss(true). Closing reports onDismiss(false).
 */
package com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrarel.earnmoney.guessidiom.GuessIdiomActivity;

import unnamed.UserStore;
import com.talrarel.earnmoney.R;
import unnamed.CoinManager;
import unnamed.NoviceGiftPackManager.GiftPackDismissListener;
import unnamed.Analytics;
import unnamed.IdiomGameState;
import unnamed.LoadingDialog;
import unnamed.LocalStore;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.ToastUtil;

public class NoviceGiftPackDialog_2 extends Dialog {
    @BindView(R.id.new_user_title)
    TextView titleTv;
    @BindView(R.id.coin_iv)
    ImageView coinIv;
    @BindView(R.id.coin_award_tv)
    TextView coinTv;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.cur_progress_tv)
    TextView curProgressTv;
    @BindView(R.id.get_coin_tv)
    TextView getCoinTv;
    Unbinder unbinder;
    Context context;
    GiftPackDismissListener listener;
    /**
     * Set once in the constructor: the correct-answer count for pack 2, the level otherwise. The
     * button label and the click handler both compare it against 5.
     */
    int currentProgress;
    /**
     * Selects the milestone and is also the LocalStore key set to true after a successful claim.
     * It must be non-null, because equals is called on it.
     */
    String rewardKey;


    public NoviceGiftPackDialog_2(@NonNull Context context, String rewardKey, GiftPackDismissListener listener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_n_g_p_layout_2, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);

        this.context = context;
        this.listener = listener;
        this.rewardKey = rewardKey;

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

        // From level 5 on, the caller's key is replaced. Without a listener it is always pack 3.
        // With a listener it is pack 2 until that flag is stored, then pack 3. Example: level 6,
        // listener present, NOVICE_GIFT_PACK_2 unset gives pack 2. Below level 5 the caller's key
        // is kept.
        if (IdiomGameState.getIdiomLevel() >= 5) {
            if (this.listener == null) {
                this.rewardKey = "NOVICE_GIFT_PACK_3";
            } else {
                if (LocalStore.getBoolean("NOVICE_GIFT_PACK_2")) {
                    this.rewardKey = "NOVICE_GIFT_PACK_3";
                } else {
                    this.rewardKey = "NOVICE_GIFT_PACK_2";
                }
            }
        }

        final String type;
        final int reward;
        // Any key other than exactly "NOVICE_GIFT_PACK_2" takes the level branch.
        if (this.rewardKey.equals("NOVICE_GIFT_PACK_2")) {
            Analytics.getInstance().track("first_5q_award_dialog_show");
            //当前进度
            currentProgress = LocalStore.getInt("idiom_correct_times",0);
            reward = 30000;
            type = "FIRST_5Q_BIG_AWARD";
            curProgressTv.setText("(" + "已答对" + currentProgress + "题" + ")");
            titleTv.setText("答对5题可领");
        } else {
            Analytics.getInstance().track("first_5lv_award_dialog_show");
            //当前进度
            currentProgress = IdiomGameState.getIdiomLevel();
            reward = 50000;
            type = "FIRST_5LV_BIG_AWARD";
            curProgressTv.setText("(" + "当前等级" + currentProgress + "级" + ")");
            titleTv.setText("升到5级可领");
        }
        //前往领取
        getCoinTv.setOnClickListener(v -> onGetRewardClick(type, reward, v));
        // Uses the same threshold as onGetRewardClick. For example, at level 3 the button reads
        // "去答题" and opens the game instead of claiming.
        if (currentProgress >= 5) {
            getCoinTv.setText("领取奖励");
        } else {
            getCoinTv.setText("去答题");
        }
        coinTv.setText(String.valueOf(reward));

        //关闭
        closeBtn.setOnClickListener(this::onCloseClick);
    }

    private void onGetRewardClick(String type, int reward, View view) {
        // A claim is attempted only when the milestone has been met. Otherwise the else branch
        // sends the player to play.
        if (currentProgress >= 5) {
            if (type.equals("FIRST_5Q_BIG_AWARD")) {
                Analytics.getInstance().track("click_first_5q_award");
            } else {
                Analytics.getInstance().track("click_first_5lv_award");
            }
            LoadingDialog.show((Activity) context, "正在领取奖励~");
            RestManager.getInstance().submitMission(context, type, reward, new RestManager.SubmitCallback() {
                @Override
                public void onSuccess(RecordResponse result) {
                    // Records the server's coinDelta, not the local reward constant.
                    CoinManager.getInstance().insertRecord(result.data.coinDelta, 506);
                    UserStore.updateCoinAndCash(result.data.currentCoin, result.data.currentCash);
                    if (context != null && context instanceof Activity) {
                        boolean isFinish = ((Activity) context).isFinishing();
                        if (isFinish) {
                            return;
                        }
                        LoadingDialog.hide();
                        // The flag is written only when the Activity is not finishing, because of
                        // the early return above.
                        LocalStore.putBoolean(rewardKey, true);
                        if (listener != null) {
                            listener.onDismiss(true);
                        }
                        ToastUtil.show("已领取" + reward + "金币");
                        dismiss();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (context != null && context instanceof Activity) {
                        boolean isFinish = ((Activity) context).isFinishing();
                        if (isFinish) {
                            return;
                        }
                        LoadingDialog.hide();
                        // Code -7 shows the server's message, and anything else shows the generic
                        // text. Neither path calls the listener.
                        if (errorCode == -7) {
                            ToastUtil.show(msg);
                            dismiss();
                        } else {
                            ToastUtil.show("领取失败");
                            dismiss();
                        }
                    }
                }
            });
        } else {
            Analytics.getInstance().track("click_first_keep");
            if (listener != null) {
                // The game screen opens only when a listener was supplied. Without one, the tap
                // just closes the dialog, and the listener is not notified on this path.
                context.startActivity(new Intent(context, GuessIdiomActivity.class));
            }
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onDismiss(false);
        }
        dismiss();
    }
}
