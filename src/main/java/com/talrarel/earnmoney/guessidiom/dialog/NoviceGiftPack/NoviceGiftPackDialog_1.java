/*
 * Shows a new-user welcome dialog with one claim button and one close button, and on a claim
 * submits the "fresher_reward" mission to the server through RestManager. A successful claim
 * credits the server-reported coins, updates the stored balances, sets two LocalStore flags,
 * reports onDismiss(true) to the listener and dismisses. Closing reports onDismiss(false). A
 * failed claim only shows a toast and dismisses, without calling the listener. Both server
 * callbacks skip their UI work when the hosting Activity is finishing.
 */
package com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.UserStore;
import com.talrarel.earnmoney.R;
import unnamed.CoinManager;
import unnamed.NoviceGiftPackManager.GiftPackDismissListener;
import unnamed.Analytics;
import unnamed.LoadingDialog;
import unnamed.LocalStore;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.ToastUtil;

public class NoviceGiftPackDialog_1 extends Dialog {
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.get_coin_tv)
    ImageView getCoinTv;
    Unbinder unbinder;
    GiftPackDismissListener listener;
    Context context;

    /**
     * The context must be an Activity, because onGetRewardClick casts it to show the loading
     * dialog. ButterKnife binds the views before setContentView, so both buttons are usable by the
     * end of the constructor.
     */
    public NoviceGiftPackDialog_1(@NonNull Context context, GiftPackDismissListener listener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_n_g_p_layout_1, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);

        // This fires on construction, not on show(), so it counts every dialog that is built.
        Analytics.getInstance().track("first_open_award_dialog_show");

        this.context = context;
        this.listener = listener;

        Window window = getWindow();
        assert window != null;
        // The transparent window background leaves only the layout's own artwork visible around
        // the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // With both switches off, neither an outside tap nor the back key can dismiss the dialog.
        // It leaves only through the close button or the claim callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        //关闭
        closeBtn.setOnClickListener(this::onCloseClick);
        //领取奖励
        getCoinTv.setOnClickListener(this::onGetRewardClick);
    }

    /**
     * Tells the listener that nothing was claimed before the dialog goes away.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onDismiss(false);
        }
        dismiss();
    }

    private void onGetRewardClick(View view) {
        Analytics.getInstance().track("click_first_open_award");

        LoadingDialog.show((Activity) context, "正在领取奖励~");

        // Sent as the requested amount and shown in the toast. The balance actually credited comes
        // from the server's coinDelta.
        final int reward = 58888;


        RestManager.getInstance().submitMission(context, "fresher_reward", reward, new RestManager.SubmitCallback() {
            @Override
            public void onSuccess(RecordResponse result) {
                // These run before the finishing check, so coins and balances are stored even when
                // the Activity is closing. The flags and the listener call below are skipped in
                // that case.
                CoinManager.getInstance().addNoviceGiftCoins(result.data.coinDelta);
                UserStore.updateCoinAndCash(result.data.currentCoin, result.data.currentCash);
                if (context != null && context instanceof Activity) {
                    boolean isFinish = ((Activity) context).isFinishing();
                    if (isFinish) {
                        return;
                    }
                    LoadingDialog.hide();
                    // Both keys are set together after a successful claim.
                    LocalStore.putBoolean("NOVICE_GIFT_PACK_1", true);
                    LocalStore.putBoolean("sp_fresher_reward", true);
                    if (listener != null) {
                        listener.onDismiss(true);
                    }
                    ToastUtil.show("已领取" + reward + "金币");
                    Analytics.getInstance().track("fresher_redpack_reward_state", "success");
                    dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (context != null && context instanceof Activity) {
                    boolean isFinish = ((Activity) context).isFinishing();
                    if (!isFinish) {
                        LoadingDialog.hide();
                        // Code -7 shows the server's own message. Any other code shows the generic
                        // failure text. Both cases dismiss without notifying the listener.
                        if (errorCode == -7) {
                            ToastUtil.show(msg);
                            dismiss();
                        } else {
                            ToastUtil.show("领取失败");
                            dismiss();
                        }
                    }
                }
                // Logged outside the finishing check, so every failure is tracked. For example,
                // code 500 with msg "x" gives the label "fail500x".
                Analytics.getInstance().track("fresher_redpack_reward_state", "fail" + errorCode + msg);
            }
        });
    }
}
