package unnamed;

/**
 * One reminder alarm, posted by AlarmDispenseReceiver.
 */
public final class AlarmEvent {
}
