/*
 * Seven-day check-in dialog: it marks past, current and future days from the stored check_in_day
 * counter, and when the check-in button is tapped it submits that day's reward task to the server.
 * setupDays runs once from the constructor and fixes currentDay, which claimReward then uses to
 * pick the coin amount and the task key. On success the reward is recorded locally, the user's
 * coin and cash totals and the counter are updated, and an event is posted. If the host activity
 * is still alive, an award dialog is then shown and this dialog closes. LocalStore flags decide
 * whether a repeat tap on the same day claims again.
 */
package com.talrarel.earnmoney.dailytask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;

import unnamed.UserStore;
import unnamed.BytedanceIds;
import unnamed.CheckInSuccessEvent;
import unnamed.NetworkTimeSync;
import unnamed.CoinManager;
import unnamed.CoinRewardResponse;
import unnamed.CoinRewardTable;
import unnamed.DateUtil;
import unnamed.EventBusHelper;
import unnamed.Analytics;
import unnamed.IdiomGameState;
import unnamed.LoadingDialog;
import unnamed.LocalStore;
import unnamed.R;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.ToastUtil;

public class CheckInDialog extends Dialog {

    public CheckInDialog(@NonNull Context context) {
        // The byte argument only selects the private constructor that does the setup; its value is
        // never read.
        this(context, (byte) 0);
    }

    /**
     * Coin amount for currentDay, taken from CoinRewardTable and sent with the mission submission.
     */
    int rewardCoins;
    Unbinder unbinder;
    /**
     * Must be an Activity: claimReward casts it for the loading and award dialogs, which throws
     * ClassCastException for any other context.
     */
    private Context context;

    private CheckInDialog(@NonNull Context context, byte marker) {
        super(context, 0);
        View content = View.inflate(context, R.layout.dialog_check_in_layout, null);
        // Binding comes before the arrays below are built, because they collect the now-bound day
        // views.
        unbinder = ButterKnife.bind(this, content);
        setContentView(content);

        this.context = context;

        // A transparent background, full width and content height let the inflated card set its
        // own look, centred on screen.
        Window window = getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Runs after the field initializers, so these arrays replace the empty length-7 ones
        // declared below.
        dayLayouts = new LinearLayout[]{
                checkInLayoutDay1, checkInLayoutDay2, checkInLayoutDay3, checkInLayoutDay4, checkInLayoutDay5, checkInLayoutDay6, checkInLayoutDay7
        };
        dayIcons = new ImageView[]{
                checkInIvDay1, checkInIvDay2, checkInIvDay3, checkInIvDay4, checkInIvDay5, checkInIvDay6, checkInIvDay7
        };
        // Day 7 has no text view, so this array holds six entries and setupDays guards every
        // dayTexts access with i < 7.
        dayTexts = new TextView[]{
                checkInTvDay1, checkInTvDay2, checkInTvDay3, checkInTvDay4, checkInTvDay5, checkInTvDay6
        };

        // Must follow the array setup, since it indexes all three arrays.
        setupDays();
    }

