/*
 * Connects WeChatLoginActivity's two login TextViews to its fields and click handler. The
 * constructor finds each required view, stores it in the activity, and forwards its clicks to
 * onClick through a debouncing listener. The views are also held here so that unbind can detach
 * the listeners after clearing the activity's fields.
 */
package drink.water.keep.health.module.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import drink.water.keep.health.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeChatLoginActivity_ViewBinding implements Unbinder {
    private WeChatLoginActivity target;

    private View viewWechatLogin;

    private View viewTouristLogin;

    @UiThread
    public WeChatLoginActivity_ViewBinding(final WeChatLoginActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no view with this id, the library raises an error that quotes the
        // description string.
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'onClick'");
        target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
        viewWechatLogin = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tourist_login, "field 'tvTouristLogin' and method 'onClick'");
        target.tvTouristLogin = Utils.castView(view, R.id.tv_tourist_login, "field 'tvTouristLogin'", TextView.class);
        viewTouristLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override

    @CallSuper
    public void unbind() {
        WeChatLoginActivity target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechatLogin = null;
        target.tvTouristLogin = null;

        // Removing the listeners stops the views from referring back to the activity.
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewTouristLogin.setOnClickListener(null);
        viewTouristLogin = null;
    }
}
