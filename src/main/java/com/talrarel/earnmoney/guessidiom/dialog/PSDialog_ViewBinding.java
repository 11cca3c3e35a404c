/*
 * Binds six PSDialog fields to views in the inflated layout by id. Every lookup throws if its id
 * is absent, and typed lookups also throw on a type mismatch. unbind clears all six fields and can
 * run only once.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.view.TimerTextView;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class PSDialog_ViewBinding implements Unbinder {
  private PSDialog target;

  @UiThread
  public PSDialog_ViewBinding(PSDialog target, View source) {
    this.target = target;

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.psTv = Utils.findRequiredViewAsType(source, R.id.ps_tv, "field 'psTv'", TextView.class);
    target.psTimerView = Utils.findRequiredViewAsType(source, R.id.ps_timer_view, "field 'psTimerView'", TimerTextView.class);
    // The field is declared as a plain View, so the untyped lookup is used and no type check
    // applies.
    target.watchVideoLayout = Utils.findRequiredView(source, R.id.watch_video_layout, "field 'watchVideoLayout'");
    target.closeTimeTv = Utils.findRequiredViewAsType(source, R.id.count_down_time_tv, "field 'closeTimeTv'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.count_down_btn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSDialog target = this.target;
    // Once the target is cleared on the next line, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.psTv = null;
    target.psTimerView = null;
    target.watchVideoLayout = null;
    target.closeTimeTv = null;
    target.closeBtn = null;
  }
}
