package unnamed;

/**
 * Posted on the event bus after a check-in is claimed.
 */
public final class CheckInSuccessEvent {
}
