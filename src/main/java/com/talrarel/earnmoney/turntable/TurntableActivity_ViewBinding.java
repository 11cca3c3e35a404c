/*
 * Connects the activity's layout views to its fields and routes taps on eight of them to the
 * matching handler methods. The constructor looks up each view by id, casts it into the target
 * field and, for clickable ones, installs a debouncing listener that calls the handler. Those
 * clicked views are also kept in private fields so that unbind can detach their listeners later.
 * unbind nulls every bound field on the activity and may run only once per binding.
 */
package com.talrarel.earnmoney.turntable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.view.TimerTextView;

import com.talrarel.earnmoney.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TurntableActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private TurntableActivity target;

  @UiThread
  public TurntableActivity_ViewBinding(TurntableActivity target, View source) {
    this.target = target;

    View view;
    // The view lookups throw if a view id is missing from the layout, naming the field in the
    // message, so the layout must contain every bound id.
    target.nineWheel = Utils.findRequiredViewAsType(source, R.id.nine_wheel, "field 'nineWheel'", LuckyMonkeyPanelView.class);
    view = Utils.findRequiredView(source, R.id.img_exchange_phone, "field 'imgExchangePhone' and method 'onExchangePhone'");
    target.imgExchangePhone = Utils.castView(view, R.id.img_exchange_phone, "field 'imgExchangePhone'", ImageView.class);
    this.viewExchangePhone = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap cannot claim a milestone twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onExchangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_8, "field 'imgGetReward8' and method 'onImgGetReward8'");
    target.imgGetReward8 = Utils.castView(view, R.id.img_get_reward_8, "field 'imgGetReward8'", ImageView.class);
    this.viewGetReward8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward8();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_12, "field 'imgGetReward12' and method 'onImgGetReward12'");
    target.imgGetReward12 = Utils.castView(view, R.id.img_get_reward_12, "field 'imgGetReward12'", ImageView.class);
    this.viewGetReward12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward12();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_15, "field 'imgGetReward15' and method 'onImgGetReward15'");
    target.imgGetReward15 = Utils.castView(view, R.id.img_get_reward_15, "field 'imgGetReward15'", ImageView.class);
    this.viewGetReward15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward15();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_25, "field 'imgGetReward25' and method 'onImgGetReward25'");
    target.imgGetReward25 = Utils.castView(view, R.id.img_get_reward_25, "field 'imgGetReward25'", ImageView.class);
    this.viewGetReward25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward25();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_30, "field 'imgGetReward30' and method 'onImgGetReward30'");
    target.imgGetReward30 = Utils.castView(view, R.id.img_get_reward_30, "field 'imgGetReward30'", ImageView.class);
    this.viewGetReward30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward30();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_reward_watch_radio, "field 'tvGetRewardWatchRadio' and method 'ontvGetRewardWatchRadio'");
    target.tvGetRewardWatchRadio = Utils.castView(view, R.id.tv_get_reward_watch_radio, "field 'tvGetRewardWatchRadio'", TextView.class);
    this.viewGetRewardWatchRadio = view;
    // The video tap target goes through the same debounce as the milestone images, which keeps a
    // double tap from showing two ads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.ontvGetRewardWatchRadio();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_reward_35, "field 'imgGetReward35' and method 'onImgGetReward35'");
    target.imgGetReward35 = Utils.castView(view, R.id.img_get_reward_35, "field 'imgGetReward35'", ImageView.class);
    this.viewGetReward35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onImgGetReward35();
      }
    });
    // No click handler is bound for nineWheelGo; the activity sets its own listener in initData.
    target.nineWheelGo = Utils.findRequiredViewAsType(source, R.id.nine_wheel_go, "field 'nineWheelGo'", LinearLayout.class);
    target.watchAwardVideoTimestv = Utils.findRequiredViewAsType(source, R.id.tv_get_reward_watch_radio_timer, "field 'watchAwardVideoTimestv'", TimerTextView.class);
    target.tvChanceTime = Utils.findRequiredViewAsType(source, R.id.tv_chance_time, "field 'tvChanceTime'", TextView.class);
    target.tvAllChip = Utils.findRequiredViewAsType(source, R.id.tv_all_chip, "field 'tvAllChip'", TextView.class);
  }
  /**
   * Kept only so that unbind can remove the click listeners; the target fields are nulled
   * separately.
   */
  private View viewExchangePhone;
  private View viewGetReward8;
  private View viewGetReward12;
  private View viewGetReward15;
  private View viewGetReward25;
  private View viewGetReward30;
  private View viewGetRewardWatchRadio;
  private View viewGetReward35;

  @Override
  @CallSuper
  public final void unbind() {
    TurntableActivity target = this.target;
    // A second call throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets late callbacks, such as a finishing countdown, see null views; the
    // activity's cooldown handlers check for this.
    target.nineWheel = null;
    target.imgExchangePhone = null;
    target.imgGetReward8 = null;
    target.imgGetReward12 = null;
    target.imgGetReward15 = null;
    target.imgGetReward25 = null;
    target.imgGetReward30 = null;
    target.tvGetRewardWatchRadio = null;
    target.imgGetReward35 = null;
    target.nineWheelGo = null;
    target.watchAwardVideoTimestv = null;
    target.tvChanceTime = null;
    target.tvAllChip = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings are
    // gone.
    viewExchangePhone.setOnClickListener(null);
    viewExchangePhone = null;
    viewGetReward8.setOnClickListener(null);
    viewGetReward8 = null;
    viewGetReward12.setOnClickListener(null);
    viewGetReward12 = null;
    viewGetReward15.setOnClickListener(null);
    viewGetReward15 = null;
    viewGetReward25.setOnClickListener(null);
    viewGetReward25 = null;
    viewGetReward30.setOnClickListener(null);
    viewGetReward30 = null;
    viewGetRewardWatchRadio.setOnClickListener(null);
    viewGetRewardWatchRadio = null;
    viewGetReward35.setOnClickListener(null);
    viewGetReward35 = null;
  }
}
