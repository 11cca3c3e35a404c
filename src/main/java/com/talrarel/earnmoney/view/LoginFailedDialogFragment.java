package com.talrarel.earnmoney.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.WeChatLoginActivity;

/**
 * Shown by the main screen when no user is stored. Its only way out is to log in again: the
 * button opens the login screen and closes the one below.
 */
public class LoginFailedDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialogNoBg_dark);
        View view = View.inflate(requireContext(), R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.message_title)).setText(R.string.login_failed_title);
        ((TextView) view.findViewById(R.id.message_content)).setText(R.string.login_failed_message);
        TextView button = view.findViewById(R.id.message_done);
        button.setText(R.string.login_failed_retry);
        button.setOnClickListener(v -> onRetry());
        dialog.setContentView(view);
        setCancelable(false);
        return dialog;
    }

    private void onRetry() {
        FragmentActivity activity = getActivity();
        dismissAllowingStateLoss();
        if (activity != null) {
            WeChatLoginActivity.start(activity);
            activity.finish();
        }
    }
}
