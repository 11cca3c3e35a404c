// Stand-in for the TaurusX ads SDK's tracker: keeps the registered listeners and hands them the
// events of the stand-in ads (see StandInAd).
package com.taurusx.ads.core.api.tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class TaurusXAdsTracker {
    private static final TaurusXAdsTracker INSTANCE = new TaurusXAdsTracker();
    private final List<TrackerListener> listeners = new ArrayList<>();

    public static TaurusXAdsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(TrackerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(Consumer<TrackerListener> event) {
        List<TrackerListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (TrackerListener listener : copy) {
            event.accept(listener);
        }
    }
}
