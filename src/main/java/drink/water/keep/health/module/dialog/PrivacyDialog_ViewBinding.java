/*
 * Wires the privacy dialog's views: the consent text goes to contentTv, and both answer views get
 * a debounced click handler. The answer views are also kept here, so that unbind can take their
 * listeners off later. The constructor must run before any click can arrive, and unbind may run
 * only once.
 */
package drink.water.keep.health.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import drink.water.keep.health.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the consent text and sends both answer buttons to viewClick, which switches on the view
 * id.
 */
public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    /**
     * Kept only so unbind can clear this view's listener; viewAgree has the same role.
     */
    private View viewDisagree;

    private View viewAgree;

    @UiThread
    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
        this.target = target;

        View view;
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.disagree_tv, "method 'viewClick'");
        viewDisagree = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap calls viewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed on, so viewClick can tell agree from disagree
                // by its id.
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'viewClick'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyDialog target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the listeners, but the saved views stay reachable through
        // viewDisagree and viewAgree.
        target.contentTv = null;

        // Listeners are removed so the views stop referring to the dialog.
        viewDisagree.setOnClickListener(null);
        viewDisagree = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
    }
}
