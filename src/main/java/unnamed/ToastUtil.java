package unnamed;

import android.widget.Toast;

public final class ToastUtil {

    /**
     * A short toast on the application context.
     */
    public static void show(String message) {
        Toast.makeText(AppContextHolder.getInstance().context, message, Toast.LENGTH_SHORT).show();
    }
}
