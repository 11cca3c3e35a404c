/*
 * Routes app analytics through one process-wide Analytics object to whatever AnalyticsListener is
 * held in its public listener field. Every track, sendEvent and flush call forwards to that
 * listener and does nothing while it is null, so events sent before a listener is set are dropped.
 * The ad helpers all funnel into adEvent, which packs scene, ad type label, unit id and error into
 * a map for sendEvent and, for shown and clicked events, also tracks one per-format event.
 */
package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    private static Analytics instance;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test under the class lock stops two threads that both saw null from each
     * creating one.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    /**
     * Public and unsynchronised; it is assigned directly, and setting it to null turns every
     * method here into a no-op.
     */
    public AnalyticsListener listener;

    public final void track(String event, int value) {

        if (listener != null) {
            listener.onEvent(event, value);
        }

    }

    public final void track(String event, String label) {

        if (listener != null) {
            listener.onEvent(event, label);
        }
    }

    public final void track(String event) {

        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public final void flush() {
        if (listener != null) {
            listener.onFlush();
        }
    }


    /**
     * Receiver of every call in this class; getWxApi is declared here but Analytics itself never
     * calls it.
     */
    public interface AnalyticsListener {

        IWXAPI getWxApi();

        void onFlush();

        void onEvent(String event);

        void onEvent(String event, int value);

        void onEvent(String event, String label);

        void onEvent(String event, Map<String, String> params);

        void sendEvent(String event, Map<String,String> params);
    }

    public final void track(String event, Map<String, String> maps) {

        if (listener != null) {
            listener.onEvent(event, maps);
        }
    }

    /**
     * Goes to the listener's sendEvent rather than onEvent, so the listener can handle these map
     * events apart from those sent by track.
     */
    public final void sendEvent(String event, Map<String, String> maps) {

        if (listener != null) {
            listener.sendEvent(event, maps);
        }
    }

    public final void adEvent(String event, String scene, AdManager.AdType type, String unitId) {
        adEvent(event, scene, type, unitId, null);
    }

    /**
     * Null arguments are left out of the map rather than stored as null; for example
     * adRequested("home", null, "u1") sends ad_req with only scene and unit.
     */
    private void adEvent(String event, String scene, AdManager.AdType type, String unitId, String error) {

        // Any exception while building or sending the map is swallowed, so the per-format tracking
        // below still runs.
        try {
            HashMap<String, String> arg = new HashMap<>();

            if (scene != null) {
                arg.put("scene", scene);
            }

            if (type != null) {
                arg.put("type", type.label);
            }
            if (unitId != null) {
                arg.put("unit", unitId);
            }
            if (error != null) {
                arg.put("error", error);
            }

            sendEvent(event, arg);
        } catch (Exception ex) {
        }

        // Shown and clicked events also emit a per-format event. type must be non-null for these
        // two, because a switch on a null enum throws outside the try.
        if ("ad_shown".equals(event)) {
            // Each of the six listed formats maps to its own show event name; any other constant
            // tracks nothing.
            switch (type) {
                case INTER:
                    track("ad_interstitial_show");
                    break;
                case NATIVE:
                    track("ad_native_show");
                    break;
                case REWARD:
                    track("ad_rewardvideo_show");
                    break;
               case BANNER:
                    track("ad_banner_show");
                    break;
                case SPLASH:
                    track("ad_splash_show");
                    break;
                case FEEDLIST:
                    track("ad_feedlist_show");
                    break;
                default:
                    break;
            }
        } else if ("ad_clicked".equals(event)) {
            switch (type) {
                case INTER:
                    track("ad_interstitial_click");
                    break;
                case NATIVE:
                    track("ad_native_click");
                    break;
                case REWARD:
                    track("ad_rewardvideo_click");
                    break;
                case BANNER:
                    track("ad_banner_click");
                    break;
                case SPLASH:
                    track("ad_splash_click");
                    break;
                case FEEDLIST:
                    track("ad_feedlist_click");
                    break;
                default:
                    break;
            }
        }
    }

    public final void adRequested(String scene, AdManager.AdType type, String unitId) {
        adEvent("ad_req", scene, type, unitId, null);
    }

    public final void adLoaded(String scene, AdManager.AdType type, String unitId) {
        adEvent("ad_loaded", scene, type, unitId, null);
    }

    /**
     * The only public entry that passes an error, which goes into the map under the key error.
     */
    public final void adLoadFailed(String scene, AdManager.AdType type, String unitId, String error) {

        adEvent("ad_load_failed", scene, type, unitId, error
        );
    }

    public final void adShown(String scene, AdManager.AdType type, String unitId) {
        adEvent("ad_shown", scene, type, unitId, null);
    }

    public final void adClicked(String scene, AdManager.AdType type, String unitId) {
        adEvent("ad_clicked", scene, type, unitId, null);
    }
}
