/*
 * Connects AwardCoinDialog's seven @BindView fields to the views of its inflated layout by id, and
 * clears them on unbind. AwardCoinDialog's constructor reaches this class through
 * ButterKnife.bind(this, view) and keeps the result as its unbinder, so the fields are set before
 * setContentView.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class AwardCoinDialog_ViewBinding implements Unbinder {
  private AwardCoinDialog target;

  @UiThread
  public AwardCoinDialog_ViewBinding(AwardCoinDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the message
    // names the field, so the dialog fails at construction rather than on first use.
    target.ivSuc = Utils.findRequiredViewAsType(source, R.id.iv_suc, "field 'ivSuc'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivDouble = Utils.findRequiredViewAsType(source, R.id.iv_double, "field 'ivDouble'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.countDownTimeTv = Utils.findRequiredViewAsType(source, R.id.count_down_time_tv, "field 'countDownTimeTv'", TextView.class);
    target.countDownBtn = Utils.findRequiredViewAsType(source, R.id.count_down_btn, "field 'countDownBtn'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AwardCoinDialog target = this.target;
    // A second unbind throws here because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuc = null;
    target.ivType = null;
    target.ivDouble = null;
    target.adContainer = null;
    target.countDownTimeTv = null;
    target.countDownBtn = null;
    target.tvType = null;
  }
}
