package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import drink.water.keep.health.R;

/**
 * The app's one loading dialog: a spinner with a short message, shown over an activity while a
 * request runs. At most one is up at a time; show replaces the one before.
 */
public final class LoadingDialog {
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Activity activity, String message) {
        hide();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog loading = new Dialog(activity, R.style.dialogNoBg);
        View view = View.inflate(activity, R.layout.dialog_loading, null);
        TextView messageTv = view.findViewById(R.id.loading_message);
        // An empty message shows the spinner alone.
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        loading.setContentView(view);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.show();
        dialog = loading;
    }

    public static void hide() {
        Dialog shown = dialog;
        dialog = null;
        if (shown == null || !shown.isShowing()) {
            return;
        }
        Activity owner = shown.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        shown.dismiss();
    }
}
