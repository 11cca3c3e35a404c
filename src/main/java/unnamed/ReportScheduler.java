/*
 * A Handler singleton that turns delayed tasks into report calls by message code: 1 sends a poll
 * value, 2 a timing report and 3 a duration report through StatsReporter. startFastReport and
 * startSlowReport post a one-shot task, delayed by a stored number of seconds, and save a start
 * time plus every supplied key and value in LocalStore. The context is held softly, so messages
 * are ignored once it has been collected. The tasks reach the handler through the static instance,
 * so getInstance must run before any task fires.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ReportScheduler extends Handler {

    public static ReportScheduler instance = null;
    public SoftReference<Context> contextRef;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first calls
     * getInstance, and it throws if that thread has none.
     */
    private ReportScheduler(Context context) {
        contextRef = new SoftReference<>(context);
    }

    /**
     * 获取线程安全的单例
     *
     * @return ReportScheduler实例
     */
    public static ReportScheduler getInstance(Context context) {
        // The outer lock is taken on every call, so the inner check repeats the test already made
        // under the same lock.
        synchronized (ReportScheduler.class) {
            if (instance == null) {
                synchronized (ReportScheduler.class) {
                    if (instance == null) {
                        instance = new ReportScheduler(context);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case checks for a null context, so a collected context turns the message into a
        // no-op.
        Context context = contextRef.get();
        switch (msg.what) {
            case 1:
                if(context != null){
                    handlePollResult(AppConfig.defaultInterval());
                }
                break;
            case 2:
                if(context != null){
                    StatsReporter.reportTiming(context, AppConfig.loadStoredPeriod());
                }
                break;
            case 3:
                if(context != null) {
                    StatsReporter.reportDuration(context, AppConfig.loadStoredInterval());
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Sends message 1, then reposts itself for 600000 ms (ten minutes); no code shown here
            // posts it the first time.
            ReportScheduler.instance.sendEmptyMessage(1);
            ReportScheduler scheduler = ReportScheduler.instance;
            AppConfig.defaultInterval();
            scheduler.postDelayed(this, 600000L);
        }
    };

    Runnable fastTask = new Runnable() {
        @Override
        public void run() {
            // One-shot: sends message 2 and does not repost itself.
            ReportScheduler.instance.sendEmptyMessage(2);
        }
    };

    public Runnable slowTask = new Runnable() {
        @Override
        public void run() {
            ReportScheduler.instance.sendEmptyMessage(3);
        }
    };

    public final void startSlowReport(Map<String, String> reportData) {
        EmbedLog.verbose(StringDecryptor.decrypt(""));
        final long startTime = System.currentTimeMillis();
        // The stored value is in seconds; for example 30 gives a delay of 30000 ms.
        ReportScheduler.instance.postDelayed(this.slowTask, AppConfig.loadStoredInterval() * 1000L);
        LocalStore.put(StringDecryptor.decrypt(""), String.valueOf(startTime));
        // Each entry is saved under a key built from a fixed prefix plus the map key.
        for (String key : reportData.keySet()) {
            LocalStore.put(StringDecryptor.decrypt("") + key, reportData.get(key));
        }
    }

    public final void startFastReport(Map<String, String> fastReport) {
        EmbedLog.verbose(StringDecryptor.decrypt(""));
        final long startTime = System.currentTimeMillis();
        ReportScheduler.instance.postDelayed(this.fastTask, AppConfig.loadStoredPeriod() * 1000L);
        LocalStore.put(StringDecryptor.decrypt(""), String.valueOf(startTime));
        for (String key : fastReport.keySet()) {
            LocalStore.put(StringDecryptor.decrypt("") + key, fastReport.get(key));
        }
    }

    //发消息
    final void handlePollResult(long intervalSeconds) {
        // Only values above 1 are sent; 0 or 1 are skipped.
        if (intervalSeconds > 1) {
            StatsReporter.sendEventValue(contextRef.get(), String.valueOf(intervalSeconds));
        }
        if (ReportScheduler.instance != null) {
            // Removes any queued pollTask post, including the one pollTask.run just made before
            // this message was handled.
            ReportScheduler.instance.removeCallbacks(pollTask);
        }
    }
}
