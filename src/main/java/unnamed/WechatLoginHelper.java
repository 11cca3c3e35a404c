/*
 * Runs WeChat sign-in in two halves joined by an EventBus event. startLogin sends the
 * authorization request through the shared wxApi and arms primaryCallback; when the auth code
 * arrives as a TextHolder event, onWXLoginCodeRetrieved hands it to the armed callbacks once. The
 * callback exchanges the code with the server via RestManager, stores the User, reports the
 * outcome and notifies the LoginListener. The object has to be registered with EventBus for the
 * event to reach it.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

public final class WechatLoginHelper {

    private Context context;
    /**
     * Armed by startLogin and cleared after one code, so a repeated event cannot start a second
     * login.
     */
    private WxCodeCallback primaryCallback = null;
    private WxCodeCallback secondaryCallback = null;
    /**
     * Source label copied into every analytics event this helper sends.
     */
    String from = "";

    public WechatLoginHelper(Context context, String from)
    {
        this.context = context;
        this.from = from;
    }

    /**
     * When WeChat is missing only a toast is shown and no callback is armed, so the listener hears
     * nothing.
     */
    public final void startLogin(LoginApi.LoginCallback callback, final LoginListener listener) {
        if (!AppContextHolder.wxApi.isWXAppInstalled()) {//判断是否装有微信
            ToastUtil.show("未检测到微信, 请下载并安装最新版微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            AppContextHolder.wxApi.sendReq(req);

            // 显示微信登录时，成功回调
            primaryCallback = new WxCodeCallback() {

                @Override
                public final void onCodeReceived(String code) {
                    ApiCallback<User> internalCallback = new ApiCallback<User>() {

                        // Reports status ok before saving the user; an analytics error is caught
                        // so it cannot stop the save or the listener call.
                        @Override
                        public final void onSuccess(User user) {

                            try
                            {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("status", "ok");
                                param.put("from", from);
                                Analytics.getInstance().sendEvent("first_enter_aiheshui", param);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }

                            UserStore.save(user);

                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        // Reports the server code and message under the same event, then -19 goes
                        // to onBanned, -18 to onUnbound and any other code to onFailure.
                        @Override
                        public final void onError(int code, String message) {

                            try
                            {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("status", String.valueOf(code));
                                param.put("msg", message);
                                param.put("from", from);
                                Analytics.getInstance().sendEvent("first_enter_aiheshui", param);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }

                            if (code == -19) {
                                if (listener != null) {
                                    listener.onBanned(message);
                                }
                            } else if (code == -18) {
                                if (listener != null) {
                                    listener.onUnbound(message);
                                }
                            } else if (listener != null) {
                                listener.onFailure(message);
                            }
                        }
                    };

                    // Uses the application context from AppContextHolder rather than this helper's
                    // context, wrapping the caller's LoginCallback and internalCallback in one
                    // WechatLoginCallback.
                    RestManager.getInstance().wechatLogin(AppContextHolder.getInstance().context, "YOUR_WECHAT_APP_ID", code,
                            new LoginApi.WechatLoginCallback(callback, internalCallback));
                }
            };
        }
    }

    /**
     * An empty code shows a toast and leaves the callbacks armed for a later event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWXLoginCodeRetrieved(TextHolder event) {
        // code 使用过后立刻清掉，防止重复使用
        if (StringUtils.isEmpty(event.text)) {
            ToastUtil.show("微信未授权");
        } else {
            if (primaryCallback != null) {
                primaryCallback.onCodeReceived(event.text);
                primaryCallback = null;
            }

            if (secondaryCallback != null) {
                secondaryCallback.onCodeReceived(event.text);
                secondaryCallback = null;
            }
        }
    }

    interface WxCodeCallback {

        void onCodeReceived(String code);
    }

    /**
     * At most one of these methods is called per server reply, and none when WeChat is missing.
     */
    public interface LoginListener {

        void onSuccess();

        void onUnbound(String message);

        void onBanned(String reason);

        void onFailure(String error);
    }
}
