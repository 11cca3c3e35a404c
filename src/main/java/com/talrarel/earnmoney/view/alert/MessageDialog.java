/*
 * Builds a one-button notice from the shared message layout and exposes the title, message and
 * button views as public fields, so callers may also set their text directly. setMessage and
 * setDoneClickListener return the dialog, so calls can be chained before show.
 */
package com.talrarel.earnmoney.view.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import drink.water.keep.health.R;

/**
 * A notice with one button. Type 1 is a plain notice, type 2 a success. The button closes the
 * dialog, after running the listener set with setDoneClickListener.
 */
public class MessageDialog extends Dialog {
    public TextView titleTv;
    public TextView messageTv;
    public TextView doneBtn;
    private View.OnClickListener doneClickListener;

    public MessageDialog(Context context, int type) {
        super(context, R.style.dialogNoBg_dark);
        View view = View.inflate(context, R.layout.dialog_message, null);
        titleTv = view.findViewById(R.id.message_title);
        messageTv = view.findViewById(R.id.message_content);
        doneBtn = view.findViewById(R.id.message_done);
        // Any type other than 2, such as 1 or 0, gets the notice title.
        titleTv.setText(type == 2 ? R.string.message_title_success : R.string.message_title_notice);
        doneBtn.setOnClickListener(this::onDone);
        setContentView(view);
        setCancelable(false);
        // Neither the back key nor a touch outside closes it, so the done button is the only way
        // out.
        setCanceledOnTouchOutside(false);
    }

    public MessageDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    public MessageDialog setDoneClickListener(View.OnClickListener listener) {
        doneClickListener = listener;
        return this;
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener sees it already closed.
     */
    private void onDone(View view) {
        dismiss();
        if (doneClickListener != null) {
            doneClickListener.onClick(view);
        }
    }
}
