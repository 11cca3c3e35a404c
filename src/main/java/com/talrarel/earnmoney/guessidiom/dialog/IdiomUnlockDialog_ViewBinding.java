/*
 * Binds IdiomUnlockDialog to its layout. The constructor finds six views by id and assigns them to
 * the dialog's fields, checking the type of every view except the container. unbind() clears them
 * and may run only once.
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

public class IdiomUnlockDialog_ViewBinding implements Unbinder {
    private IdiomUnlockDialog target;

    @UiThread
    public IdiomUnlockDialog_ViewBinding(IdiomUnlockDialog idiomUnlockDialog, View view) {
        this.target = idiomUnlockDialog;
        idiomUnlockDialog.tvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        // Looked up without a type cast, because the field is a plain View.
        idiomUnlockDialog.container = Utils.findRequiredView(view, R.id.container, "field 'container'");
        idiomUnlockDialog.btnAbove = Utils.findRequiredViewAsType(view, R.id.btn_above, "field 'btnAbove'", ImageView.class);
        idiomUnlockDialog.btnBottom = Utils.findRequiredViewAsType(view, R.id.btn_bottom, "field 'btnBottom'", ImageView.class);
        idiomUnlockDialog.ivDecoration = Utils.findRequiredViewAsType(view, R.id.iv_decoration, "field 'ivDecoration'", ImageView.class);
        idiomUnlockDialog.ivTreeCoinBg = Utils.findRequiredViewAsType(view, R.id.iv_tree_coin_bg, "field 'ivTreeCoinBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        IdiomUnlockDialog idiomUnlockDialog = this.target;
        if (idiomUnlockDialog == null) {
            // Reached on a second unbind, since the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only the fields are cleared here. The click listeners are set by the dialog itself, not
        // by this binding, so they are not removed.
        this.target = null;
        idiomUnlockDialog.tvCoin = null;
        idiomUnlockDialog.container = null;
        idiomUnlockDialog.btnAbove = null;
        idiomUnlockDialog.btnBottom = null;
        idiomUnlockDialog.ivDecoration = null;
        idiomUnlockDialog.ivTreeCoinBg = null;
    }
}
