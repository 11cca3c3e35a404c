package com.talrarel.earnmoney.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import drink.water.keep.health.R;

/**
 * The clock check's dialog. The "netWorkAvailable" argument tells a missing network (false) from
 * a device clock that is off the network time (true). It cannot be dismissed by the user: its
 * button opens the matching system settings, and the screen closes it with dismissDialog once a
 * later check on resume succeeds.
 */
public class SyncTimeDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final boolean netWorkAvailable = args != null && args.getBoolean("netWorkAvailable");
        Dialog dialog = new Dialog(requireContext(), R.style.dialogNoBg_dark);
        View view = View.inflate(requireContext(), R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.message_title)).setText(R.string.sync_time_title);
        ((TextView) view.findViewById(R.id.message_content)).setText(
                netWorkAvailable ? R.string.sync_time_mismatch : R.string.sync_time_no_network);
        TextView button = view.findViewById(R.id.message_done);
        button.setText(R.string.sync_time_go_settings);
        button.setOnClickListener(v -> startActivity(new Intent(
                netWorkAvailable ? Settings.ACTION_DATE_SETTINGS : Settings.ACTION_WIRELESS_SETTINGS)));
        dialog.setContentView(view);
        setCancelable(false);
        return dialog;
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
