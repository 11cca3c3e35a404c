package drink.water.keep.health.work;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import drink.water.keep.health.broadcast.AlarmDispenseReceiver;
import unnamed.AppContextHolder;

/**
 * Sets the daily reminder alarm that AlarmDispenseReceiver receives. Scheduling again replaces
 * the pending alarm, so each call leaves one alarm a day from now.
 */
public final class WakeNotificationWork {

    public static void schedule() {
        Context context = AppContextHolder.getInstance().context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmDispenseReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
