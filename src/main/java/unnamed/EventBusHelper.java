package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public final class EventBusHelper {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
