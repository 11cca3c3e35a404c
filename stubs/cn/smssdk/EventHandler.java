package cn.smssdk;

/**
 * Stand-in for the SMS verification SDK (not the real library): told by SMSSDK how a request
 * ended. event 2 = code sent, event 3 = code checked; result -1 = done, 0 = failed (data is then
 * the Throwable).
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
