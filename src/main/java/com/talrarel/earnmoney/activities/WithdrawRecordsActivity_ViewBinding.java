/*
 * Generated ButterKnife binder for WithdrawRecordsActivity. The constructor looks up the record
 * list and the back button, throwing if either is missing, and routes back-button clicks through a
 * debounced listener to onNavBackClicked. unbind reverses this once, nulling the list field and
 * removing the listener.
 */
package com.talrarel.earnmoney.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public class WithdrawRecordsActivity_ViewBinding implements Unbinder {
    private WithdrawRecordsActivity target;

    private View navBackView;

    @UiThread
    public WithdrawRecordsActivity_ViewBinding(final WithdrawRecordsActivity target, View source) {
        this.target = target;

        View view;
        target.withdrawRecordListView = Utils.findRequiredViewAsType(source, R.id.withdraw_record_list, "field 'withdrawRecordListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.withdraw_record_nav_back, "method 'onNavBackClicked'");
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onNavBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        WithdrawRecordsActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.withdrawRecordListView = null;

        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
