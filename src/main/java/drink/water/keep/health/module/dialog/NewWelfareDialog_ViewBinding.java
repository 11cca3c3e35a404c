/*
 * Connects NewWelfareDialog's views to its fields and click handler. The close view and the three
 * reward buttons each get their field set and a debouncing listener that forwards to onClick; the
 * dialog's switch on the view id then picks the action. linear_bind_wechat gets only a field,
 * because it has no click handler. The four clickable views are also held here so that unbind can
 * remove their listeners. The dialog builds this binding through ButterKnife.bind before
 * updateRewardState, so every field is set when the button states are first drawn.
 */
package drink.water.keep.health.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import drink.water.keep.health.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewWelfareDialog_ViewBinding implements Unbinder {
    private NewWelfareDialog target;

    /**
     * Each of these four fields holds a view that received a listener, kept only so unbind can
     * remove it.
     */
    private View viewClose;

    private View viewNewWelfare;

    private View viewBindWechat;

    private View viewAnswerFirst;

    @UiThread
    public NewWelfareDialog_ViewBinding(final NewWelfareDialog target, View source) {
        this.target = target;

        View view;
        // A missing id raises an error naming both the field and the onClick method.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewClose = view;
        // Forwards the clicked view itself, because onClick chooses its case from view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_welfare, "field 'tvNewWelfare' and method 'onClick'");
        target.tvNewWelfare = Utils.castView(view, R.id.tv_new_welfare, "field 'tvNewWelfare'", TextView.class);
        viewNewWelfare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onClick'");
        target.tvBindWechat = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
        viewBindWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer_first, "field 'tvAnswerFirst' and method 'onClick'");
        target.tvAnswerFirst = Utils.castView(view, R.id.tv_answer_first, "field 'tvAnswerFirst'", TextView.class);
        viewAnswerFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Finds and casts in one step; no listener is attached, because this view is not listed in
        // onClick.
        target.linearBindWechat = Utils.findRequiredViewAsType(source, R.id.linear_bind_wechat, "field 'linearBindWechat'", LinearLayout.class);
    }

    @Override

    @CallSuper
    public void unbind() {
        NewWelfareDialog target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's fields are cleared first, then each listener is removed and its view is
        // released.
        target.imgClose = null;
        target.tvNewWelfare = null;
        target.tvBindWechat = null;
        target.tvAnswerFirst = null;
        target.linearBindWechat = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewNewWelfare.setOnClickListener(null);
        viewNewWelfare = null;
        viewBindWechat.setOnClickListener(null);
        viewBindWechat = null;
        viewAnswerFirst.setOnClickListener(null);
        viewAnswerFirst = null;
    }
}
