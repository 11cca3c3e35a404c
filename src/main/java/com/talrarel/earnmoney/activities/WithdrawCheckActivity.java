/*
 * Collects the checks a withdrawal needs (a WeChat binding, real name, ID number and an
 * SMS-verified phone number) and then posts the withdrawal request. start() passes a mission id
 * and amount as extras that initData() reads back, and updateCashText() shows the amount. WeChat
 * binding is split across calls: onCheckWeChatAction() sends the auth request and stores a
 * callback, and onWXLoginCodeRetrieved() later feeds the returned code to it. SMS sends and
 * verifications work the same way, storing a one-shot callback that SmsEventHandler invokes on the
 * main thread and then clears. onDoneAction() validates every input before submitting the code,
 * and only a verified code leads to the signed withdrawal post.
 */
package com.talrarel.earnmoney.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.talrarel.earnmoney.view.alert.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import com.talrarel.earnmoney.R;
import unnamed.User;
import unnamed.UserStore;
import unnamed.CashResponse;
import unnamed.CloudConfigHelper;
import unnamed.CoinManager;
import unnamed.EventBusHelper;
import unnamed.Analytics;
import unnamed.HttpManager;
import unnamed.RegexUtils;
import unnamed.RestManager;
import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.TextHolder;
import unnamed.ToastUtil;

public class WithdrawCheckActivity extends BaseActivity {

    @BindView(R.id.withdraw_check_check_weChat_action)
    TextView weChatCheckStatusText;
    @BindView(R.id.withdraw_check_real_money)
    TextView myCashText;

    @BindView(R.id.withdraw_check_name_input)
    EditText myNameInput;
    @BindView(R.id.withdraw_check_idcard_input)
    EditText myIdNumberInput;
    @BindView(R.id.withdraw_check_phone_input)
    EditText myPhoneInput;
    @BindView(R.id.withdraw_check_phone_code_input)
    EditText myPhoneCodeInput;
    @BindView(R.id.withdraw_check_send_phone_code_btn)
    TextView sendPhoneCodeBtn;

    /**
     * Registered with SMSSDK in initView() and unregistered in onDestroy(); it routes SDK results
     * to sendCodeCallback and submitCallback.
     */
    private SmsEventHandler smsEventHandler = null;

    @Override
    public final int getLayoutId() {
        return R.layout.act_withdraw_check_layout;
    }

    /**
     * Extras are written under the same keys initData() reads; amount is an integer that
     * updateCashText() shows as-is.
     */
    public static void start(final Context context,
                             String missionId,
                             int amount) {
        final Intent intent = new Intent(context, WithdrawCheckActivity.class);
        intent.putExtra("param_key_use_withdraw_task_id", missionId);
        intent.putExtra("param_key_use_withdraw_amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    /**
     * With no intent, missionId stays unset and amount stays 0, so onDoneAction() stops at its
     * missionId check; a missing amount extra also reads as 0.
     */
    @Override
    public final void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            missionId = intent.getStringExtra("param_key_use_withdraw_task_id");
            amount = intent.getIntExtra("param_key_use_withdraw_amount", 0);
        }
    }

    @Override
    public final void initView() {
        super.initView();
        // The SMS handler is registered before any send button can be pressed, and initData() runs
        // here so missionId and amount come from the launching intent.
        smsEventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(smsEventHandler);
        initData();
        myIdNumberInput.requestFocus();
    }

    @Override
    public void onResume() {
        // Redraws the amount on every resume.
        super.onResume();
        updateCashText();
    }

    @OnClick(R.id.back_iv)
    void onNavBackAction() {
        finish();
    }

