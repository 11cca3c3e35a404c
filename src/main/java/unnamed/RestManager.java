/*
 * Builds and sends the app's backend requests. Each public call puts its own fields into a map;
 * buildSignedParams adds the device id, a seconds timestamp and an MD5 sign; HttpManager posts the
 * result to a path under host(). Replies come back through ResponseHandler, which parses the body
 * into the call's response class and picks onSuccess or onError. UserInfoCallback handles user
 * replies and stores the id in userId, which bindWechat, submitMission and multiplyReward then
 * send as user_id.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's backend client: logins, missions, reward doubling and WeChat binding. The host is the
 * cloud config's ap_host_url; every call carries the common signed parameters.
 */
public final class RestManager {

    /**
     * A single shared instance, so the userId written by one login is seen by every later call.
     */
    private static final RestManager INSTANCE = new RestManager();

    /**
     * The logged-in user's id, set from every login or user reply.
     */
    public String userId;

    public static RestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read on every request, so a cloud config change takes effect on the next call; a built-in
     * default is used when the key has no value.
     */
    private static String host() {
        return CloudConfigHelper.getString("ap_host_url", "https://api.example");
    }

    /**
     * Adds the device id and a timestamp to the caller's parameters, then a sign over all of
     * them in key order.
     */
    public HashMap<String, String> buildSignedParams(Context context, Map<String, String> params) {
        // Works on a copy, so the caller's map is left unchanged; a caller key named device_id or
        // timestamp is overwritten by the next two lines.
        HashMap<String, String> signed = new HashMap<>(params);
        signed.put("device_id", DeviceIdProvider.getDeviceId(context));
        // Whole seconds: 5999 ms since the epoch becomes "5".
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        // The TreeMap orders keys so the sign string does not depend on HashMap order; {b=2, a=1}
        // gives a=1&b=2&device_id=…&timestamp=…& with the trailing & kept. Null values stay in the
        // map but are left out of the string.
        for (Map.Entry<String, String> entry : new TreeMap<>(signed).entrySet()) {
            if (entry.getValue() != null) {
                plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // Added after the string is built, so sign never signs itself.
        signed.put("sign", Md5Util.md5(plain.toString()));
        return signed;
    }

    public void loginVisitor(Context context, int gender, long installedAt, boolean isRetry, VisitorLoginCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", String.valueOf(gender));
        params.put("installed_at", String.valueOf(installedAt));
        // The retry flag is sent as 1 or 0.
        params.put("is_retry", isRetry ? "1" : "0");
        HttpManager.getInstance().post(host() + "/app_login/api/v1/visitor_login",
                buildSignedParams(context, params), new UserInfoCallback(this, callback));
    }

    public void wechatLogin(Context context, String appId, String code, final LoginApi.WechatLoginCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("code", code);
        HttpManager.getInstance().post(host() + "/app_login/api/v1/wechat_login",
                buildSignedParams(context, params), new UserInfoCallback(this, new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                    }
                }));
    }

    public void bindWechat(Context context, String appId, String code, BindWechatCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // user_id is whatever the last user reply set; while it is still null the key is sent but
        // skipped in the sign string.
        params.put("user_id", userId);
        params.put("app_id", appId);
        params.put("code", code);
        HttpManager.getInstance().post(host() + "/app_login/api/v1/bind_wechat",
                buildSignedParams(context, params), new UserInfoCallback(this, callback));
    }

    /**
     * Claims the coins of one mission; the reply holds the new record's id and the user's coin
     * and cash totals.
     */
    public void submitMission(Context context, String missionKey, int coin, SubmitCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("mission_key", missionKey);
        params.put("coin", String.valueOf(coin));
        // The reply is parsed as RecordResponse; its record id is what multiplyReward later sends
        // as record_id.
        HttpManager.getInstance().post(host() + "/mission/api/v1/submit", buildSignedParams(context, params),
                new ResponseHandler<>(this, RecordResponse.class, callback));
    }

    /**
     * Doubles the coins of a record that submitMission returned.
     */
    public void multiplyReward(Context context, String missionKey, String recordId, MultiplyCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("mission_key", missionKey);
        params.put("record_id", recordId);
        HttpManager.getInstance().post(host() + "/mission/api/v1/multiply", buildSignedParams(context, params),
                new ResponseHandler<>(this, CoinRewardResponse.class, callback));
    }

    /**
     * One named callback type per call, each fixing the reply type its onSuccess receives.
     */
    public abstract static class VisitorLoginCallback extends ApiCallback<User> {
    }

    public abstract static class BindWechatCallback extends ApiCallback<User> {
    }

    public abstract static class SubmitCallback extends ApiCallback<RecordResponse> {
    }

    public abstract static class MultiplyCallback extends ApiCallback<CoinRewardResponse> {
    }

    /**
     * Receives the reply to a withdrawal request.
     */
    public abstract static class WithdrawCallback extends ApiCallback<CashResponse> {
    }

    /**
     * Receives the list of withdrawal records.
     */
    public abstract static class WithdrawRecordsCallback extends ApiCallback<RecordListResponse> {
    }

    /**
     * Parses a reply body into its response type; code 0 goes to onSuccess, anything else, an
     * unreadable body or a failed request to onError.
     */
    public static class ResponseHandler<T extends BaseResponse> implements HttpManager.ResponseCallback {

        /**
         * Package-visible so UserInfoCallback can write userId on the manager that sent the
         * request.
         */
        final RestManager restManager;
        private final Class<T> type;
        private final ApiCallback<T> callback;

        ResponseHandler(RestManager restManager, Class<T> type, ApiCallback<T> callback) {
            this.restManager = restManager;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public final void onResponse(String body) {
            // A null body or a parse error leaves response null, and deliver is still called with
            // it, so the failure reaches the callback and is not only logged.
            T response = null;
            try {
                response = body == null ? null : JsonUtil.fromJson(body, type);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            deliver(response);
        }

        /**
         * Overridable: UserInfoCallback replaces it to unwrap the user and record its id.
         */
        void deliver(T response) {
            if (BaseResponse.isSuccess(response)) {
                callback.onSuccess(response);
            } else {
                // The code and message come from BaseResponse, which is also given the null
                // response of an unreadable body.
                callback.onError(BaseResponse.getCode(response), BaseResponse.getMessage(response));
            }
        }
    }

    /**
     * Fixes the parsed type to CashResponse for withdrawal replies.
     */
    public static class WithdrawResponseHandler extends ResponseHandler<CashResponse> {

        public WithdrawResponseHandler(RestManager restManager, WithdrawCallback callback) {
            super(restManager, CashResponse.class, callback);
        }
    }

    /**
     * Fixes the parsed type to RecordListResponse for the records list.
     */
    public static class WithdrawRecordsHandler extends ResponseHandler<RecordListResponse> {

        public WithdrawRecordsHandler(RestManager restManager, WithdrawRecordsCallback callback) {
            super(restManager, RecordListResponse.class, callback);
        }
    }
}
