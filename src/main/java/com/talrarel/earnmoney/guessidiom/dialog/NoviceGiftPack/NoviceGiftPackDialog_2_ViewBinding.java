/*
 * Binds six child views of a NoviceGiftPackDialog_2 layout into the dialog's fields by view id,
 * and clears them again on unbind. Each lookup names the field it fills, so a missing view or one
 * of the wrong type is reported against that field.
 */
package com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class NoviceGiftPackDialog_2_ViewBinding implements Unbinder {
    private NoviceGiftPackDialog_2 target;

    @UiThread
    public NoviceGiftPackDialog_2_ViewBinding(NoviceGiftPackDialog_2 target, View source) {
        this.target = target;

        // Every lookup here is required, so the layout must hold all six ids with matching view
        // types before the dialog can be bound.
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        target.getCoinTv = Utils.findRequiredViewAsType(source, R.id.get_coin_tv, "field 'getCoinTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.new_user_title, "field 'titleTv'", TextView.class);
        target.curProgressTv = Utils.findRequiredViewAsType(source, R.id.cur_progress_tv, "field 'curProgressTv'", TextView.class);
        target.coinIv = Utils.findRequiredViewAsType(source, R.id.coin_iv, "field 'coinIv'", ImageView.class);
        target.coinTv = Utils.findRequiredViewAsType(source, R.id.coin_award_tv, "field 'coinTv'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind finds
        // null and throws rather than clearing twice.
        NoviceGiftPackDialog_2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.closeBtn = null;
        target.getCoinTv = null;
        target.titleTv = null;
        target.curProgressTv = null;
        target.coinIv = null;
        target.coinTv = null;
    }
}
