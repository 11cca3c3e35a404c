/*
 * Assigns AccountActivity's bound fields from views found by id under the source view, and routes
 * back and logout clicks to its onClick. Any missing id or wrong view type throws in the
 * constructor. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind works once and throws IllegalStateException on a second call.
 */
package drink.water.keep.health.module.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import drink.water.keep.health.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View backView;

  private View logoutView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    target.accountAvatarIv = Utils.findRequiredViewAsType(source, R.id.account_avatar_iv, "field 'accountAvatarIv'", ImageView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.account_name_tv, "field 'accountNameTv'", TextView.class);
    target.accountInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.account_invite_code_tv, "field 'accountInviteCodeTv'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.copyTvUserId = Utils.findRequiredViewAsType(source, R.id.copy_tv_user_id, "field 'copyTvUserId'", TextView.class);
    View view;
    // A clickable view is fetched once, cast into the target field, and the same reference is kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_logout_tv, "field 'accountLogoutTv' and method 'onClick'");
    target.accountLogoutTv = Utils.castView(view, R.id.account_logout_tv, "field 'accountLogoutTv'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call hit the check above.
    this.target = null;

    target.accountAvatarIv = null;
    target.accountNameTv = null;
    target.accountInviteCodeTv = null;
    target.tvUserId = null;
    target.copyTvUserId = null;
    target.back = null;
    target.accountLogoutTv = null;
    target.tvBindWechat = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
