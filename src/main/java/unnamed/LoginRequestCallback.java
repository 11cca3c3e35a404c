package unnamed;

import android.content.Context;

/**
 * Hands the user of a login or user-info reply on to a GenericCallback.
 */
public class LoginRequestCallback extends ApiCallback<User> {

    final Context context;
    private final GenericCallback callback;

    public LoginRequestCallback(Context context, GenericCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(User user) {
        callback.onSuccess(user);
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }
}
