package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * The application's Analytics.listener: every tracked event goes on to the embedded analytics as a
 * custom event, a label or value under "label" / "value".
 */
public final class EmbedAnalyticsListener implements Analytics.AnalyticsListener {

    private final Context context;

    public EmbedAnalyticsListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public IWXAPI getWxApi() {
        return AppContextHolder.wxApi;
    }

    /**
     * Events are reported as they come, so there is nothing to flush.
     */
    @Override
    public void onFlush() {
    }

    @Override
    public void onEvent(String event) {
        onEvent(event, new HashMap<>());
    }

    @Override
    public void onEvent(String event, int value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("value", String.valueOf(value));
        onEvent(event, params);
    }

    @Override
    public void onEvent(String event, String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put("label", label);
        onEvent(event, params);
    }

    @Override
    public void onEvent(String event, Map<String, String> params) {
        EmbedSDK.reportCustomEvent(context, event, params);
    }

    @Override
    public void sendEvent(String event, Map<String, String> params) {
        EmbedSDK.reportCustomEvent(context, event, params);
    }
}
