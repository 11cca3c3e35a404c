/*
 * Binds the layout's views to WithdrawCheckActivity's fields and connects the four clickable views
 * to its handler methods, keeping its own references to those views so unbind() can detach them.
 * The constructor must run before the activity touches any bound field. unbind() nulls both the
 * fields and the listeners, and after it the target is gone, so a second unbind() throws.
 */
package com.talrarel.earnmoney.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawCheckActivity_ViewBinding implements Unbinder {
  private WithdrawCheckActivity target;

  private View weChatCheckActionView;

  private View sendPhoneCodeBtnView;

  private View backView;

  private View doneBtnView;

  /**
   * Each required lookup fails with the quoted description if the id is missing from source or the
   * view has the wrong type, so layout changes surface here rather than later.
   */
  @UiThread
  public WithdrawCheckActivity_ViewBinding(final WithdrawCheckActivity target, View source) {
    this.target = target;

    View view;
    target.myCashText = Utils.findRequiredViewAsType(source, R.id.withdraw_check_real_money, "field 'myCashText'", TextView.class);
    // The WeChat status label and the send-code button are both fields and click targets, so each
    // is looked up once, cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.withdraw_check_check_weChat_action, "field 'weChatCheckStatusText' and method 'onCheckWeChatAction'");
    target.weChatCheckStatusText = Utils.castView(view, R.id.withdraw_check_check_weChat_action, "field 'weChatCheckStatusText'", TextView.class);
    weChatCheckActionView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckWeChatAction();
      }
    });
    target.myNameInput = Utils.findRequiredViewAsType(source, R.id.withdraw_check_name_input, "field 'myNameInput'", EditText.class);
    target.myIdNumberInput = Utils.findRequiredViewAsType(source, R.id.withdraw_check_idcard_input, "field 'myIdNumberInput'", EditText.class);
    target.myPhoneInput = Utils.findRequiredViewAsType(source, R.id.withdraw_check_phone_input, "field 'myPhoneInput'", EditText.class);
    target.myPhoneCodeInput = Utils.findRequiredViewAsType(source, R.id.withdraw_check_phone_code_input, "field 'myPhoneCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_check_send_phone_code_btn, "field 'sendPhoneCodeBtn' and method 'onSendPhoneCodeAction'");
    target.sendPhoneCodeBtn = Utils.castView(view, R.id.withdraw_check_send_phone_code_btn, "field 'sendPhoneCodeBtn'", TextView.class);
    sendPhoneCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendPhoneCodeAction();
      }
    });
    // Back and done are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onNavBackAction'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavBackAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_check_done_btn, "method 'onDoneAction'");
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneAction();
      }
    });
  }

  /**
   * Clearing this.target first makes a second call hit the exception above; afterwards the
   * activity's view fields read null, which its null checks in async callbacks account for.
   */
  @Override
  @CallSuper
  public final void unbind() {
    WithdrawCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCashText = null;
    target.weChatCheckStatusText = null;
    target.myNameInput = null;
    target.myIdNumberInput = null;
    target.myPhoneInput = null;
    target.myPhoneCodeInput = null;
    target.sendPhoneCodeBtn = null;

    weChatCheckActionView.setOnClickListener(null);
    weChatCheckActionView = null;
    sendPhoneCodeBtnView.setOnClickListener(null);
    sendPhoneCodeBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
