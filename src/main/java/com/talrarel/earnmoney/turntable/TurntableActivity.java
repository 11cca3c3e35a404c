/*
 * Runs a daily prize-wheel screen: a player spends chances on spins, earns extra chances from
 * watched videos and level milestones, and collects phone fragments and coins. initData builds the
 * eight wheel slots, applies the daily reset, wires the spin button and resumes any running video
 * cooldown. Each spin picks a prize label from the stored spin count, maps it to a slot index,
 * animates the wheel there, and then pays out in onWheelStopped. Chances, fragment totals,
 * claimed-milestone flags and video counts all live in LocalStore, and refreshRewardState and
 * updateChanceText redraw the screen from those stored values.
 */
package com.talrarel.earnmoney.turntable;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrarel.earnmoney.activities.BaseActivity;
import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;
import com.talrarel.earnmoney.view.TimerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserStore;
import com.talrarel.earnmoney.R;
import unnamed.CoinManager;
import unnamed.NetworkTimeSync;
import unnamed.DateUtil;
import unnamed.IdiomGameState;
import unnamed.Lottery;
import unnamed.LocalStore;
import unnamed.PanelData;
import unnamed.RestManager;
import unnamed.RecordResponse;
import unnamed.RewardVideoManager;
import unnamed.ToastUtil;

public class TurntableActivity extends BaseActivity {


    @BindView(R.id.nine_wheel)
    LuckyMonkeyPanelView nineWheel;
    @BindView(R.id.img_exchange_phone)
    ImageView imgExchangePhone;
    @BindView(R.id.img_get_reward_8)
    ImageView imgGetReward8;
    @BindView(R.id.img_get_reward_12)
    ImageView imgGetReward12;
    @BindView(R.id.img_get_reward_15)
    ImageView imgGetReward15;
    @BindView(R.id.img_get_reward_25)
    ImageView imgGetReward25;
    @BindView(R.id.img_get_reward_30)
    ImageView imgGetReward30;
    @BindView(R.id.tv_get_reward_watch_radio)
    TextView tvGetRewardWatchRadio;
    @BindView(R.id.img_get_reward_35)
    ImageView imgGetReward35;
    @BindView(R.id.nine_wheel_go)
    LinearLayout nineWheelGo;
    @BindView(R.id.tv_get_reward_watch_radio_timer)
    TimerTextView watchAwardVideoTimestv;
    @BindView(R.id.tv_chance_time)
    TextView tvChanceTime;
    /**
     * Idiom level, read once in initData and compared against the milestone thresholds (8, 12,
     * 15–20, 25, 30, 35) by the reward handlers.
     */
    int level = 0;
    /**
     * Cached copy of the stored "phone_chip" total, reloaded by refreshRewardState whenever
     * fragments change or the screen resumes.
     */
    float phoneChip = 0;
    @BindView(R.id.tv_all_chip)
    TextView tvAllChip;

    @OnClick(R.id.img_exchange_phone)
    void onExchangePhone() {
        // Only the below-10 case has a branch here; with 10 or more fragments the tap does nothing
        // in this method.
        if (!(phoneChip >= 10.0f)) {
            ToastUtil.show("你的碎片不足，请再接再厉");
        }
    }

    @OnClick(R.id.img_get_reward_8)
    void onImgGetReward8() {
        // Each fixed milestone pays 1.0 fragment once, guarded by a persisted boolean flag. The
        // daily reset in initData never clears these flags, so each milestone can be claimed once
        // in total.
        if (level >= 8) {
            if (!LocalStore.getBoolean("reward_8")) {
                awardPhoneChip(1.0f);
                LocalStore.putBoolean("reward_8", true);
                imgGetReward8.setBackgroundResource(R.drawable.icon_turntable_get);
            } else {
                ToastUtil.show("你已经领取奖励");
            }
        } else {
            ToastUtil.show("你的等级未达到，请去升级！");
        }
    }

