/*
 * Newcomer reward dialog with three one-time rewards: a new-user red packet, a WeChat-binding
 * reward and a first-answer reward. Each button shows a claimed or unclaimed drawable, chosen from
 * its LocalStore flag. Clicking an unclaimed button calls requestReward, which submits a mission
 * to the server. On success it credits the returned coins locally, sets the flag, tracks the
 * result and redraws the buttons. The binding reward first runs a WeChat login if the user read at
 * construction has no wechat record. The answer reward needs an idiom level above 1.
 */
package drink.water.keep.health.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import drink.water.keep.health.R;

import unnamed.User;
import unnamed.UserStore;
import unnamed.CoinManager;
import unnamed.EventBusHelper;
import unnamed.Analytics;
import unnamed.IdiomGameState;
import unnamed.LocalStore;
import unnamed.LoginApi;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.ToastUtil;
import unnamed.WechatLoginHelper;

/**
 * 新人福利弹窗
 */

public class NewWelfareDialog extends Dialog implements LoginApi.LoginCallback {
    private Unbinder unbinder;
    /**
     * Used for drawables, the login helper and the server call.
     */
    private Context context;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_new_welfare)
    TextView tvNewWelfare;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.tv_answer_first)
    TextView tvAnswerFirst;

    @BindView(R.id.linear_bind_wechat)
    LinearLayout linearBindWechat;

    WechatLoginHelper wechatLogin;
    /**
     * Read once in the constructor; onClick uses it to decide whether a WeChat login must come
     * before the binding reward.
     */
    User user;

    /**
     * Full-screen dialog: transparent background and a layout of MATCH_PARENT in both directions.
     */
    public NewWelfareDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBg_dark);
        this.context = context;
        View view = View.inflate(context, R.layout.new_welfare_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Runs after ButterKnife.bind on purpose: setting a click listener makes a view clickable
        // again, so setClickable(false) must come afterwards.
        updateRewardState();

        user = UserStore.get();
    }

    /**
     * Called from the constructor and after each successful claim. A set flag shows icon_get and
     * blocks clicks; an unset flag shows icon_un_get and allows them.
     */
    private void updateRewardState() {

        //显示
        // 领取新人红包
        if (LocalStore.getBoolean("sp_fresher_reward")) {
            tvNewWelfare.setBackground(context.getDrawable(R.drawable.icon_get));
            tvNewWelfare.setClickable(false);
        } else {
            tvNewWelfare.setClickable(true);
            tvNewWelfare.setBackground(context.getDrawable(R.drawable.icon_un_get));
        }
        // 绑定领奖
        if (LocalStore.getBoolean("sp_bind_chat_reward")) {
            tvBindWechat.setBackground(context.getDrawable(R.drawable.icon_get));
            tvBindWechat.setClickable(false);
        } else {
            tvBindWechat.setClickable(true);
            tvBindWechat.setBackground(context.getDrawable(R.drawable.icon_un_get));
        }

        if (LocalStore.getBoolean("sp_first_answer_reward")) {
            tvAnswerFirst.setClickable(false);
            tvAnswerFirst.setBackground(context.getDrawable(R.drawable.icon_get));
        } else {
            tvAnswerFirst.setClickable(true);
            tvAnswerFirst.setBackground(context.getDrawable(R.drawable.icon_un_get));
        }

    }

    @OnClick({R.id.img_close, R.id.tv_new_welfare, R.id.tv_bind_wechat, R.id.tv_answer_first})
    public void onClick(View view) {
        switch (view.getId()) {
            // 关闭弹窗
            case R.id.img_close:
                dismiss();
                break;
            // 领取新人红包
            case R.id.tv_new_welfare:
                // Types 1, 2 and 3 map to mission names in requestReward. The amount credited
                // locally is result.data.coinDelta from the server, not the coin passed here.
                requestReward(1, 58888);
                break;
            // 绑定微信 领取奖励
            case R.id.tv_bind_wechat:
                // A user without a wechat record logs in first, and the reward is requested only
                // on login success. The other three outcomes do nothing, so the button stays
                // unclaimed.
                if (user == null || user.wechat == null) {
                    wechatLogin = new WechatLoginHelper(context, "login");
                    EventBusHelper.getInstance().register(wechatLogin);
                    wechatLogin.startLogin(this, new WechatLoginHelper.LoginListener() {
                        @Override
                        public void onSuccess() {
                            requestReward(2, 8888);
                        }

                        @Override
                        public void onUnbound(String msg) {

                        }

                        @Override
                        public void onBanned(String msg) {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else {
                    requestReward(2, 8888);
                }
                break;
            // 首次答题奖励
            case R.id.tv_answer_first:
                // Level 1 or below shows a toast and sends no request; level 2 or above may claim.
                if (IdiomGameState.getIdiomLevel() > 1) {
                    requestReward(3, 8888);
                } else {
                    ToastUtil.show("请先去答题");
                }
                break;
            default:
                break;
        }
    }

    void requestReward(int type, int coin) {
        // Only types 1 to 3 reach here; any other type would leave name null.
        String name = null;
        if (type == 1) {
            name = "fresher_reward";
        } else if (type == 2) {
            name = "bind_chat_reward";
        } else if (type == 3){
            name = "first_answer_reward";
        }
        RestManager.getInstance().submitMission(context, name, coin, new RestManager.SubmitCallback() {
            @Override
            public void onSuccess(RecordResponse result) {
                if (type == 1) {
                    // Type 1 is credited through addNoviceGiftCoins; types 2 and 3 go through
                    // insertRecord with record codes 507 and 600.
                    CoinManager.getInstance().addNoviceGiftCoins(result.data.coinDelta);
                    LocalStore.putBoolean("sp_fresher_reward", true);
                    ToastUtil.show("领取新人红包成功");
                    Analytics.getInstance().track("fresher_redpack_reward_state", "success");
                } else if (type == 2){
                    CoinManager.getInstance().insertRecord(result.data.coinDelta, 507);
                    LocalStore.putBoolean("sp_bind_chat_reward", true);
                    ToastUtil.show("领取绑定微信奖励成功");
                    Analytics.getInstance().track("fresher_bind_wechat_reward_state", "success");
                } else if (type == 3) {
                    CoinManager.getInstance().insertRecord(result.data.coinDelta, 600);
                    LocalStore.putBoolean("sp_first_answer_reward", true);
                    ToastUtil.show("领取答题奖励成功");
                    Analytics.getInstance().track("fresher_first_answer_reward_state", "success");
                }

                // Redraws the buttons so the claimed one turns non-clickable, then replaces the
                // stored coin and cash totals with the server's current values.
                updateRewardState();
                UserStore.updateCoinAndCash(result.data.currentCoin, result.data.currentCash);
            }

            @Override
            public void onError(int err, String msg) {
                // No flag is set on error, so the button stays clickable for a retry. The tracked
                // value joins the parts: err 500 and msg "x" give "fail500x".
                ToastUtil.show(msg);
                if (type == 1) {
                    Analytics.getInstance().track("fresher_redpack_reward_state", "fail"+err+msg);
                } else if (type == 2) {
                    Analytics.getInstance().track("fresher_bind_wechat_reward_state", "fail"+err+msg);
                } else if (type == 3) {
                    Analytics.getInstance().track("fresher_first_answer_reward_state", "fail"+err+msg);
                }
            }
        });
    }

}
