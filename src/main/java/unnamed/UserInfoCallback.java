package unnamed;

/**
 * Reads a reply that carries a user under "data" (login, user info, WeChat bind). On success the
 * user's id becomes RestManager's userId before the callback gets the user.
 */
public class UserInfoCallback extends RestManager.ResponseHandler<LoginResponse> {

    private final ApiCallback<User> callback;

    public UserInfoCallback(RestManager restManager, ApiCallback<User> callback) {
        super(restManager, LoginResponse.class, null);
        this.callback = callback;
    }

    @Override
    void deliver(LoginResponse response) {
        if (!BaseResponse.isSuccess(response) || response.data == null) {
            callback.onError(BaseResponse.getCode(response), BaseResponse.getMessage(response));
            return;
        }
        restManager.userId = response.data.id;
        callback.onSuccess(response.data);
    }
}