    @OnClick(R.id.img_get_reward_12)
        //12
    void onImgGetReward12() {
        if (level >= 12) {
            if (!LocalStore.getBoolean("reward_12")) {
                awardPhoneChip(1.0f);
                LocalStore.putBoolean("reward_12", true);
                imgGetReward12.setImageResource(R.drawable.icon_turntable_get);
            } else {
                ToastUtil.show("你已经领取奖励");
            }
        } else {
            ToastUtil.show("你的等级未达到，请去升级！");
        }

    }

    @OnClick(R.id.img_get_reward_15)
    void onImgGetReward15() {
        // Level 15–20 pays chances instead of fragments, capped at 5 in total by the stored
        // "reward_15_20" counter; once the cap is reached, taps return silently.
        if (LocalStore.getInt("reward_15_20", 0) >= 5) {
            return;
        }
        // Inside the 15–20 band each tap grants exactly one chance and adds one to the counter.
        if (level >= 15 && level <= 20) {

            awardChance(1);
            LocalStore.putInt("reward_15_20", LocalStore.getInt("reward_15_20", 0) + 1);
            return;
        }
        if (level < 15) {
            ToastUtil.show("你的等级未达到，请去升级！");
            return;
        }
        //补偿。
        int remaining = 5 - LocalStore.getInt("reward_15_20", 0);
        awardChance(remaining);
        LocalStore.putInt("reward_15_20", LocalStore.getInt("reward_15_20", 0) + remaining);
    }

    @OnClick(R.id.img_get_reward_25)
    void onImgGetReward25() {
        //25
        if (level >= 25) {
            if (!LocalStore.getBoolean("reward_25")) {
                awardPhoneChip(1.0f);
                LocalStore.putBoolean("reward_25", true);
                imgGetReward25.setImageResource(R.drawable.icon_turntable_get);
            } else {
                ToastUtil.show("你已经领取奖励");
            }
        } else {
            ToastUtil.show("你的等级未达到，请去升级！");
        }

    }

    @OnClick(R.id.img_get_reward_30)
//30
    void onImgGetReward30() {
        if (level >= 30) {
            if (!LocalStore.getBoolean("reward_30")) {
                awardPhoneChip(1.0f);
                LocalStore.putBoolean("reward_30", true);
                imgGetReward30.setImageResource(R.drawable.icon_turntable_get);
            } else {
                ToastUtil.show("你已经领取奖励");
            }
        } else {
            ToastUtil.show("你的等级未达到，请去升级！");
        }

    }

    @OnClick(R.id.img_get_reward_35)
        //35
    void onImgGetReward35() {
        if (level >= 35) {
            if (!LocalStore.getBoolean("reward_35")) {
                awardPhoneChip(1.0f);
                LocalStore.putBoolean("reward_35", true);
                imgGetReward35.setImageResource(R.drawable.icon_turntable_get);
            } else {
                ToastUtil.show("你已经领取奖励");
            }
        } else {
            ToastUtil.show("你的等级未达到，请去升级！");
        }

    }

    @OnClick(R.id.tv_get_reward_watch_radio)
    void ontvGetRewardWatchRadio() {

        // watchVideoTimes is the stored daily video count as last loaded by refreshRewardState; 5
        // videos per day is the limit.
        if (watchVideoTimes < 5) {
            // If no ad is ready, the user gets a toast and a load is started, so a later tap can
            // succeed.
            if (RewardVideoManager.forPlacement("99206161-3780-40dd-a8bd-554cd57f9761").isReady()) {
                RewardVideoManager.forPlacement("99206161-3780-40dd-a8bd-554cd57f9761").show(this, new RewardVideoManager.RewardCallback() {
                    @Override
                    public void onShown() {
                        super.onShown();

                    }

                    @Override
                    public void onClosed() {
                        super.onClosed();
                        // On close, the count and the close time are stored first, so a restart
                        // during the cooldown can resume the timer from this timestamp in
                        // initData.
                        LocalStore.putInt("sp_task_award_video_times", LocalStore.getInt("sp_task_award_video_times", 0) + 1);
                        LocalStore.putLong("sp_task_award_video_timestamp", System.currentTimeMillis());
                        tvGetRewardWatchRadio.setVisibility(View.GONE);
                        watchAwardVideoTimestv.setVisibility(View.VISIBLE);
                        // Cooldown is 300 * 1000 ms, which is 5 minutes. While it runs, the tap
                        // target is hidden and the timer is shown; onVideoCooldownEnd swaps them
                        // back.
                        watchAwardVideoTimestv.startCountDown(300 * 1000, () -> onVideoCooldownEnd(), "");
                        // awardChance calls refreshRewardState, which reloads watchVideoTimes from
                        // the count just stored, so the 5-per-day check above sees the new value.
                        awardChance(1);
                    }

                });
            } else {

                ToastUtil.show("视频还没加载好，请稍后再来~");
                RewardVideoManager.forPlacement("99206161-3780-40dd-a8bd-554cd57f9761").load(this, RewardVideoManager.RewardScene.VideoTask);
            }
        } else {
            ToastUtil.show("今日看视频任务已完成，明天再来吧~");
        }


    }

