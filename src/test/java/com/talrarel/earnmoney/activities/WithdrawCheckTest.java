/*
 * Drives the withdrawal check end to end under Robolectric. Setup logs a visitor in and credits
 * 10000 coins through RestManager, waiting on each reply with waitUntil, then opens
 * WithdrawCheckActivity for task no_limit_1 and amount 1. The SMS code is read back from the
 * SMSSDK log, the analytics listener is replaced by a proxy that records every map it receives,
 * and AppDriver yields the screens and dialogs each click opens.
 */
package com.talrarel.earnmoney.activities;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.StandInServer;
import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Analytics;
import unnamed.RestManager;
import unnamed.User;
import unnamed.UserStore;

/**
 * The withdrawal check: WeChat bound through the stand-in WeChat, then the SMS code; a wrong code
 * is refused and nothing is sent, the right one sends the withdrawal (tracked without the personal
 * data), which the server grants and the records screen lists; records that can't be fetched
 * say so.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCheckTest {

    /**
     * Kept so the failure test can stop it and make the records request fail.
     */
    private StandInServer server;
    private WithdrawCheckActivity check;

    @Before
    public void openCheck() throws Exception {
        server = AppDriver.server();
        // One-element arrays let the callbacks, which can only capture effectively final locals,
        // hand back a result.
        User[] visitor = new User[1];
        RestManager.getInstance().loginVisitor(AppDriver.app(), 0, 0L, false, new RestManager.VisitorLoginCallback() {
            @Override
            public void onSuccess(User user) {
                visitor[0] = user;
            }
        });
        // The reply arrives asynchronously, so the test waits for the callback to fill the slot
        // before saving the user.
        assertTrue(waitUntil(() -> visitor[0] != null));
        UserStore.save(visitor[0]);
        boolean[] credited = new boolean[1];
        // Credits 10000 coins so that a withdrawal has a balance to spend; the later check of 0
        // shows the withdrawal used all of them.
        RestManager.getInstance().submitMission(AppDriver.app(), "fresher_reward", 10000, new RestManager.SubmitCallback() {
            @Override
            public void onSuccess(unnamed.RecordResponse response) {
                credited[0] = true;
            }
        });
        assertTrue(waitUntil(() -> credited[0]));

        // The task id and amount are what the done button submits; the task id is checked again in
        // the tracked parameters.
        Intent intent = new Intent(AppDriver.app(), WithdrawCheckActivity.class)
                .putExtra("param_key_use_withdraw_task_id", "no_limit_1")
                .putExtra("param_key_use_withdraw_amount", 1);
        check = Robolectric.buildActivity(WithdrawCheckActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) check.findViewById(id)).setText(text);
    }

    /**
     * The newest SMSSDK log line ends with the code sent, so its last four characters are the
     * code.
     */
    private static String sentCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        String msg = sms.get(sms.size() - 1).msg;
        return msg.substring(msg.length() - 4);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheRightOneSubmitsTheWithdrawal() {
        TextView wechat = check.findViewById(R.id.withdraw_check_check_weChat_action);
        wechat.performClick();
        // Leaves the authorization screen the WeChat click opened, after which the label changes
        // to the authorized text.
        AppDriver.next();
        assertTrue(waitUntil(() -> "已授权".contentEquals(wechat.getText())));

        type(R.id.withdraw_check_name_input, "张三");
        type(R.id.withdraw_check_idcard_input, "110101199003070011");
        type(R.id.withdraw_check_phone_input, "13812345678");
        check.findViewById(R.id.withdraw_check_send_phone_code_btn).performClick();
        // The code is sent asynchronously, so the test waits for its log line before reading it.
        assertTrue(waitUntil(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty()));
        String code = sentCode();
        // During the countdown the button can't request another code.
        assertFalse(check.findViewById(R.id.withdraw_check_send_phone_code_btn).isEnabled());

        // Picks a code certain to differ from the one sent: 1111 when the real code is 0000,
        // otherwise 0000.
        type(R.id.withdraw_check_phone_code_input, code.equals("0000") ? "1111" : "0000");
        check.findViewById(R.id.withdraw_check_done_btn).performClick();
        assertTrue(waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码验证失败")));
        // A refused code shows no dialog and leaves the balance at 10000.
        assertNull(AppDriver.dialog());
        assertEquals(10000, UserStore.getCoin());

        List<Map<?, ?>> tracked = new ArrayList<>();
        // The proxy answers every listener method, records each Map argument and returns null, so
        // only the maps passed after this point are captured.
        Analytics.getInstance().listener = (Analytics.AnalyticsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Analytics.AnalyticsListener.class}, (proxy, method, args) -> {
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof Map) {
                            tracked.add((Map<?, ?>) arg);
                        }
                    }
                    return null;
                });
        type(R.id.withdraw_check_phone_code_input, code);
        check.findViewById(R.id.withdraw_check_done_btn).performClick();
        // The balance reaching 0 shows the server granted the withdrawal and the new balance was
        // stored.
        assertTrue(waitUntil(() -> UserStore.getCoin() == 0));
        // The request is tracked without the real name, ID number or phone number.
        assertTrue(tracked.stream().anyMatch(params -> "no_limit_1".equals(params.get("mission_id"))));
        // Each captured map is checked, so personal data passed under any key would fail the test.
        for (Map<?, ?> params : tracked) {
            assertFalse(params.containsValue("张三") || params.containsValue("110101199003070011")
                    || params.containsValue("13812345678"));
        }
        Dialog dialog = AppDriver.dialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).toString().contains("恭喜您提现成功"));
        // The activity stays open behind the success dialog.
        assertFalse(check.isFinishing());

        // The request is listed under withdrawal → settings → withdrawal records.
        Activity withdraw = AppDriver.start(new Intent(AppDriver.app(), WithDrawInfoActivity.class));
        withdraw.findViewById(R.id.img_setting).performClick();
        AppDriver.next().findViewById(R.id.setting_withdraw_records).performClick();
        Activity records = AppDriver.next();
        assertTrue(records instanceof WithdrawRecordsActivity);
        // The records list is fetched asynchronously, so the test waits for the entry of the
        // amount-1 withdrawal to appear.
        assertTrue(waitUntil(() -> AppDriver.texts(records.getWindow().getDecorView()).contains("现金提现 +1.0")));
    }

    @Test
    public void recordsThatCannotBeFetchedSaySoAndBackLeaves() {
        // With the server stopped the records request fails, which must produce the error dialog
        // rather than an empty list.
        server.stop();
        Activity records = AppDriver.start(new Intent(AppDriver.app(), WithdrawRecordsActivity.class));
        assertTrue(waitUntil(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("未能获取到提现记录, 请稍后再试")));
        records.findViewById(R.id.withdraw_record_nav_back).performClick();
        // Back finishes the activity.
        assertTrue(waitUntil(records::isFinishing));
    }
}
