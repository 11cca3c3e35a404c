/*
 * Login choice screen that the splash opens when no login is stored. Both buttons go through
 * onClick: the tourist button goes straight to goToMain. The WeChat button creates a
 * WechatLoginHelper, registers it with the event bus and starts a login. Every login outcome also
 * ends in goToMain and differs only in the analytics value it tracks. goToMain stores
 * is_get_login, which SplashActivity checks to skip this screen on later launches.
 */
package drink.water.keep.health.module.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import drink.water.keep.health.R;
import drink.water.keep.health.base.BaseActivity;

import unnamed.EventBusHelper;
import unnamed.Analytics;
import unnamed.LocalStore;
import unnamed.WechatLoginHelper;

public class WeChatLoginActivity extends BaseActivity {

    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.tv_tourist_login)
    TextView tvTouristLogin;

    WechatLoginHelper wechatLogin;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeChatLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void initView() {
        //初始化转盘抽奖次数
        LocalStore.putInt("turntable_chance", 2);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_wechat_login, R.id.tv_tourist_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_login:
                wechatLogin = new WechatLoginHelper(this, "login");
                EventBusHelper.getInstance().register(wechatLogin);
                wechatLogin.startLogin(this, new WechatLoginHelper.LoginListener() {
                    @Override
                    public void onSuccess() {
                        // The tracking call still runs after goToMain, because finish() does not
                        // stop the code that follows it.
                        goToMain();
                        Analytics.getInstance().track("login_state", "wechat_login_success");
                    }

                    @Override
                    public void onUnbound(String msg) {
                        goToMain();
                        // The message is appended directly, so a message "x" is tracked as
                        // "onWechatBindFailedWithBindOtherDevicex".
                        Analytics.getInstance().track("login_state", "onWechatBindFailedWithBindOtherDevice" + msg);
                    }

                    @Override
                    public void onBanned(String msg) {
                        goToMain();
                        Analytics.getInstance().track("login_state", "onWechatBindFailedWithBindOtherWechat" + msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        goToMain();
                        Analytics.getInstance().track("login_state", "onWechatBindFailed" + msg);
                    }
                });
                break;
            case R.id.tv_tourist_login:
                Analytics.getInstance().track("login_state", "visit_login_success");
                goToMain();
                break;
        }
    }

    void goToMain() {
        // The flag is written before MainActivity starts, so the next launch skips this screen.
        LocalStore.putBoolean("is_get_login", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