    /**
     * Does nothing once bound. The code comes back through onWXLoginCodeRetrieved(), which calls
     * only the most recently stored callback.
     */
    @OnClick(R.id.withdraw_check_check_weChat_action)
    void onCheckWeChatAction() {
        if (wechatBound) {
            return;
        }
        if (!AppContextHolder.wxApi.isWXAppInstalled()) {
            ToastUtil.show(getString(R.string.wechat_not_install_hint));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppContextHolder.wxApi.sendReq(req);
        // Replaces any earlier callback. On bind success the user is saved, wechatBound becomes
        // true (which unlocks onDoneAction()) and the label changes to show authorization; on
        // failure the loading indicator is hidden and a toast shows the reason.
        wechatAuthCallback = new WeChatBindCallback() {
            @Override
            public void onAuthCodeReceived(String code) {
                WithdrawCheckActivity.this.showLoading("正在绑定微信");
                RestManager.getInstance().bindWechat(WithdrawCheckActivity.this,
                        "YOUR_WECHAT_APP_ID",
                        code,
                        new RestManager.BindWechatCallback() {
                            @Override
                            public void onSuccess(User user) {
                                super.onSuccess(user);
                                WithdrawCheckActivity.this.hideLoading();
                                Analytics.getInstance().track("user_bind_wechat_succ");
                                UserStore.save(user);
                                WithdrawCheckActivity.this.wechatBound = true;
                                // View fields become null after unbinding, so a late network reply
                                // checks before touching them.
                                if (weChatCheckStatusText != null) {
                                    weChatCheckStatusText.setText("已授权");
                                }
                            }
                            @Override
                            public void onError(int errorCode, String reason) {
                                super.onError(errorCode, reason);
                                Analytics.getInstance().track("BindWeChat", "fail: " + reason + ",  userId: " + RestManager.getInstance().userId);
                                WithdrawCheckActivity.this.hideLoading();
                                ToastUtil.show("微信绑定失败:" + String.valueOf(reason));
                            }
                        });
            }
        };
    }

    @OnClick(R.id.withdraw_check_send_phone_code_btn)
    void onSendPhoneCodeAction() {
        final String phone = myPhoneInput.getText().toString();
        // The phone must be 11 digits, a 1 followed by 3 to 9; e.g. 13800000000 passes, while
        // 12800000000 and the 10-digit 1380000000 fail.
        if (StringUtils.isEmpty(phone) || !RegexUtils.matches(phone, "^1[3456789]\\d{9}$")) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        // Stored before the request so SmsEventHandler can find it when the send result, event 2,
        // arrives.
        sendCodeCallback = new SendCodeCallback() {
            @Override
            public void onSendCodeResult(int status) {
                if (isFinishing()) {
                    return;
                }

                // -1: SMS SDK reports the request as completed
                if (status == -1) {
                    // Runs 60 seconds with one tick per second; the button stays disabled
                    // throughout and is re-enabled only in onFinish().
                    new CountDownTimer(60 * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left are shown, truncated; e.g. 59400 ms gives "59s".
                            long second = millisUntilFinished / 1000;
                            if (sendPhoneCodeBtn != null) {
                                sendPhoneCodeBtn.setText(second + "s");
                            }
                        }

                        public void onFinish() {
                            if (sendPhoneCodeBtn != null) {
                                sendPhoneCodeBtn.setText("获取验证码");
                            }

                            if (sendPhoneCodeBtn != null) {
                                sendPhoneCodeBtn.setEnabled(true);
                            }
                        }
                    }.start();
                } else {
                    // On a failed send the button is enabled at once, and the toast includes the
                    // SDK status.
                    sendPhoneCodeBtn.setEnabled(true);
                    ToastUtil.show("验证码发送失败, 请稍后再试(" + status + ")");
                }
            }
        };
        // Disabled until the countdown ends or the send fails, so one code is requested at a time.
        sendPhoneCodeBtn.setEnabled(false);
        SMSSDK.getVerificationCode("86", phone);
    }