    /**
     * Shows the award dialog and adds chip to the stored fragment total, then redraws. Amounts are
     * floats, so wheel payouts of 0.1, 0.5, 1.0 and 3.0 add up in that type.
     */
    private void awardPhoneChip(float chip) {
        AwardCoinDialog dialog = new AwardCoinDialog(this, null);
        dialog.setSuccessIcon(R.drawable.icon_coin_pick_suc);
        dialog.setTypeText("获得*" + chip + "手机碎片");
        dialog.adPlaceId = "18dce77f-35e7-4436-8a3d-f371d699016e";
        dialog.showAward(this);
        LocalStore.putFloat("phone_chip", LocalStore.getFloat("phone_chip") + chip);
        refreshRewardState();
    }

    /**
     * Redraws state from LocalStore: the fragment total, each claimed milestone as a non-clickable
     * "got" image, and the video tap target once the daily limit is reached. The 15–20 button is
     * not handled here because it has no single claimed flag.
     */
    private void refreshRewardState() {
        phoneChip = LocalStore.getFloat("phone_chip");
        tvAllChip.setText("P30手机碎片*" + phoneChip);
        if (LocalStore.getBoolean("reward_8")) {
            imgGetReward8.setImageResource(R.drawable.icon_turntable_get);
            imgGetReward8.setClickable(false);
        }

        if (LocalStore.getBoolean("reward_12")) {
            imgGetReward12.setImageResource(R.drawable.icon_turntable_get);
            imgGetReward12.setClickable(false);
        }

        if (LocalStore.getBoolean("reward_25")) {
            imgGetReward25.setImageResource(R.drawable.icon_turntable_get);
            imgGetReward25.setClickable(false);
        }

        if (LocalStore.getBoolean("reward_30")) {
            imgGetReward30.setImageResource(R.drawable.icon_turntable_get);
            imgGetReward30.setClickable(false);
        }

        if (LocalStore.getBoolean("reward_35")) {
            imgGetReward35.setImageResource(R.drawable.icon_turntable_get);
            imgGetReward35.setClickable(false);
        }

        // Reloading the video count here keeps the field in step with the store after every award,
        // resume and daily reset.
        watchVideoTimes = LocalStore.getInt("sp_task_award_video_times", 0);
        if (watchVideoTimes >= 5) {
            tvGetRewardWatchRadio.setVisibility(View.VISIBLE);
            watchAwardVideoTimestv.setVisibility(View.GONE);
            tvGetRewardWatchRadio.setBackgroundResource(R.drawable.icon_turntable_get);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading stored state on resume picks up changes made while the activity was in the
        // background.
        refreshRewardState();
        updateChanceText();

    }

    /**
     * Grants count spin chances. When the key is absent, the stored value defaults to 2 before
     * count is added; for example, a first award of 1 stores 3.
     */
    final void awardChance(int count) {
        AwardCoinDialog dialog = new AwardCoinDialog(this, null);
        dialog.setSuccessIcon(R.drawable.icon_coin_pick_suc);
        dialog.setTypeText("获得*" + count + "次抽奖机会");
        dialog.adPlaceId = "18dce77f-35e7-4436-8a3d-f371d699016e";
        dialog.showAward(this);
        refreshRewardState();

        LocalStore.putInt("turntable_chance", LocalStore.getInt("turntable_chance", 2) + count);
        updateChanceText();
    }

    /**
     * The null checks cover a countdown that finishes after the view bindings have been cleared.
     */
    private void onVideoCooldownEnd() {
        if (tvGetRewardWatchRadio != null) {
            tvGetRewardWatchRadio.setVisibility(View.VISIBLE);
        }
        if (watchAwardVideoTimestv != null) {
            watchAwardVideoTimestv.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_turntable;
    }

    /**
     * The initialisation order matters: the wheel data is set before spins are possible, and the
     * daily reset runs before the chance text is first drawn.
     */
    @Override
    public final void initData() {
        super.initData();
        // Maps a prize label to its wheel slot; the indices must match the positions in wheelItems
        // below, because spinTo and onWheelStopped both work with slot indices.
        chipIndexMap = new HashMap<>();
        chipIndexMap.put(Lottery.Prize.HW_CHIP_01.label, 0);
        chipIndexMap.put(Lottery.Prize.HW_CHIP_05.label, 1);
        chipIndexMap.put(Lottery.Prize.HW_CHIP_1.label, 2);
        chipIndexMap.put(Lottery.Prize.HW_PHONE.label, 3);
        chipIndexMap.put(Lottery.Prize.COIN.label, 4);
        chipIndexMap.put(Lottery.Prize.LOTTERY_2.label, 5);
        chipIndexMap.put(Lottery.Prize.THANKS.label, 6);
        chipIndexMap.put(Lottery.Prize.HW_CHIP_3.label, 7);
        // Slot order 0–7 here defines what each index in onWheelStopped pays out.
        wheelItems = new ArrayList<>();
        wheelItems.add(new PanelData("0", Lottery.Prize.HW_CHIP_01.label, R.drawable.icon_phone_chip));
        wheelItems.add(new PanelData("1", Lottery.Prize.HW_CHIP_05.label, R.drawable.icon_phone_chip));
        wheelItems.add(new PanelData("2", Lottery.Prize.HW_CHIP_1.label, R.drawable.icon_phone_chip));
        wheelItems.add(new PanelData("3", Lottery.Prize.HW_PHONE.label, R.drawable.icon_phone_all));
        wheelItems.add(new PanelData("4", Lottery.Prize.COIN.label, R.drawable.icon_get_coin));
        wheelItems.add(new PanelData("5", Lottery.Prize.LOTTERY_2.label, R.drawable.icon_get_chance));
        wheelItems.add(new PanelData("6", Lottery.Prize.THANKS.label, R.drawable.icon_get_thanks));
        wheelItems.add(new PanelData("7", Lottery.Prize.HW_CHIP_3.label, R.drawable.icon_phone_chip));
        nineWheel.setData(wheelItems);
        //打开就去加载广告
        RewardVideoManager.forPlacement("99206161-3780-40dd-a8bd-554cd57f9761").load(this, RewardVideoManager.RewardScene.VideoTask);
        // The level is read only here, so a level gained elsewhere while this activity stays alive
        // is not seen until initData runs again.
        level = IdiomGameState.getIdiomLevel();
        // Day rollover. A different formatted date from the wheel's own stored day means a new
        // day, which resets the chances to 2 and the video count to 0.
        long today = DateUtil.toMillis(NetworkTimeSync.now());
        // The date is stored as millis and compared as a formatted DATE string. When the key has
        // never been written, it defaults to -1L.
        String old = DateUtil.format(LocalStore.getLong("last_enter_turntable_date", -1L), DateUtil.DATE);
        String now = DateUtil.formatNow(DateUtil.DATE);

        if (!old.equals(now)) {
            LocalStore.putLong("last_enter_turntable_date", today);
            LocalStore.putInt("turntable_chance", 2);
            LocalStore.putInt("sp_task_award_video_times", 0);

        }

        updateChanceText();
        nineWheelGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing chance key counts as 2 here, matching the daily default.
                if (LocalStore.getInt("turntable_chance", 2) > 0) {

                    // The button stays disabled until onWheelStopped, so a second spin cannot
                    // start while the wheel is turning.
                    if (nineWheelGo != null) {

                        //禁用按钮
                        nineWheelGo.setClickable(false);
                    }
                    // Each spin uses one chance.
                    LocalStore.putInt("turntable_chance", LocalStore.getInt("turntable_chance", 2) - 1);
                    // The chance is spent before the wheel turns and is not given back if the spin
                    // is interrupted.
                    updateChanceText();
                    //落到哪个
                    List<Integer> chip1Times = Arrays.asList(Lottery.CHIP_1_TIMES);
                    List<Integer> chip05Times = Arrays.asList(Lottery.CHIP_05_TIMES);
                    List<Integer> chip01Times = Arrays.asList(Lottery.CHIP_01_TIMES);
                    List<Integer> chanceTimes = Arrays.asList(Lottery.CHANCE_TIMES);
                    List<Integer> coinTimes = Arrays.asList(Lottery.COIN_TIMES);
                    // lotteryTimes is the stored spin counter (default 1). The prize is fixed by
                    // which Lottery schedule array contains it, not by chance.
                    int lotteryTimes = LocalStore.getInt("lottery_times_key", 1);
                    final String itemKey;
                    String drawnKey = Lottery.Prize.THANKS.label;
                    // The schedules are checked in priority order: 1.0 fragment, 0.5, 0.1, extra
                    // chances, then coins. A spin number found in none of them lands on THANKS.
                    if (chip1Times.contains(lotteryTimes)) {
                        drawnKey = Lottery.Prize.HW_CHIP_1.label;
                    } else if (chip05Times.contains(lotteryTimes)) {
                        drawnKey = Lottery.Prize.HW_CHIP_05.label;
                    } else if (chip01Times.contains(lotteryTimes)) {
                        drawnKey = Lottery.Prize.HW_CHIP_01.label;
                    } else if (chanceTimes.contains(lotteryTimes)) {
                        drawnKey = Lottery.Prize.LOTTERY_2.label;
                    } else if (coinTimes.contains(lotteryTimes)) {
                        drawnKey = Lottery.Prize.COIN.label;
                    }

                    // When Lottery.hasEnoughChips reports true for the drawn prize, the spin is
                    // turned into THANKS.
                    if (Lottery.hasEnoughChips(drawnKey)) {
                        itemKey = Lottery.Prize.THANKS.label;
                    } else {
                        itemKey = drawnKey;
                    }
                    int stopIndex = 0;
                    try {
                        // The label is looked up as an index; unboxing throws for a label not in
                        // the map, which sends control to the catch.
                        stopIndex = chipIndexMap.get(itemKey);
                    } catch (Exception e) {
                        stopIndex = chipIndexMap.get(Lottery.Prize.THANKS);
                    }

                    int finalStopIndex = stopIndex;

                    // The prize is paid only in the callback after the animation stops.
                    // finalStopIndex exists because the lambda needs an effectively final copy.
                    nineWheel.spinTo(stopIndex, () -> onWheelStopped(finalStopIndex, itemKey));
                } else {

                    ToastUtil.show("转盘次数已经用完，请明天再来！");
                }
            }

        });
        // If the video count is still under 5 and less than 5 minutes have passed since the last
        // video closed, the countdown restarts with the time that remains.
        if (LocalStore.getInt("sp_task_award_video_times", 0) < 5) {
            Long startTime = LocalStore.getLong("sp_task_award_video_timestamp", 0L);
            Long currentTime = System.currentTimeMillis();
            long difference = currentTime - startTime;
            // For example, a video closed 120000 ms ago gives a countdown of 180000 ms. A
            // never-set timestamp of 0 gives a huge difference, so no timer appears.
            if (difference < 300 * 1000) {
                tvGetRewardWatchRadio.setVisibility(View.GONE);
                watchAwardVideoTimestv.setVisibility(View.VISIBLE);
                watchAwardVideoTimestv.startCountDown(300 * 1000 - difference, () -> onVideoCooldownEndTimer(), "");
            }

        }
        refreshRewardState();


    }

    /**
     * The chance text reads the key with default 0, so before any write it shows 0, even though
     * the spin path treats a missing key as 2.
     */
    private void updateChanceText() {
        chanceCount = LocalStore.getInt("turntable_chance", 0);
        tvChanceTime.setText("当前剩余" + chanceCount + "次");
    }

    int chanceCount;
    /**
     * Built in initData; used only by the spin listener to turn a prize label into a slot index.
     */
    private Map<String, Integer> chipIndexMap;
    private ArrayList<PanelData> wheelItems;

    private void onVideoCooldownEndTimer() {
        if (tvGetRewardWatchRadio != null) {
            tvGetRewardWatchRadio.setVisibility(View.VISIBLE);
        }
        if (watchAwardVideoTimestv != null) {
            watchAwardVideoTimestv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the wheel animation ends. It re-enables the button, updates the Lottery counters,
     * and then pays out according to the slot index.
     */
    private void onWheelStopped(int stopIndex, String itemKey) {


        if (nineWheelGo != null) {
            nineWheelGo.setClickable(true);
        }
        // Lottery.incrementTimes runs once per finished spin.
        Lottery.incrementTimes();

        Log.e("LSH", "stopIndex:" + stopIndex);

        Lottery.increment(itemKey);
        // Slots 0, 1, 2 and 7 pay 0.1, 0.5, 1.0 and 3.0 fragments. Slot 3 pays nothing here. Slot
        // 4 asks the server for coins, and slot 5 pays two chances.
        if (stopIndex == 0) {
            awardPhoneChip(0.1f);
        } else if (stopIndex == 1) {
            awardPhoneChip(0.5f);
        } else if (stopIndex == 2) {
            awardPhoneChip(1.0f);
        } else if (stopIndex == 3) {
            // phone slot: nothing is awarded here
        } else if (stopIndex == 4) {
            //金币
            int coinReward = 1888;
            // The coin amount saved locally is the one the server returns, while the dialog shows
            // coinReward. On error no dialog appears.
            RestManager.getInstance().submitMission(this, "phone_spinner_coin_reward", coinReward, new RestManager.SubmitCallback() {
                @Override
                public void onSuccess(RecordResponse rewardResult) {
                    super.onSuccess(rewardResult);
                    //本地保存
                    CoinManager.getInstance().insertRecord(rewardResult.data.coinDelta, 601);
                    //调用统计
                    UserStore.updateCoinAndCash(rewardResult.data.currentCoin, rewardResult.data.currentCash);
                    // The dialog is built inside the success callback, so nothing is shown until
                    // the server answers.
                    AwardCoinDialog dialog = new AwardCoinDialog(TurntableActivity.this, null);
                    dialog.setSuccessIcon(R.drawable.icon_coin_pick_suc);
                    dialog.setTypeIcon(R.drawable.icon_coin);
                    dialog.setTypeText(String.valueOf(coinReward));
                    dialog.adPlaceId = "18dce77f-35e7-4436-8a3d-f371d699016e";
                    dialog.showAward(TurntableActivity.this);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });


        } else if (stopIndex == 5) {
            // Pays two extra spins through awardChance, which also shows its own dialog.
            awardChance(2);
        } else if (stopIndex == 7) {
            awardPhoneChip(3.0f);

        }
        // every other slot gets the thanks dialog
        if (stopIndex == 0 || stopIndex == 1 || stopIndex == 2 || stopIndex == 3 || stopIndex == 4 || stopIndex == 5 || stopIndex == 7) {
            // The slots listed here have already shown their own dialog or, for slot 3, none; only
            // slot 6 and any other index fall through to the thanks dialog.
            return;
        }
        AwardCoinDialog dialog = new AwardCoinDialog(this, null);
        dialog.setSuccessIcon(R.drawable.icon_coin_pick_suc);
        dialog.setTypeText("谢谢参与！");
        dialog.adPlaceId = "18dce77f-35e7-4436-8a3d-f371d699016e";
        dialog.showAward(this);

    }

    /**
     * Daily video count cache; refreshRewardState writes it and ontvGetRewardWatchRadio reads it.
     */
    int watchVideoTimes;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views must exist by then; initData
        // dereferences nineWheel and the other bound fields.
        ButterKnife.bind(this);
    }
}
