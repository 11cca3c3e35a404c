/*
 * Turns each received broadcast into a new AlarmEvent for the process-wide AlarmDispatcher,
 * creating that dispatcher on first use. The intent's contents are not read.
 */
package drink.water.keep.health.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmDispatcher;
import unnamed.AlarmDispatcherHolder;
import unnamed.AlarmEvent;

public class AlarmDispenseReceiver extends BroadcastReceiver {

    /**
     * Posts an alarm event through the shared dispatcher.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AlarmDispatcherHolder.dispatcher == null) {
            AlarmDispatcherHolder.dispatcher = new AlarmDispatcher();
        }
        AlarmDispatcherHolder.dispatcher.dispatch(new AlarmEvent());
    }

}
