/*
 * Binds GuessIdiomFailDialog to its inflated layout. The constructor finds four views by id,
 * checks their types, and stores them in the dialog's package-visible fields. unbind() clears
 * those fields once.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class GuessIdiomFailDialog_ViewBinding implements Unbinder {
    private GuessIdiomFailDialog target;

    @UiThread
    public GuessIdiomFailDialog_ViewBinding(GuessIdiomFailDialog idiomErrorDialog, View view) {
        this.target = idiomErrorDialog;
        // Fails if the id is missing or the view is not an ImageView. The quoted text names the
        // field in that error message.
        idiomErrorDialog.ivTop = Utils.findRequiredViewAsType(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        idiomErrorDialog.btnAbove = Utils.findRequiredViewAsType(view, R.id.btn_above, "field 'btnAbove'", ImageView.class);
        idiomErrorDialog.btnBottom = Utils.findRequiredViewAsType(view, R.id.btn_bottom, "field 'btnBottom'", ImageView.class);
        idiomErrorDialog.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GuessIdiomFailDialog idiomErrorDialog = this.target;
        // The first unbind nulls target, so any later call lands here and throws.
        if (idiomErrorDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            idiomErrorDialog.ivTop = null;
            idiomErrorDialog.btnAbove = null;
            idiomErrorDialog.btnBottom = null;
            idiomErrorDialog.tvContent = null;
        }
    }
}
