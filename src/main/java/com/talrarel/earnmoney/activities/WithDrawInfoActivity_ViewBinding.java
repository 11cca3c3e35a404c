/*
 * Generated ButterKnife binder for WithDrawInfoActivity: its constructor looks up every @BindView
 * field in the source view and stores it on the activity, and attaches debounced click listeners
 * to the three amount tiles that forward to onViewClicked. unbind reverses this, nulling each
 * field and detaching those listeners, and it can be called only once.
 */
package com.talrarel.earnmoney.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there to detect a second call.
   */
  private WithDrawInfoActivity target;

  /**
   * The tile views are kept separately so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View withDraw100View;

  private View withDraw150View;

  private View withDraw200View;

  /**
   * Each required lookup fails at construction if the id is absent from source or the view is of
   * another type, so the layout and the fields have to match.
   */
  @UiThread
  public WithDrawInfoActivity_ViewBinding(final WithDrawInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ConstraintLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // For the tiles, the raw view is fetched first, then cast for the field, and the uncast view
    // is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.withDraw_100, "field 'withDraw100' and method 'onViewClicked'");
    target.withDraw100 = Utils.castView(view, R.id.withDraw_100, "field 'withDraw100'", LinearLayout.class);
    withDraw100View = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDraw_150, "field 'withDraw150' and method 'onViewClicked'");
    target.withDraw150 = Utils.castView(view, R.id.withDraw_150, "field 'withDraw150'", LinearLayout.class);
    withDraw150View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDraw_200, "field 'withDraw200' and method 'onViewClicked'");
    target.withDraw200 = Utils.castView(view, R.id.withDraw_200, "field 'withDraw200'", LinearLayout.class);
    withDraw200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.precautionsTv = Utils.findRequiredViewAsType(source, R.id.precautions_tv, "field 'precautionsTv'", TextView.class);
    target.precautions2Tv = Utils.findRequiredViewAsType(source, R.id.precautions2_tv, "field 'precautions2Tv'", TextView.class);
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    target.withdrawAgreeUrl = Utils.findRequiredViewAsType(source, R.id.withdraw_agree_url, "field 'withdrawAgreeUrl'", TextView.class);
    target.tvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_money, "field 'tvWithDrawMoney'", TextView.class);
    target.imgGoWithDraw = Utils.findRequiredViewAsType(source, R.id.img_go_with_draw, "field 'imgGoWithDraw'", ImageView.class);
  }

  /**
   * Must run on the same instance only once; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public final void unbind() {
    WithDrawInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before touching the fields, so the binder no longer points at the
    // activity even if a later step throws.
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.imgSetting = null;
    target.head = null;
    target.imgLogo = null;
    target.tvAccount = null;
    target.tvCoinNum = null;
    target.tvMoney = null;
    target.withDraw100 = null;
    target.withDraw150 = null;
    target.withDraw200 = null;
    target.precautionsTv = null;
    target.precautions2Tv = null;
    target.imgRead = null;
    target.withdrawAgreeUrl = null;
    target.tvWithDrawMoney = null;
    target.imgGoWithDraw = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    withDraw100View.setOnClickListener(null);
    withDraw100View = null;
    withDraw150View.setOnClickListener(null);
    withDraw150View = null;
    withDraw200View.setOnClickListener(null);
    withDraw200View = null;
  }
}