    @OnClick(R.id.withdraw_check_done_btn)
    void onDoneAction() {
        // Checks run in a fixed order and stop at the first failure: WeChat binding, name, ID
        // number, missionId, phone, code. Only then is the code submitted; the withdrawal itself
        // waits for the verify callback.
        if (!wechatBound) {
            ToastUtil.show("请先去微信授权");
            return;
        }
        // Only plain spaces are removed; e.g. "A B " becomes "AB", while other whitespace is kept.
        final String withdrawName = myNameInput.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(withdrawName)) {
            ToastUtil.show("请输入您的实名姓名");
            return;
        }

        final String cardId = myIdNumberInput.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(cardId)) {
            ToastUtil.show("请输入您的身份证号码");
            return;
        } else if (!RegexUtils.matches(cardId, "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)")) {
            ToastUtil.show("请输入有效的身份证号码");
            return;
        }

        if (StringUtils.isEmpty(missionId)) {
            ToastUtil.show("状态异常, 请联系客服反馈");
            return;
        }

        final String phone = myPhoneInput.getText().toString();
        if (StringUtils.isEmpty(phone) || !RegexUtils.matches(phone, "^1[3456789]\\d{9}$")) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        final String code = myPhoneCodeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.show("请输入手机验证码");
            return;
        }

        // Captures the validated name, ID and phone, so the request uses these values even if the
        // fields are edited while verification is pending.
        submitCallback = new SubmitCallback() {
            @Override
            public void onVerifyResult(int status) {
                WithdrawCheckActivity.this.showLoading("");
                if (isFinishing()) {
                    return;
                }

                // -1: SMS SDK reports the verification as completed
                if (status == -1) {
                    ToastUtil.show("手机号验证成功");
                    final RestManager restManager = RestManager.getInstance();
                    final String missionId = WithdrawCheckActivity.this.missionId;
                    // Success records the coin change with the negated coinDelta, stores the new
                    // coin and cash totals, shows a message dialog and redraws the amount.
                    final RestManager.WithdrawCallback withdrawCallback = new RestManager.WithdrawCallback() {
                        @Override
                        public void onSuccess(CashResponse cashResponse) {
                            super.onSuccess(cashResponse);
                            WithdrawCheckActivity.this.hideLoading();
                            Analytics.getInstance().track("user_withdraw_succeed");
                            CoinManager.getInstance().insertRecord(-cashResponse.data.coinDelta, 514);
                            UserStore.updateCoinAndCash(cashResponse.data.currentCoin, cashResponse.data.currentCash);
                            final MessageDialog dialog = new MessageDialog(WithdrawCheckActivity.this, 2)
                                    .setMessage("恭喜您提现成功, 金币提现款项会在10个工作日内通过微信发放，" +
                                            "请及时领取，如果因领取不及时而导致款项退回，" +
                                            "不会进行二次打款");
                            dialog.show();
                            WithdrawCheckActivity.this.updateCashText();
                        }
                        @Override
                        public void onError(int errorCode, String reason) {
                            super.onError(errorCode, reason);
                            WithdrawCheckActivity.this.hideLoading();
                            Analytics.getInstance().track("WithDraw", "fail: " + reason + ",  userId: " + RestManager.getInstance().userId);
                            // Error code -7 gets a dialog saying this withdrawal was already done;
                            // any other code gets a generic failure dialog.
                            if (errorCode == -7) {
                                final MessageDialog dialog = new MessageDialog(WithdrawCheckActivity.this, 1)
                                        .setMessage("你已经完成过此提现, 去尝试其他额度的提现吧");
                                dialog.show();
                            } else {
                                final MessageDialog dialog = new MessageDialog(WithdrawCheckActivity.this, 1)
                                        .setMessage("提现失败, 请检查您填写的实名信息, 如果信息无误, 请联系客服. 提现失败不会扣除您的金币");
                                dialog.show();
                            }
                        }
                    };
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", restManager.userId);
                    params.put("mission_id", missionId);
                    params.put("real_name", withdrawName);
                    params.put("id_card", cardId);
                    params.put("pay_remark", "无门槛红包提现");
                    params.put("phone_no", phone);
                    // The real name, ID number and phone number stay out of analytics.
                    HashMap<String, String> trackedParams = new HashMap<>(params);
                    // Only user_id, mission_id and pay_remark remain in the tracked copy, while
                    // params keeps all six entries for signing.
                    trackedParams.keySet().removeAll(Arrays.asList("real_name", "id_card", "phone_no"));
                    Analytics.getInstance().track("", trackedParams);
                    // The full map, identity fields included, is signed by RestManager and posted,
                    // with withdrawCallback handed to WithdrawResponseHandler for the reply.
                    HashMap signedParams = restManager.buildSignedParams(WithdrawCheckActivity.this, params);
                    HttpManager.getInstance().post(
                            CloudConfigHelper.getString("ap_host_url", "https://api.example")
                                    + "/withdraw/api/v1/request_withdraw",
                            signedParams,
                            new RestManager.WithdrawResponseHandler(restManager, withdrawCallback));
                } else {
                    // A failed verification hides the loading indicator; the handler has already
                    // cleared submitCallback, so a retry needs another press of done.
                    WithdrawCheckActivity.this.hideLoading();
                    ToastUtil.show("验证码验证失败, 请稍检查后再试(" + status + ")");
                }
            }
        };

        SMSSDK.submitVerificationCode("86", phone, code);
        // Loading is shown after submitting. The verify callback shows it again; a wrong code or
        // the withdrawal response hides it.
        showLoading("正在验证手机号");
    }

    final void updateCashText() {
        // Shows the integer amount after a currency sign with no decimals; e.g. 5 becomes "￥5".
        myCashText.setText(String.format("￥%d", amount));
    }

    /**
     * Set from the intent in initData(); missionId is sent as mission_id, and amount is only
     * displayed.
     */
    private String missionId;
    private int amount;

    /**
     * One-shot callbacks that SmsEventHandler reads and clears; a new send or submit replaces the
     * pending one.
     */
    private SendCodeCallback sendCodeCallback;
    private SubmitCallback submitCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginCodeRetrieved(final TextHolder textHolder) {
        if (StringUtils.isEmpty(textHolder.text)) {
            ToastUtil.show("未授权");
            return;
        }
        if (wechatAuthCallback != null) {
            wechatAuthCallback.onAuthCodeReceived(textHolder.text);
        }
    }

    /**
     * Starts false for each new activity instance and becomes true only after a successful bind;
     * it gates both onCheckWeChatAction() and onDoneAction().
     */
    boolean wechatBound = false;
    private WeChatBindCallback wechatAuthCallback = null;
    abstract static class WeChatBindCallback {
        public abstract void onAuthCodeReceived(String code);
    }

    interface SendCodeCallback {
        void onSendCodeResult(final int status);
    }

    interface SubmitCallback {
        void onVerifyResult(final int status);
    }

    /**
     * Holds the activity weakly, so the registered handler does not keep a destroyed activity
     * reachable; results arriving after it is collected are dropped.
     */
    final static class SmsEventHandler extends EventHandler {
        private WeakReference<WithdrawCheckActivity> activityRef;
        SmsEventHandler(WithdrawCheckActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void afterEvent(final int event, final int result, final Object data) {
            super.afterEvent(event, result, data);
            // Dispatch is posted to the main thread instead of running inside the SDK callback.
            ThreadUtil.postDelayed(() -> dispatchEvent(event, result, data), 0);
        }

        /**
         * Each callback is cleared right after it runs, so a repeated event 2 or 3 with no new
         * request does nothing; other event values are ignored.
         */
        private void dispatchEvent(final int event, final int result, final Object data) {
            final WithdrawCheckActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // event 2: verification code sent, event 3: verification code submitted
            if (event == 2 && activity.sendCodeCallback != null) {
                activity.sendCodeCallback.onSendCodeResult(result);
                activity.sendCodeCallback = null;
            }
            if (event == 3 && activity.submitCallback != null) {
                activity.submitCallback.onVerifyResult(result);
                activity.submitCallback = null;
            }
        }
    }
}
