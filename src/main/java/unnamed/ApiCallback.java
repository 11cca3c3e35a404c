package unnamed;

/**
 * Result of one backend call: onSuccess with the parsed reply, or onError with the server's code
 * and message. Both do nothing unless overridden, so subclasses may call super.
 */
public abstract class ApiCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(int code, String message) {
    }
}
