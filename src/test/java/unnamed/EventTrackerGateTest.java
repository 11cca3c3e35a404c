/*
 * Sets AppConfig's static fields and EmbedSDK's lists, reports a custom event with an empty map,
 * and reads that map back. An event that gets through carries the channel property set in setup,
 * which is how each test tells whether an event was passed on. Setup resets every field the tests
 * change, so only the lists and values set inside a test decide its outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import we.studio.embed.EmbedSDK;

/**
 * EventTracker's gate: an event it lets on gets the public event properties added to its
 * parameters on its way to dispatch; a dropped event's parameters stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerGateTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.debugMode = false;
        AppConfig.fetchedValue = 0L;
        AppConfig.multiplier = 1L;
        // With spareValue 10 000 ms in the past and multiplier 1, the second test shows that a
        // fetchedValue of 60 lets an event through and 5 drops it.
        AppConfig.spareValue = System.currentTimeMillis() - 10_000L;
        EmbedSDK.setEventProperty(context, "channel", "gate");
    }

    private Map<String, String> report(String event) {
        Map<String, String> params = new HashMap<>();
        EmbedSDK.reportCustomEvent(context, event, params);
        return params;
    }

    @Test
    public void allowedEventGoesOnAndOthersAreDropped() {
        EmbedSDK.setWhitelist(Collections.singletonList("gate_allowed"));
        assertEquals("gate", report("gate_allowed").get("channel"));
        // A whitelist in force drops any event it does not name.
        assertFalse(report("gate_unlisted").containsKey("channel"));

        EmbedSDK.setWhitelist(Collections.singletonList("gate_denied"));
        EmbedSDK.setBlacklist(Collections.singletonList("gate_denied"));
        // An event on both lists is dropped, so the blacklist wins over the whitelist.
        assertFalse(report("gate_denied").containsKey("channel"));
    }

    @Test
    public void eventAfterExpiryWindowIsDropped() {
        EmbedSDK.setWhitelist(Collections.singletonList("gate_window"));
        AppConfig.fetchedValue = 60L;
        assertEquals("gate", report("gate_window").get("channel"));
        AppConfig.fetchedValue = 5L;
        assertFalse(report("gate_window").containsKey("channel"));
    }
}
