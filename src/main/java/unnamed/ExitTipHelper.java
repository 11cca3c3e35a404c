package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ExitTipHelper {

    /**
     * Tells the user that a second back press within the wait closes the app.
     */
    public static void showTip(Context context) {
        Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
    }
}
