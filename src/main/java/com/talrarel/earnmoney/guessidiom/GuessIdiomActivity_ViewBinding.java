/*
 * Wires sixteen views of a GuessIdiomActivity from its inflated layout into the activity's fields,
 * and releases them on unbind. The activity's fields stay null until the constructor has run, so
 * it must run before the activity touches them. Unbind sets them back to null so the activity no
 * longer holds the view tree.
 */
package com.talrarel.earnmoney.guessidiom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class GuessIdiomActivity_ViewBinding implements Unbinder {
  private GuessIdiomActivity target;

  @UiThread
  public GuessIdiomActivity_ViewBinding(GuessIdiomActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from source or the view is not of the given
    // class, and the message names the quoted field. A layout change that drops or retypes one of
    // these views therefore fails at bind time rather than later.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.guessIdiomView = Utils.findRequiredViewAsType(source, R.id.guessIdiomView, "field 'guessIdiomView'", GuessIdiomView.class);
    // The two layout roots are bound as plain View, so only their presence is checked, not their
    // class.
    target.guessIdiomLayout = Utils.findRequiredView(source, R.id.guess_idiom_layout, "field 'guessIdiomLayout'");
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.guessIdiomSuccessLayout = Utils.findRequiredView(source, R.id.guess_idiom_success_root, "field 'guessIdiomSuccessLayout'");
    target.ivHelpMe = Utils.findRequiredViewAsType(source, R.id.iv_help_me, "field 'ivHelpMe'", ImageView.class);
    target.tvFirstIdiom = Utils.findRequiredViewAsType(source, R.id.tv_first_idiom, "field 'tvFirstIdiom'", TextView.class);
    target.tvSecondIdiom = Utils.findRequiredViewAsType(source, R.id.tv_second_idiom, "field 'tvSecondIdiom'", TextView.class);
    target.tvIdiomTimes = Utils.findRequiredViewAsType(source, R.id.tv_idiom_times, "field 'tvIdiomTimes'", TextView.class);
    target.tvLevelUpFirst = Utils.findRequiredViewAsType(source, R.id.tv_level_up_first, "field 'tvLevelUpFirst'", TextView.class);
    target.tvLevelUpSecond = Utils.findRequiredViewAsType(source, R.id.tv_level_up_second, "field 'tvLevelUpSecond'", TextView.class);
    target.ivLevelUpFirst = Utils.findRequiredViewAsType(source, R.id.iv_level_up_first, "field 'ivLevelUpFirst'", ImageView.class);
    target.ivLevelUpSecond = Utils.findRequiredViewAsType(source, R.id.iv_level_up_second, "field 'ivLevelUpSecond'", ImageView.class);
    target.btnNextIdiom = Utils.findRequiredViewAsType(source, R.id.btn_next_idiom, "field 'btnNextIdiom'", ImageView.class);
    // The field name and the id differ here: closeTimeTv receives the view with id
    // count_down_time_tv.
    target.closeTimeTv = Utils.findRequiredViewAsType(source, R.id.count_down_time_tv, "field 'closeTimeTv'", TextView.class);
    target.tvLevelUpInfo = Utils.findRequiredViewAsType(source, R.id.tv_level_up_info, "field 'tvLevelUpInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    GuessIdiomActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw rather than null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.guessIdiomView = null;
    target.guessIdiomLayout = null;
    target.ivHome = null;
    target.guessIdiomSuccessLayout = null;
    target.ivHelpMe = null;
    target.tvFirstIdiom = null;
    target.tvSecondIdiom = null;
    target.tvIdiomTimes = null;
    target.tvLevelUpFirst = null;
    target.tvLevelUpSecond = null;
    target.ivLevelUpFirst = null;
    target.ivLevelUpSecond = null;
    target.btnNextIdiom = null;
    target.closeTimeTv = null;
    target.tvLevelUpInfo = null;
  }
}
