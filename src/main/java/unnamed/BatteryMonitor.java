/*
 * Holds a context and a BroadcastReceiver that records the battery level, scale and charging flag
 * from each intent it receives; nothing here registers the receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryMonitor {

    public BatteryReceiver receiver = null;
    public Context context = null;
    public static BatteryMonitor instance = null;

    public BatteryMonitor(Context context) {
        this.receiver = new BatteryReceiver();
        this.context = context;
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        int level = 0;
        int scale = 0;
        boolean charging = false;

        @Override
        public final void onReceive(Context context, Intent intent) {
            level = intent.getExtras().getInt("level");
            scale = intent.getExtras().getInt("scale");
            // Status defaults to 1 when the extra is missing, which never equals
            // BATTERY_STATUS_CHARGING, so charging then reads false.
            charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1) == BatteryManager.BATTERY_STATUS_CHARGING;

        }
    }
}
