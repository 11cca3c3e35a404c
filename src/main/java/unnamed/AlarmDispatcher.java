/*
 * Posts one reminder notification for each alarm. It reuses a fixed notification id, so a new
 * alarm replaces an unread reminder instead of adding a second one. Tapping the notification opens
 * the splash screen and removes it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.SplashActivity;

/**
 * Turns each alarm into the reminder notification, which opens the app when tapped.
 */
public final class AlarmDispatcher {

    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1001;

    public void dispatch(AlarmEvent event) {
        Context context = AppContextHolder.getInstance().context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification needs a channel; creating a channel that already exists
        // only updates it, so this runs on every dispatch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("快来答题赚金币吧～")
                .setContentIntent(open)
                .setAutoCancel(true);
        // Without a channel on Android 8 and later, this post would not be shown.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
