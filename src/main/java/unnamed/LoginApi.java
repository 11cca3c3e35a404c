package unnamed;

/**
 * Sign-in plumbing shared by the screens. A LoginCallback is whoever starts a sign-in (screens
 * and dialogs); WechatLoginCallback carries the server's reply to a WeChat login back to the
 * ApiCallback that saves the user.
 */
public final class LoginApi {

    private LoginApi() {
    }

    public interface LoginCallback {
    }

    /**
     * Handed to RestManager.wechatLogin; it calls onSuccess with the logged-in user or onError
     * with the server's code and message.
     */
    public static class WechatLoginCallback {

        public final LoginCallback owner;
        private final ApiCallback<User> callback;

        public WechatLoginCallback(LoginCallback owner, ApiCallback<User> callback) {
            this.owner = owner;
            this.callback = callback;
        }

        public void onSuccess(User user) {
            callback.onSuccess(user);
        }

        public void onError(int code, String message) {
            callback.onError(code, message);
        }
    }
}