    private LinearLayout[] dayLayouts = new LinearLayout[7];
    private ImageView[] dayIcons = new ImageView[7];
    private TextView[] dayTexts = new TextView[7];

    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.box_get_day_tv)
    TextView boxGetDayTv;
    @BindView(R.id.check_in_btn)
    ImageView checkInBtn;
    @BindView(R.id.check_in_layout_day1)
    LinearLayout checkInLayoutDay1;
    @BindView(R.id.check_in_iv_day1)
    ImageView checkInIvDay1;
    @BindView(R.id.check_in_tv_day1)
    TextView checkInTvDay1;
    @BindView(R.id.check_in_layout_day2)
    LinearLayout checkInLayoutDay2;
    @BindView(R.id.check_in_iv_day2)
    ImageView checkInIvDay2;
    @BindView(R.id.check_in_tv_day2)
    TextView checkInTvDay2;
    @BindView(R.id.check_in_layout_day3)
    LinearLayout checkInLayoutDay3;
    @BindView(R.id.check_in_iv_day3)
    ImageView checkInIvDay3;
    @BindView(R.id.check_in_tv_day3)
    TextView checkInTvDay3;
    @BindView(R.id.check_in_layout_day4)
    LinearLayout checkInLayoutDay4;
    @BindView(R.id.check_in_iv_day4)
    ImageView checkInIvDay4;
    @BindView(R.id.check_in_tv_day4)
    TextView checkInTvDay4;
    @BindView(R.id.check_in_layout_day5)
    LinearLayout checkInLayoutDay5;
    @BindView(R.id.check_in_iv_day5)
    ImageView checkInIvDay5;
    @BindView(R.id.check_in_tv_day5)
    TextView checkInTvDay5;
    @BindView(R.id.check_in_layout_day6)
    LinearLayout checkInLayoutDay6;
    @BindView(R.id.check_in_iv_day6)
    ImageView checkInIvDay6;
    @BindView(R.id.check_in_tv_day6)
    TextView checkInTvDay6;
    @BindView(R.id.check_in_layout_day7)
    LinearLayout checkInLayoutDay7;
    @BindView(R.id.check_in_iv_day7)
    ImageView checkInIvDay7;

    @OnClick({R.id.close_btn, R.id.check_in_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.check_in_btn) {
            long todayStart = DateUtil.toMillis(NetworkTimeSync.now());
            // True when the stored tap time falls on today's calendar date; the first tap of a day
            // stores the new time and claims at once.
            boolean tappedToday = DateUtil.format(LocalStore.get("last_show_checkin_date", -1L).longValue(), DateUtil.DATE)
                    .equals(DateUtil.formatNow(DateUtil.DATE));
            if (!tappedToday) {
                LocalStore.put("last_show_checkin_date", todayStart);
                claimReward();
            } else {
                // A later tap on the same day claims again only if neither the dialog-shown flag
                // nor the success flag is set, e.g. after a failed first submission; otherwise it
                // just toasts.
                if (LocalStore.getBoolean("check_in_day_dialog_show") || LocalStore.getBoolean("check_in_day_success")) {
                    ToastUtil.show("今日已签到，请明日再来吧～");
                } else {
                    claimReward();
                }
            }
        }

    }

    /**
     * The 1-based day being claimed; it is set once in setupDays and is not recomputed after a
     * successful claim.
     */
    private int currentDay;

    private void setupDays() {
        // check_in_day counts completed days, so a stored 2 gives currentDay 3.
        currentDay = LocalStore.get("check_in_day", 0) + 1;
        // With currentDay 3, days 1 and 2 get the checked icon and the claimed text, day 3 gets
        // the today style with a coin icon, days 4 to 7 get the future background, and 7 - 3 = 4
        // goes into the countdown text.
        for (int i = 1; i < dayLayouts.length + 1; i++) {
            if (i < currentDay) {
                // 已签到
                dayLayouts[i - 1].setBackground(context.getResources().getDrawable(R.drawable.ic_check_in_tomorrow));
                dayIcons[i - 1].setImageResource(R.drawable.ic_check_in_checked);
                if (i < dayLayouts.length) {
                    dayTexts[i - 1].setText("已领取");
                }
            } else if (i == currentDay) {
                // 今日
                dayLayouts[i - 1].setBackground(context.getResources().getDrawable(R.drawable.ic_check_in_future));
                dayIcons[i - 1].setImageResource(currentDay == 7 ? R.drawable.ic_check_in_box : R.drawable.ic_check_in_coin);
            } else {
                // 未到
                dayLayouts[i - 1].setBackground(context.getResources().getDrawable(R.drawable.ic_check_in_future));
                // Day 7's icon is not set here, so it keeps whatever the layout defines.
                if (i < dayLayouts.length) {
                    dayIcons[i - 1].setImageResource(R.drawable.ic_check_in_coin);
                }
            }
        }
        boxGetDayTv.setText(Html.fromHtml(String.format(context.getString(R.string.check_in), (7 - currentDay))));
    }

    private void claimReward() {
        // The table index is currentDay - 1, so day 1 reads entry 0.
        rewardCoins = CoinRewardTable.rewards[currentDay - 1];

        String taskKey;
        // Level 50 or below uses the s1 key and later gets the doubling award dialog; higher
        // levels use s2, e.g. day 3 at level 60 gives checkin_day3_reward_s2.
        if (IdiomGameState.getIdiomLevel() <= 50) {
            taskKey = "checkin_day" + currentDay + "_reward_s1";
        } else {
            taskKey = "checkin_day" + currentDay + "_reward_s2";
        }
        final String finalTaskKey = taskKey;
        // Shown before the request and hidden first in both callbacks.
        LoadingDialog.show((Activity) context, "正在领取～");
        RestManager.getInstance().submitMission(context, taskKey, rewardCoins,
                new RestManager.SubmitCallback() {
                    @Override
                    public void onSuccess(RecordResponse result) {
                        // Saved so the doubling callback, which runs later from the award dialog,
                        // can send this record id to multiplyReward.
                        LocalStore.put("sp_sign_double_task_id", result.data.record.id);

                        // 领取奖励
                        LoadingDialog.hide();
                        CoinManager.getInstance().insertRecord(result.data.coinDelta, 4);

                        UserStore.updateCoinAndCash(result.data.currentCoin, result.data.currentCash);
                        EventBusHelper.getInstance().post(new CheckInSuccessEvent());

                        // This flag makes a later tap on the same day toast instead of claiming
                        // again.
                        LocalStore.put("check_in_day_success", true);

                        // Reports the day just claimed, read before the counter is incremented on
                        // the next line.
                        Analytics.getInstance().track("checkin_link_task", (LocalStore.get("check_in_day", 0) + 1) + "");
                        LocalStore.put("check_in_day", LocalStore.get("check_in_day", 0) + 1);
                        // If the host is finishing, the reward stays recorded, but no award dialog
                        // is shown and this dialog is not dismissed.
                        boolean isAlive = false;
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (!activity.isFinishing()) {
                                isAlive = true;
                            }
                        }

                        if (isAlive) {
                            if (IdiomGameState.getIdiomLevel() <= 50) {
                                AwardCoinDialog awardCoinDialog = new AwardCoinDialog(context, finalTaskKey, result.data.record.id, null)
                                        .setSuccessIcon(R.drawable.icon_coin_pick_suc)
                                        .setTypeIcon(R.drawable.icon_coin)
                                        .setTypeText(String.valueOf(result.data.coinDelta))
                                        .setDoubleIcon(R.drawable.icon_coin_double);
                                awardCoinDialog.adPlaceId = BytedanceIds.getIdThree();
                                awardCoinDialog.videoTaskId = "c68321dc-ee6f-4a9d-a6fc-ccef3f30b84c";
                                awardCoinDialog.callback = new AwardCoinDialog.AwardCallback() {
                                    @Override
                                    public void onAwardDouble(AwardCoinDialog dialog) {
                                        super.onAwardDouble(dialog);
                                        // Read back from LocalStore rather than from result, so it
                                        // is the id stored by the latest successful claim.
                                        String taskId = LocalStore.get("sp_sign_double_task_id", "");
                                        RestManager.getInstance().multiplyReward(context, finalTaskKey, taskId, new RestManager.MultiplyCallback() {
                                            @Override
                                            public void onSuccess(CoinRewardResponse response) {
                                                super.onSuccess(response);
                                                UserStore.updateCoinAndCash(response.data.currentCoin, response.data.currentCash);
                                                Analytics.getInstance().track("checkin_double", "success");
                                            }

                                            @Override
                                            public void onError(int errno, String message) {
                                                super.onError(errno, message);
                                                Analytics.getInstance().track("checkin_double", "fail" + errno + message);
                                            }
                                        });
                                    }
                                };
                                awardCoinDialog.showAward((Activity) context);
                            } else {
                                // Higher levels get no doubling: the double icon is -1 and no
                                // callback is set.
                                AwardCoinDialog awardCoinDialog = new AwardCoinDialog(context, null)
                                        .setSuccessIcon(R.drawable.icon_coin_pick_suc)
                                        .setTypeIcon(R.drawable.icon_coin)
                                        .setTypeText(String.valueOf(result.data.coinDelta))
                                        .setDoubleIcon(-1);
                                awardCoinDialog.adPlaceId = BytedanceIds.getIdThree();
                                awardCoinDialog.showAward((Activity) context);
                            }
                            // Dismissed only on the live-activity path, after the award dialog is
                            // shown.
                            dismiss();
                        }
                        Analytics.getInstance().track("checkin_task_state", "success");
                    }

                    @Override
                    public void onError(int errno, String message) {
                        LoadingDialog.hide();
                        // For errno -8 the fixed already-checked-in toast is shown and then the
                        // server message as well; for any other code only the server message
                        // appears.
                        if (errno == -8) {
                            ToastUtil.show("今日已签到，请明日再来吧～");
                        }
                        ToastUtil.show(message);
                        Analytics.getInstance().track("checkin_task_state", "fail" + message + errno);
                    }
                });
    }

    @Override
    public void show() {
        super.show();

    }
}
