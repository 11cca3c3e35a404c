/*
 * Sends GET and form-encoded POST requests over HttpURLConnection through one shared instance.
 * request and post both URL-encode the parameter map with encode and hand the result to send. send
 * queues the call on a single worker thread, so requests run strictly in submission order and a
 * slow one delays the rest. send reads the body only on HTTP 200, and posts that body to the main
 * thread through mainHandler, or null for any other status or exception.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP for the backend calls. Requests run one after another on a worker thread; the reply
 * body reaches the callback on the main thread, or null when the request failed.
 */
public final class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseCallback {
        void onResponse(String body);
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * GET with the parameters in the query string.
     */
    public void request(String url, Map<String, String> params, ResponseCallback callback) {
        // An empty query, from a null map or one whose values are all null, leaves the URL without
        // a trailing question mark.
        String query = encode(params);
        send(query.isEmpty() ? url : url + "?" + query, null, callback);
    }

    /**
     * POST with the parameters as a form body.
     */
    public void post(String url, Map<String, String> params, ResponseCallback callback) {
        // A null or empty map still sends a POST with an empty body, because send issues a GET
        // only when form is null.
        send(url, encode(params), callback);
    }

    private void send(String url, String form, ResponseCallback callback) {
        worker.execute(() -> {
            String body = null;
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                // Both timeouts are ten seconds; if either expires, the call throws and the catch
                // turns it into a null body.
                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);
                if (form != null) {
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = con.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = con.getInputStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // read returns -1 at the end of the stream, which ends the loop. The bytes
                        // are gathered first, so a UTF-8 character split across two buffers still
                        // decodes whole.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                    }
                }
                con.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String result = body;
            if (callback != null) {
                // The callback is skipped when null; otherwise it always runs on the main thread,
                // even after a failure.
                mainHandler.post(() -> callback.onResponse(result));
            }
        });
    }

    private static String encode(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are dropped, and the rest are joined in the map's
                // iteration order; for example {a=1, b=null, c=x y} encodes to a=1&c=x+y.
                if (entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
