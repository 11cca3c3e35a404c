/*
 * Assigns MainActivity's 26 bound fields from views found by id under the source view. It also
 * gives eleven views a debouncing listener that calls the activity's single onClick. Clickable
 * views are held in this object's own fields so unbind can remove their listeners after clearing
 * the target's fields. unbind works once and throws IllegalStateException on a second call.
 */
package drink.water.keep.health.module.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.talrarel.earnmoney.view.StrokeTextView;

import drink.water.keep.health.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these View fields holds one clickable view purely so unbind can detach its listener.
   * The raiders image lives only here, with no matching target field.
   */
  private View physicalRootView;

  private View guessIdiomRootView;

  private View signRootView;

  private View ivDrawView;

  private View ivUpgradeView;

  private View ivTreePickView;

  private View ivNewUserTaskView;

  private View ivPsView;

  private View ivVoiceView;

  private View imgGotoTurntableView;

  private View raidersRootView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from source or the view has another class,
    // so the layout must contain every id used here.
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    View view;
    // Clickable views follow one pattern: fetch once, cast into the target field, remember
    // locally, then attach a listener.
    view = Utils.findRequiredView(source, R.id.physical_root, "field 'physicalRoot' and method 'onClick'");
    target.physicalRoot = Utils.castView(view, R.id.physical_root, "field 'physicalRoot'", FrameLayout.class);
    physicalRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same target.onClick.
        target.onClick(v);
      }
    });
    // The class passed must match the layout's view class, here the app's StrokeTextView, or the
    // cast fails.
    target.tvLeaveCountDown = Utils.findRequiredViewAsType(source, R.id.tv_leave_count_down, "field 'tvLeaveCountDown'", StrokeTextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.levelRoot = Utils.findRequiredViewAsType(source, R.id.level_root, "field 'levelRoot'", FrameLayout.class);
    target.tvAllCoin = Utils.findRequiredViewAsType(source, R.id.tv_all_coin, "field 'tvAllCoin'", TextView.class);
    target.coinRoot = Utils.findRequiredViewAsType(source, R.id.coin_root, "field 'coinRoot'", FrameLayout.class);
    // raidersRoot is only bound as a field. Its clicks come from the separate img_raiders_root
    // view below.
    target.raidersRoot = Utils.findRequiredViewAsType(source, R.id.raiders_root, "field 'raidersRoot'", LinearLayout.class);
    // Bound as a LottieAnimationView, so the layout must declare that class for this id.
    target.lottieGuessIdiom = Utils.findRequiredViewAsType(source, R.id.lottie_guess_idiom, "field 'lottieGuessIdiom'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.guess_idiom_root, "field 'guessIdiomRoot' and method 'onClick'");
    target.guessIdiomRoot = Utils.castView(view, R.id.guess_idiom_root, "field 'guessIdiomRoot'", LinearLayout.class);
    guessIdiomRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_root, "field 'signRoot' and method 'onClick'");
    target.signRoot = Utils.castView(view, R.id.sign_root, "field 'signRoot'", LinearLayout.class);
    signRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_draw, "field 'ivDraw' and method 'onClick'");
    target.ivDraw = Utils.castView(view, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    ivDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upgrade, "field 'ivUpgrade' and method 'onClick'");
    target.ivUpgrade = Utils.castView(view, R.id.iv_upgrade, "field 'ivUpgrade'", ImageView.class);
    ivUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPet = Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'ivPet'", ImageView.class);
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tree_pick, "field 'ivTreePick' and method 'onClick'");
    // This clickable view is a LottieAnimationView, so the cast type differs from the ImageViews
    // around it.
    target.ivTreePick = Utils.castView(view, R.id.iv_tree_pick, "field 'ivTreePick'", LottieAnimationView.class);
    ivTreePickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_user_task, "field 'ivNewUserTask' and method 'onClick'");
    target.ivNewUserTask = Utils.castView(view, R.id.iv_new_user_task, "field 'ivNewUserTask'", ImageView.class);
    ivNewUserTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ps, "field 'ivPs' and method 'onClick'");
    target.ivPs = Utils.castView(view, R.id.iv_ps, "field 'ivPs'", ImageView.class);
    ivPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views only display state and get no listener.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvTreePickCountDown = Utils.findRequiredViewAsType(source, R.id.tv_tree_pick_count_down, "field 'tvTreePickCountDown'", TextView.class);
    target.ivTreeCoinBg = Utils.findRequiredViewAsType(source, R.id.iv_tree_coin_bg, "field 'ivTreeCoinBg'", ImageView.class);
    target.tvCoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_coin_status, "field 'tvCoinStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goto_turntable, "field 'imgGotoTurntable' and method 'onClick'");
    target.imgGotoTurntable = Utils.castView(view, R.id.img_goto_turntable, "field 'imgGotoTurntable'", ImageView.class);
    imgGotoTurntableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only forwards clicks. With no target field, its cleanup in unbind is the listener
    // removal alone.
    view = Utils.findRequiredView(source, R.id.img_raiders_root, "method 'onClick'");
    raidersRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding.
    target.tvLeave = null;
    target.physicalRoot = null;
    target.tvLeaveCountDown = null;
    target.tvLevel = null;
    target.levelRoot = null;
    target.tvAllCoin = null;
    target.coinRoot = null;
    target.raidersRoot = null;
    target.lottieGuessIdiom = null;
    target.guessIdiomRoot = null;
    target.signRoot = null;
    target.ivDraw = null;
    target.ivUpgrade = null;
    target.ivPet = null;
    target.ivTree = null;
    target.ivTreePick = null;
    target.ivCar = null;
    target.ivHouse = null;
    target.ivNewUserTask = null;
    target.ivPs = null;
    target.tvCoin = null;
    target.tvTreePickCountDown = null;
    target.ivTreeCoinBg = null;
    target.tvCoinStatus = null;
    target.ivVoice = null;
    target.imgGotoTurntable = null;

    // Each listener is detached before its reference is dropped. This needs the constructor to
    // have completed, since these fields are set only there.
    physicalRootView.setOnClickListener(null);
    physicalRootView = null;
    guessIdiomRootView.setOnClickListener(null);
    guessIdiomRootView = null;
    signRootView.setOnClickListener(null);
    signRootView = null;
    ivDrawView.setOnClickListener(null);
    ivDrawView = null;
    ivUpgradeView.setOnClickListener(null);
    ivUpgradeView = null;
    ivTreePickView.setOnClickListener(null);
    ivTreePickView = null;
    ivNewUserTaskView.setOnClickListener(null);
    ivNewUserTaskView = null;
    ivPsView.setOnClickListener(null);
    ivPsView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    imgGotoTurntableView.setOnClickListener(null);
    imgGotoTurntableView = null;
    // Last of the eleven clickable views, matching the order in which listeners were attached.
    raidersRootView.setOnClickListener(null);
    raidersRootView = null;
  }
}
