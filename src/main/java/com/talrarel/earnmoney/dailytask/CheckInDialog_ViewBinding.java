/*
 * Generated ButterKnife binder for CheckInDialog. The constructor looks up the close and check-in
 * buttons, the countdown text, and the per-day layouts, icons and texts in the inflated content,
 * casting each to its field's type. Both buttons get debounced listeners that call the same
 * onViewClicked, which tells them apart by view id. unbind clears every bound field and both
 * listeners, and can run only once.
 */
package com.talrarel.earnmoney.dailytask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public class CheckInDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how unbind detects a repeat call.
     */
    private CheckInDialog target;

    /**
     * The button views are kept here so unbind can still detach their listeners after the target's
     * fields are nulled.
     */
    private View closeBtnView;
    private View checkInBtnView;

    @UiThread
    public CheckInDialog_ViewBinding(final CheckInDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted field and
        // method names appear in that message.
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the layout must use that type
        // for this id.
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        // The debouncing listener drops a second click that arrives before the first has gone
        // through, which limits double submissions from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.boxGetDayTv = Utils.findRequiredViewAsType(source, R.id.box_get_day_tv, "field 'boxGetDayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_in_btn, "field 'checkInBtn' and method 'onViewClicked'");
        target.checkInBtn = Utils.castView(view, R.id.check_in_btn, "field 'checkInBtn'", ImageView.class);
        checkInBtnView = view;
        // Same handler as the close button; onViewClicked branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Days 1 to 6 each bind a layout, an icon and a text; the CheckInDialog constructor later
        // gathers them into its day arrays.
        target.checkInLayoutDay1 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day1, "field 'checkInLayoutDay1'", LinearLayout.class);
        target.checkInIvDay1 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day1, "field 'checkInIvDay1'", ImageView.class);
        target.checkInTvDay1 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day1, "field 'checkInTvDay1'", TextView.class);
        target.checkInLayoutDay2 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day2, "field 'checkInLayoutDay2'", LinearLayout.class);
        target.checkInIvDay2 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day2, "field 'checkInIvDay2'", ImageView.class);
        target.checkInTvDay2 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day2, "field 'checkInTvDay2'", TextView.class);
        target.checkInLayoutDay3 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day3, "field 'checkInLayoutDay3'", LinearLayout.class);
        target.checkInIvDay3 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day3, "field 'checkInIvDay3'", ImageView.class);
        target.checkInTvDay3 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day3, "field 'checkInTvDay3'", TextView.class);
        target.checkInLayoutDay4 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day4, "field 'checkInLayoutDay4'", LinearLayout.class);
        target.checkInIvDay4 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day4, "field 'checkInIvDay4'", ImageView.class);
        target.checkInTvDay4 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day4, "field 'checkInTvDay4'", TextView.class);
        target.checkInLayoutDay5 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day5, "field 'checkInLayoutDay5'", LinearLayout.class);
        target.checkInIvDay5 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day5, "field 'checkInIvDay5'", ImageView.class);
        target.checkInTvDay5 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day5, "field 'checkInTvDay5'", TextView.class);
        target.checkInLayoutDay6 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day6, "field 'checkInLayoutDay6'", LinearLayout.class);
        target.checkInIvDay6 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day6, "field 'checkInIvDay6'", ImageView.class);
        target.checkInTvDay6 = Utils.findRequiredViewAsType(source, R.id.check_in_tv_day6, "field 'checkInTvDay6'", TextView.class);
        // Day 7 binds only a layout and an icon, matching the six-entry dayTexts array in the
        // dialog.
        target.checkInLayoutDay7 = Utils.findRequiredViewAsType(source, R.id.check_in_layout_day7, "field 'checkInLayoutDay7'", LinearLayout.class);
        target.checkInIvDay7 = Utils.findRequiredViewAsType(source, R.id.check_in_iv_day7, "field 'checkInIvDay7'", ImageView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        CheckInDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the individual fields are nulled; the dialog's day arrays built from them still
        // hold their view references.
        target.closeBtn = null;
        target.boxGetDayTv = null;
        target.checkInBtn = null;
        target.checkInLayoutDay1 = null;
        target.checkInIvDay1 = null;
        target.checkInTvDay1 = null;
        target.checkInLayoutDay2 = null;
        target.checkInIvDay2 = null;
        target.checkInTvDay2 = null;
        target.checkInLayoutDay3 = null;
        target.checkInIvDay3 = null;
        target.checkInTvDay3 = null;
        target.checkInLayoutDay4 = null;
        target.checkInIvDay4 = null;
        target.checkInTvDay4 = null;
        target.checkInLayoutDay5 = null;
        target.checkInIvDay5 = null;
        target.checkInTvDay5 = null;
        target.checkInLayoutDay6 = null;
        target.checkInIvDay6 = null;
        target.checkInTvDay6 = null;
        target.checkInLayoutDay7 = null;
        target.checkInIvDay7 = null;

        // Removing the listeners from the stored views stops the buttons from calling into the
        // dialog.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        checkInBtnView.setOnClickListener(null);
        checkInBtnView = null;
    }
}
