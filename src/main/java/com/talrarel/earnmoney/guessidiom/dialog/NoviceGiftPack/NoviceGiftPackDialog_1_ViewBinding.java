/*
 * Binds the dialog's two ImageView fields to views in the inflated layout by id. The lookup throws
 * if an id is absent or the view has the wrong type. unbind clears both fields.
 */
package com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class NoviceGiftPackDialog_1_ViewBinding implements Unbinder {
  private NoviceGiftPackDialog_1 target;

  @UiThread
  public NoviceGiftPackDialog_1_ViewBinding(NoviceGiftPackDialog_1 target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.getCoinTv = Utils.findRequiredViewAsType(source, R.id.get_coin_tv, "field 'getCoinTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceGiftPackDialog_1 target = this.target;
    // unbind works once: the target is cleared on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.getCoinTv = null;
  }
}
