/*
 * Binds IdiomNextLevelDialog to its layout. The constructor looks up the container, close icon and
 * above button, and gives the two buttons debounced listeners that call onViewClicked. It keeps
 * the clicked views so unbind() can clear the dialog's fields and detach those listeners.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public class IdiomNextLevelDialog_ViewBinding implements Unbinder {
    private IdiomNextLevelDialog target;

    @UiThread
    public IdiomNextLevelDialog_ViewBinding(IdiomNextLevelDialog idiomNextLevelDialog, View view) {
        this.target = idiomNextLevelDialog;
        idiomNextLevelDialog.container = Utils.findRequiredView(view, R.id.container, "field 'container'");
        // The message names both the field and the handler method, so a missing id reports
        // everything that depended on it.
        View view2 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        idiomNextLevelDialog.ivClose = Utils.castView(view2, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // Kept so unbind() can remove the listener. Without it, the view would keep the listener
        // and, through it, the dialog.
        this.closeView = view2;
        // ButterKnife's debouncing listener drops a repeat click that arrives right after one it
        // already handled. It passes the clicked view so onViewClicked can branch on its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                idiomNextLevelDialog.onViewClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_above, "field 'btnAbove' and method 'onViewClicked'");
        idiomNextLevelDialog.btnAbove = Utils.castView(view3, R.id.btn_above, "field 'btnAbove'", ImageView.class);
        this.aboveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                idiomNextLevelDialog.onViewClicked(view);
            }
        });
    }

    private View closeView;
    private View aboveView;

    @Override
    @CallSuper
    public final void unbind() {
        IdiomNextLevelDialog idiomUnlockDialog = this.target;
        // A second unbind throws because target was nulled the first time.
        if (idiomUnlockDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        idiomUnlockDialog.container = null;
        idiomUnlockDialog.ivClose = null;
        idiomUnlockDialog.btnAbove = null;
        // Listeners are removed before the view references are dropped. After these steps nothing
        // in the binding points to the dialog.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.aboveView.setOnClickListener(null);
        this.aboveView = null;
    }
}
