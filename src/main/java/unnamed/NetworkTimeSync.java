/*
 * Estimates the offset between the device clock and a server clock from the Date header of an HTTP
 * connection opened on a background thread, then exposes a corrected current time. sync writes
 * offsetMillis and synced; now and nowFormatted read the offset, which stays 0 until a sync
 * succeeds.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public final class NetworkTimeSync {

    private static long offsetMillis;
    private static boolean synced;

    public static void sync(Context context, final ResultListener callback) {

        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    // The time-check host is a setting, so runs and tests can point it at this machine.
                    URL url = new URL(CloudConfigHelper.getString("time_host_url", "http://www.baidu.com"));
                    URLConnection con = url.openConnection();
                    con.connect();

                    long time = con.getDate();
                    // getDate gives 0 when the response has no Date header; the old offset is kept
                    // and the callback is not called.
                    if (time <= 0) {
                        synced = false;
                        return;
                    }

                    Date date = new Date(time);
                    // Device time minus server time, positive when the device clock runs ahead.
                    offsetMillis = DateUtil.millisBetween(DateUtil.now(), date);
                    synced = true;

                    if (callback != null) {
                        // Only a device clock ten or more minutes ahead reaches onResult(true); a
                        // clock behind gives a negative offset, so -30 minutes still calls
                        // onSuccess.
                        if (offsetMillis < 10*60*1000) {
                            callback.onSuccess();
                        } else {
                            callback.onResult(true);
                        }
                    }
                } catch (Exception ex) {

                    synced = false;
                    // On failure the callback hears onResult(false) only when no active network
                    // exists; other errors reach it with no call.
                    if (callback != null && context != null && !isNetworkAvailable(context)) {
                        callback.onResult(false);
                    }
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Subtracting the offset turns device time into server time, e.g. device 12:05 with offset +5
     * minutes gives 12:00.
     */
    public static Date now() {
        return DateUtil.addMillis(DateUtil.now(), offsetMillis * -1);
    }

    public static String nowFormatted() {
        return DateUtil.format(now());
    }

    public static boolean isNetworkAvailable(Context context) {

        if (context != null) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            return info != null ? info.isAvailable() : false;
        }

        return false;
    }
}
