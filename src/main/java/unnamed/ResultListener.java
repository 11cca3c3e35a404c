/*
 * Callback with a plain success signal and a boolean result.
 */
package unnamed;

public interface ResultListener {
    void onSuccess();

    void onResult(boolean result);
}
