package unnamed;

/**
 * The shared dispatcher AlarmDispenseReceiver posts to; created on the first alarm if unset.
 */
public final class AlarmDispatcherHolder {
    public static AlarmDispatcher dispatcher;
}
