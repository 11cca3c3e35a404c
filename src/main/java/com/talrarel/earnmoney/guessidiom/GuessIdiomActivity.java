/*
 * Builds a question from IdiomRepository and puts it on the board; the board then reports each
 * completed answer to checkAnswer. checkAnswer runs a three-link EventChainRelay. The first link
 * judges the answer and shows either the success screen (with any level reward) or the fail
 * dialog. The second link raises an upgrade flag and shows the unlock dialog for marker types
 * above 10. The third link spends one stamina point, then either clears the answer for a retry or
 * loads the next question. Dialog callbacks set retryRequested and skipPending before the third
 * link reads them, and startEndTimer resets the daily counters when the day rolls over.
 */
package com.talrarel.earnmoney.guessidiom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrarel.earnmoney.R2;
import com.talrarel.earnmoney.activities.BaseActivity;
import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;
import com.talrarel.earnmoney.guessidiom.dialog.GuessIdiomFailDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomNextLevelDialog;
import com.talrarel.earnmoney.guessidiom.dialog.IdiomUnlockDialog;
import com.talrarel.earnmoney.guessidiom.dialog.PSDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppContextHolder;
import com.talrarel.earnmoney.R;
import unnamed.BytedanceIds;
import unnamed.CarLevelHelper;
import unnamed.HouseLevelHelper;
import unnamed.IdiomGameState;
import unnamed.IdiomPsUpdater;
import unnamed.PetPsTimer;
import unnamed.TreeCoinTimer;
import unnamed.CoinManager;
import unnamed.IdiomRepository;
import unnamed.GuessAdapter;
import unnamed.EventChain;
import unnamed.EventChainRelay;
import unnamed.Marker;
import unnamed.MarkerTable;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.RewardVideoManager;
import unnamed.SoundHelper;
import unnamed.RecordResponse;
import unnamed.RestManager;
import unnamed.UserStore;
import unnamed.Analytics;
import unnamed.DateUtil;
import unnamed.NetworkTimeSync;
import unnamed.LocalStore;
import unnamed.NoviceGiftPackManager;
import unnamed.ToastUtil;
import unnamed.AnimationHelper;
import unnamed.LoadingDialog;

/**
 * Question screen: shows a guessing board, checks answers, and steps a three-link event chain for
 * rewards, unlocks and stamina (ps) charging. Progress is kept in LocalStore under
 * "idiom_correct_times".
 */
public class GuessIdiomActivity extends BaseActivity {

    /**
     * Stays invisible during the three-second countdown on the success screen. Each correct answer
     * rebinds its click listener to that answer's chain.
     */
    @BindView(R2.id.btn_next_idiom)
    ImageView btnNextIdiom;

    /**
     * Shows the whole seconds left before the next button appears, and is hidden when the
     * countdown ends.
     */
    @BindView(R2.id.count_down_time_tv)
    TextView closeTimeTv;

    @BindView(R2.id.tv_level_up_first)
    TextView tvLevelUpFirst;

    @BindView(R2.id.tv_level_up_second)
    TextView tvLevelUpSecond;

    @BindView(R2.id.iv_level_up_first)
    ImageView ivLevelUpFirst;

    @BindView(R2.id.iv_level_up_second)
    ImageView ivLevelUpSecond;

    @BindView(R2.id.tv_level_up_info)
    TextView tvLevelUpInfo;

    @BindView(R2.id.guess_idiom_layout)
    View guessIdiomLayout;

    @BindView(R2.id.guess_idiom_success_root)
    View guessIdiomSuccessLayout;

    @BindView(R2.id.tv_first_idiom)
    TextView tvFirstIdiom;

    @BindView(R2.id.tv_second_idiom)
    TextView tvSecondIdiom;

    @BindView(R2.id.iv_home)
    ImageView ivHome;

    @BindView(R2.id.iv_help_me)
    ImageView ivHelpMe;

    @BindView(R2.id.tv_idiom_times)
    TextView tvIdiomTimes;

    /**
     * Set when the fail dialog's bottom choice is picked. The third link reads it and clears the
     * typed answer instead of loading a new question. The next button and a marker dispatch with
     * no reward clear it again.
     */
    private boolean retryRequested = false;
    /**
     * Set when the fail dialog's reward video pays out. The third link uses it once: it clears the
     * flag and loads a new question without taking stamina.
     */
    private boolean skipPending = false;

    @BindView(R2.id.guessIdiomView)
    GuessIdiomView guessIdiomView;

    /**
     * Only written and read inside the first chain link, right after the answer is compared.
     */
    private boolean lastAnswerCorrect;

    private SoundPool soundPool;
    /**
     * Expected answer text passed to the board. The fallback question sets it to a single
     * character, so it is not always a whole idiom.
     */
    private String currentIdiom = "";

    /**
     * Pair of texts shown on the board and again on the success screen. The success screen fills
     * them only when the list has exactly two entries.
     */
    private List<String> idioms;


    /**
     * Launcher that adds no extras, so the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuessIdiomActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_guess_idiom;
    }

    /**
     * Replaces the stored intent so that later getIntent calls see the newest one rather than the
     * launching one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSetup() {

    }

    @Override
    public final void initView() {

        AnimationHelper.addPressAnimation(ivHome);
        AnimationHelper.addPressAnimation(ivHelpMe);


        // Loads the bonus sound that showNextLevelDialog plays on a level-up.
        soundPool = SoundHelper.loadSound(this, R.raw.bonus);


        guessIdiomLayout.setVisibility(View.VISIBLE);
        guessIdiomSuccessLayout.setVisibility(View.GONE);

        ivHome.setOnClickListener(v -> onHomeClick(v));
        // The help button stays hidden until the reward video for its placement reports a
        // successful load. Until then a tap cannot reach onHelpClick.
        ivHelpMe.setVisibility(View.INVISIBLE);
        RewardVideoManager.forPlacement(BytedanceIds.getIdFive()).loadWithCallback(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask, new RewardVideoManager.LoadCallback() {
            @Override
            public void onAvailable() {

            }

            @Override
            public void onLoadSuccess() {
                ivHelpMe.setVisibility(View.VISIBLE);
            }
        });
        ivHelpMe.setOnClickListener(v -> onHelpClick(v));

        // The stored count is the number of correct answers so far, so the label shows the next
        // question: with 0 stored it reads question 1.
        tvIdiomTimes.setText("第 " + (LocalStore.getInt("idiom_correct_times", 0) + 1) + " 题");
        // The board calls back with the player's answer and the expected text once the answer
        // slots are filled.
        guessIdiomView.setListener((answer, expected) -> checkAnswer(answer, expected));
        refreshQuestion();
    }

    private void onHomeClick(View v) {
        Analytics.getInstance().track("Q_back_to_index_times");
        finish();
    }

    /**
     * Static, so the 500 ms debounce is shared by every instance of this screen. The initial -1
     * lets the first tap through.
     */
    private static long lastClickTime = -1L;

    /**
     * Called by the board for a completed answer; expected is the expected text. Taps within 500
     * ms of the previous one are dropped. The timestamp is updated even for dropped taps, so
     * steady rapid tapping keeps being ignored.
     */
    private void checkAnswer(String answer, String expected) {
        Analytics.getInstance().track("Idiom_Play");
        long nowTime = System.currentTimeMillis();
        boolean tooSoon = nowTime - lastClickTime <= 500;
        lastClickTime = nowTime;
        if (tooSoon) return;
        // The answer is filled in and the loading dialog shown only while stamina is positive. The
        // chain below runs in every case, and its first link hides the loading dialog.
        if (IdiomGameState.getCurrentPs() > 0) {
            fillAnswer(answer);
            LoadingDialog.show(this, "加载中");
            Map<String, String> param = new HashMap<>();
            if (TextUtils.equals(answer, expected)) {
                param.put("from", "答题成功");
            } else {
                param.put("from", "答题失败");
            }
        }

        // Links run in order, each passing on through its next field. The relay is started with 1,
        // which reaches the first link as args[0]; on a wrong answer that 1 is forwarded
        // unchanged.
        new EventChainRelay().append(new EventChain(){
            @Override
            public void dispatch(Object... args) {
                LoadingDialog.hide();
                if (TextUtils.equals(answer, expected)) {
                    lastAnswerCorrect = true;
                } else {
                    lastAnswerCorrect = false;
                }
                if (lastAnswerCorrect) {
                    Analytics.getInstance().track("Q_answer_times", "right");

                    // Read before the increment below, so correctTimes + 1 is this answer's number
                    // in the run.
                    int correctTimes = LocalStore.getInt("idiom_correct_times", 0);
                    int nextLevel = 0;
                    int reward = 0;
                    // The code treats bounds[0] as the nearest marker at or after this answer's
                    // number, and bounds[1] as the marker after that.
                    Marker[] bounds = MarkerTable.findBounds(correctTimes + 1);
                    if ((correctTimes + 1) == bounds[0].position) {
                        // Hit a level marker
                        switch (bounds[0].type) {
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14: {
                                // Inverts the triangular numbers n(n-1)/2. Position 10 gives
                                // sqrt(81) = 9, and (9 + 1) / 2 = 5. Position 6 gives 4. A
                                // position between them, such as 7, truncates to 4.
                                nextLevel = (int) ((Math.sqrt(bounds[0].position * 8 + 1) + 1) / 2);
                                IdiomGameState.setIdiomLevel(nextLevel);
                                if (IdiomGameState.getIdiomLevel() == 5) {
                                    NoviceGiftPackManager.showNoviceGiftPack(GuessIdiomActivity.this, null);
                                }
                                // Stays 0 for marker types 20 to 23 and for answers that miss a
                                // marker, so only a level marker can open the red bag dialog.
                                reward = IdiomGameState.getRewardForLevel(nextLevel);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // Show success layout
                    if (GuessIdiomActivity.this.isActive()) {
                        adContainer.removeAllViews();
                        // Posted so the banner is requested after the container has been emptied
                        // on this pass.
                        adContainer.post(() -> loadAdBanner());
                        guessIdiomLayout.setVisibility(View.GONE);
                        guessIdiomSuccessLayout.setVisibility(View.VISIBLE);


                        if (idioms != null && idioms.size() == 2) {
                            tvFirstIdiom.setText(idioms.get(0));
                            tvSecondIdiom.setText(idioms.get(1));
                        }
                        // The hint counts questions to the nearest marker. It switches to the
                        // following marker when this answer lands exactly on the nearest one.
                        StringBuilder sb = new StringBuilder("再玩 ");
                        if (bounds != null && bounds.length == 2) {
                            tvLevelUpFirst.setText(bounds[0].position + "关");
                            tvLevelUpSecond.setText(bounds[1].position + "关");
                            // Example: correctTimes 4 with the nearest marker at 6 gives 6 - 4 - 1
                            // = 1 question left. If correctTimes + 1 equals the marker position,
                            // this is 0 and the second marker is counted instead.
                            int questionsLeft = (bounds[0].position - correctTimes - 1);
                            if (questionsLeft == 0) {
                                int questionsLeftToSecond = bounds[1].position - correctTimes - 1;
                                sb.append(questionsLeftToSecond);
                                // 后面一个
                                switch (bounds[1].type) {
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                        sb.append("关 即可获得升级红包");
                                        break;
                                    case 20:
                                        sb.append("关 即可解锁新摇钱树");
                                        break;
                                    case 21:
                                        sb.append("关 即可解锁新宠物");
                                        break;
                                    case 22:
                                        sb.append("关 即可解锁新房子");
                                        break;
                                    case 23:
                                        sb.append("关 即可解锁新车子");
                                        break;
                                }
                            } else {
                                sb.append(questionsLeft);
                                // 第一个
                                switch (bounds[0].type) {
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                        sb.append("关 即可获得升级红包");
                                        break;
                                    case 20:
                                        sb.append("关 即可解锁新摇钱树");
                                        break;
                                    case 21:
                                        sb.append("关 即可解锁新宠物");
                                        break;
                                    case 22:
                                        sb.append("关 即可解锁新房子");
                                        break;
                                    case 23:
                                        sb.append("关 即可解锁新车子");
                                        break;
                                }
                            }
                            // 第一个
                            switch (bounds[0].type) {
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                    ivLevelUpFirst.setImageResource(R.drawable.icon_red_bag);
                                    break;
                                case 20: {
                                    int levelToIndex = TreeCoinTimer.levelToIndex(bounds[0].position);
                                    int icon = TreeCoinTimer.getTreeLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpFirst.setImageResource(icon);
                                    break;
                                }
                                case 21: {
                                    int levelToIndex = PetPsTimer.levelToIndex(bounds[0].position);
                                    int icon = PetPsTimer.getPetLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpFirst.setImageResource(icon);
                                    break;
                                }
                                case 22: {
                                    int levelToIndex = HouseLevelHelper.levelToIndex(bounds[0].position);
                                    int icon = HouseLevelHelper.getHouseLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpFirst.setImageResource(icon);
                                    break;
                                }
                                case 23: {
                                    int levelToIndex = CarLevelHelper.levelToIndex(bounds[0].position);
                                    int icon = CarLevelHelper.getCarLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpFirst.setImageResource(icon);
                                    break;
                                }
                            }
                            // 第二个
                            switch (bounds[1].type) {
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                    ivLevelUpSecond.setImageResource(R.drawable.icon_red_bag);
                                    break;
                                case 20: {
                                    int levelToIndex = TreeCoinTimer.levelToIndex(bounds[1].position);
                                    int icon = TreeCoinTimer.getTreeLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpSecond.setImageResource(icon);
                                    break;
                                }
                                case 21: {
                                    int levelToIndex = PetPsTimer.levelToIndex(bounds[1].position);
                                    int icon = PetPsTimer.getPetLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpSecond.setImageResource(icon);
                                    break;
                                }
                                case 22: {
                                    int levelToIndex = HouseLevelHelper.levelToIndex(bounds[1].position);
                                    int icon = HouseLevelHelper.getHouseLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpSecond.setImageResource(icon);
                                    break;
                                }
                                case 23: {
                                    int levelToIndex = CarLevelHelper.levelToIndex(bounds[1].position);
                                    int icon = CarLevelHelper.getCarLevelIconRes(GuessIdiomActivity.this, levelToIndex);
                                    ivLevelUpSecond.setImageResource(icon);
                                    break;
                                }
                            }
                            tvLevelUpInfo.setText(sb.toString());
                        }

                        closeTimeTv.setVisibility(View.VISIBLE);
                        btnNextIdiom.clearAnimation();
                        btnNextIdiom.setVisibility(View.INVISIBLE);
                        // Ticks once a second for three seconds. onFinish hides the countdown and
                        // reveals the next button, with null checks because it can fire late.
                        closeCountDown = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onFinish() {
                                try {
                                    if (closeTimeTv != null)
                                        closeTimeTv.setVisibility(View.GONE);
                                    if (btnNextIdiom != null)
                                        btnNextIdiom.setVisibility(View.VISIBLE);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division floors the value, so 2,999 ms shows 2.
                                long remain = millisUntilFinished / 1000;
                                if (closeTimeTv != null) {
                                    closeTimeTv.setText(String.valueOf(remain));
                                }
                            }
                        };
                        closeCountDown.start();


                        // The else branch passes effect type 0, which the second link treats as no
                        // upgrade. Here reward is only set when the marker was hit, so that branch
                        // only runs if the condition changes.
                        if (reward > 0) {
                            if (correctTimes + 1 == bounds[0].position) {
                                showNextLevelDialog(next, reward, nextLevel, bounds[0].type);
                            } else {
                                showNextLevelDialog(next, reward, nextLevel, 0);
                            }
                        } else if (correctTimes + 1 == bounds[0].position) {
                            if (next != null) {
                                retryRequested = false;
                                next.dispatch(bounds[0].type);
                            }
                        }
                        if (btnNextIdiom != null) {
                            // Without a marker dispatch, the chain only moves on when the player
                            // taps the next button, which sends 0.
                            btnNextIdiom.setOnClickListener(v -> onNextIdiomClick(next, v));
                        }
                    }

                    // Re-read from the store and incremented here, after all UI work, so the
                    // success screen and the markers above see the count from before this answer.
                    int savedCorrect = LocalStore.getInt("idiom_correct_times", 0);
                    LocalStore.putInt("idiom_correct_times", savedCorrect + 1);
                    if (savedCorrect + 1 == 5) {
                        NoviceGiftPackManager.showNoviceGiftPack(GuessIdiomActivity.this, null);
                    }
                } else {
                    Analytics.getInstance().track("Q_answer_times", "wrong");
                    if (!GuessIdiomActivity.this.isActive()) return;
                    {
                        // The fail dialog reports the player's choice. Its reward listener covers
                        // the video path, where skipPending makes the third link skip the stamina
                        // charge.
                        GuessIdiomFailDialog dlg = new GuessIdiomFailDialog(GuessIdiomActivity.this, s -> onFailChoice(args, s));
                        dlg.placementId = BytedanceIds.getIdFive();
                        dlg.setTopImageRes(R.drawable.ic_guess_fail)
                                .setAboveImageRes(R.drawable.ic_guess_fail_skip)
                                .setBottomImageRes(R.drawable.ic_guess_fail_try_again);
                        dlg.rewardListener = new GuessIdiomFailDialog.RewardListener() {
                            @Override
                            public void onReward() {
                                skipPending = true;
                            }
                        };
                        dlg.setContentText("  诶呀！ \n答错了…").showDialog();
                    }
                }
            }

            // Forwards the original args (the initial 1) to the second link, which passes any
            // value of 10 or less straight on to the third.
            private void onFailChoice(Object[] args, String choice) {
                if ("KEY_BOTTOM".equals(choice)) {
                    retryRequested = true;
                    Analytics.getInstance().track("Q_wrong_choice_times", "重答");
                }
                if ("KEY_ABOVE".equals(choice)) {
                    Analytics.getInstance().track("Q_wrong_choice_times", "跳过");
                }
                next.dispatch(args);
            }
        }).append(new EventChain() {
            @Override
            public void dispatch(Object... args) {
                // Values that arrive here are 0 from the next button or an unlock choice, 1 from a
                // wrong answer, or a marker type from the first link or the red bag flow.
                int markerType = (int)args[0];
                // Type 10 is a level marker with no upgrade flag, so it passes straight through to
                // the third link, just like 0 and 1.
                if (markerType <= 10) {
                    next.dispatch(args);
                    return;
                }
                // Each level type 11 to 14 shares a flag with one unlock type 20 to 23. It also
                // stores a decoration index from 1 to 4 under the same key each time, so the last
                // upgrade wins.
                switch (markerType) {
                    case 11:
                    case 20: {
                        LocalStore.putBoolean("tree_upgrade", true);
                        LocalStore.putInt("key_cur_level_up_decoration", 1);
                        break;
                    }
                    case 12:
                    case 21: {
                        LocalStore.putBoolean("pet_upgrade", true);
                        LocalStore.putInt("key_cur_level_up_decoration", 2);
                        break;
                    }
                    case 13:
                    case 22: {
                        LocalStore.putBoolean("house_upgrade", true);
                        LocalStore.putInt("key_cur_level_up_decoration", 3);
                        break;
                    }
                    case 14:
                    case 23: {
                        LocalStore.putBoolean("car_upgrade", true);
                        LocalStore.putInt("key_cur_level_up_decoration", 4);
                        break;
                    }
                    // A type above 10 that matches no case raises no flag but still opens the
                    // unlock dialog.
                    default:
                        break;
                }
                // Unlock dialog
                IdiomUnlockDialog dlg = new IdiomUnlockDialog(GuessIdiomActivity.this, choice -> handleUnlockChoice(next, choice));
                dlg.show();
            }
        }).append(new EventChain() {
            @Override
            public void dispatch(Object... args) {
                if (skipPending) {
                    skipPending = false;
                } else {
                    // With no stamina the chain stops here: the PSDialog is offered and the
                    // current question stays on the board, with no charge.
                    if (IdiomGameState.getCurrentPs() <= 0) {
                        if (isActive()) {
                            Analytics.getInstance().track("state_outof_sp");
                            new PSDialog(GuessIdiomActivity.this, GuessIdiomActivity::addPsIfRewarded).show();
                        }
                        return;
                    }
                    // Stamina is spent when leaving a question, whether it was answered right or
                    // wrong.
                    IdiomPsUpdater.addCurrentPs(-1);
                    // A retry keeps the same question and only blanks the answer slots.
                    if (retryRequested) {
                        fillAnswer("");
                        return;
                    }
                }
                refreshQuestion();
            }
        }).dispatch(1);
    }

    /**
     * A completed or closed help video skips to a new question without going through the chain, so
     * no stamina is spent and the correct count is not raised.
     */
    private void onHelpClick(View v) {
        boolean show = RewardVideoManager.forPlacement(BytedanceIds.getIdFive()).show(this, new RewardVideoManager.RewardCallback() {
            @Override
            public void onShown() {
                super.onShown();
            }

            @Override
            public void onClosed() {
                super.onClosed();
                refreshQuestion();
            }
        });
        if (!show) {
            ToastUtil.show(getString(R.string.dialog_content_video_not_ready));
        }
        // Counted on every tap, even when the video is not ready and only the toast is shown.
        Analytics.getInstance().track("Q_help_skip_times");
    }

    private void handleUnlockChoice(EventChain next, String choice) {
        switch (choice) {
            case "KEY_ABOVE": {
                Analytics.getInstance().track("Q_things_update_choice_times", "继续答");
                // Sends 0, which the third link ignores, so the answer is charged one stamina
                // point and a new question loads.
                next.dispatch(0);
                break;
            }
            case "KEY_BOTTOM": {
                Analytics.getInstance().track("Q_things_update_choice_times", "去首页");
                // The right answer was already counted when it was judged.
                finish();
                break;
            }
        }
    }

    /**
     * Static so it can be passed as a method reference without holding the activity. A rewarded
     * video adds 3 stamina points.
     */
    private static void addPsIfRewarded(boolean rewarded) {
        if (rewarded) {
            IdiomPsUpdater.addCurrentPs(3);
        }
    }


    /**
     * Sends 0, so the second link passes straight through to the stamina step.
     */
    private void onNextIdiomClick(EventChain next, View v) {
        if (next == null) return;
        retryRequested = false;
        next.dispatch(0);
    }

    /**
     * The claim key is built from the level, for example level 5 gives "answer_reward_level5".
     * Every claim path below reuses it, so the server sees one key per level.
     */
    private void showNextLevelDialog(EventChain next, final int reward, final int nextLevel, final int effectType) {
        Analytics.getInstance().track("user_update_times");
        Analytics.getInstance().track("level_update_user_amount", String.valueOf(nextLevel));
        final String key = "answer_reward_level" + nextLevel;
        IdiomNextLevelDialog dlg = new IdiomNextLevelDialog(this, choice -> handleLevelUpChoice(next, reward, nextLevel, effectType, key, choice));
        // Plays the sound loaded in initView at full volume on both channels, once, at normal
        // rate.
        soundPool.play(SoundHelper.getSoundIds().get(R.raw.bonus), 1, 1, 0, 0, 1);
        dlg.show();
    }

    private void handleLevelUpChoice(EventChain next, int reward, int nextLevel, int effectType, final String key, String choice) {
        switch (choice) {
            // Closing the red bag opens a second-chance dialog. Its reward video claims the bag,
            // while its bottom choice simply moves the chain on.
            case "KEY_CLOSE": {
                Analytics.getInstance().track("Q_redpack_choice_times", "关闭");
                String rewardKey = "answer_reward_level" + nextLevel;
                GuessIdiomFailDialog dlg = new GuessIdiomFailDialog(GuessIdiomActivity.this, secondChoice -> {
                    handleRedPackChoice(next, effectType, secondChoice);
                });
                dlg.rewardListener = new GuessIdiomFailDialog.RewardListener() {
                    @Override
                    public void onReward() {
                        claimRedPack(next, effectType, rewardKey, reward);
                    }
                };
                dlg.placementId = BytedanceIds.getIdFive();
                dlg.setTopImageRes(R.drawable.icon_level_up)
                        .setAboveImageRes(R.drawable.icon_level_up_get)
                        .setBottomImageRes(R.drawable.icon_level_sure_continue)
                        .setContentText("仅此1次机会 \n错过等于浪费").showDialog();
                break;
            }
            // Claims after a completed video. If the video cannot be shown, the claim goes ahead
            // at once so the player is not left without the reward.
            case "KEY_ABOVE": {
                Analytics.getInstance().track("Q_redpack_choice_times", "领取");
                RewardVideoManager.RewardCallback callback = new RewardVideoManager.RewardCallback() {
                    @Override
                    public void onShown() {
                        // Records that the video actually started, so a close without a showing
                        // does not claim.
                        redPackVideoWatched = true;
                    }

                    @Override
                    public void onClosed() {
                        // The flag is cleared before claiming, so a second close callback cannot
                        // submit twice.
                        if (redPackVideoWatched) {
                            redPackVideoWatched = false;
                            claimRedPack(next, effectType, key, reward);
                        }
                        // Preloads the next video for this placement after each close.
                        RewardVideoManager.forPlacement(BytedanceIds.getIdThree()).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
                    }
                };
                boolean showRedPack = RewardVideoManager.forPlacement(BytedanceIds.getIdThree()).show(GuessIdiomActivity.this, callback);
                if (!showRedPack) {
                    claimRedPack(next, effectType, key, reward);
                }
                break;
            }
        }
    }

    /**
     * Submits the red bag. On success it credits the returned coins and saves the server's coin
     * and cash totals before showing the coin dialog.
     */
    private void claimRedPack(EventChain next, int effectType, String key, int reward) {
        // onSuccess and onError both end by moving the chain on with effectType, so the unlock
        // step runs whether or not the claim succeeded.
        RestManager.getInstance().submitMission(GuessIdiomActivity.this, key, reward,
                new RestManager.SubmitCallback() {
                    @Override
                    public void onSuccess(RecordResponse response) {
                        // Adds the returned delta locally, then overwrites the saved totals with
                        // the server's values.
                        CoinManager.getInstance().addCoins(response.data.coinDelta);
                        UserStore.updateCoinAndCash(response.data.currentCoin, response.data.currentCash);
                        AwardCoinDialog dlg = new AwardCoinDialog(GuessIdiomActivity.this, s -> notifyResult(next, effectType, s))
                                .setSuccessIcon(R.drawable.icon_coin_pick_suc)
                                .setTypeIcon(R.drawable.icon_coin)
                                .setTypeText(String.valueOf(response.data.coinDelta))
                                .setDoubleIcon(-1);
                        dlg.adPlaceId = BytedanceIds.getIdFour();
                        dlg.showAward(GuessIdiomActivity.this);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Every error code gets the same toast, whatever the failure was.
                        ToastUtil.show("您已经领取过该等级的红包了哟～");
                        if (next != null) {
                            next.dispatch(effectType);
                        }
                    }
                });
    }

    /**
     * The dialog's result string is ignored: any dismissal moves the chain on with the effect
     * type.
     */
    private static void notifyResult(EventChain next, int effectType, String s) {
        if (next != null) {
            next.dispatch(effectType);
        }
    }


    /**
     * Set by onShown and read by onClosed of the red bag video callback.
     */
    private boolean redPackVideoWatched;

    /**
     * The top choice is only tracked here. In that case the chain moves on through the dialog's
     * reward listener and claimRedPack.
     */
    private static void handleRedPackChoice(EventChain next, int effectType, String choice) {
        if (choice == "KEY_BOTTOM") {
            Analytics.getInstance().track("Q_redpack_2nd_choice_times", "继续答");
            if (next != null) {
                next.dispatch(effectType);
            }
        }
        if (choice == "KEY_ABOVE") {
            Analytics.getInstance().track("Q_redpack_2nd_choice_times", "领取");
        }
    }


    /**
     * Passing an empty string blanks the answer slots for a retry. A real answer shows what the
     * player typed before it is judged.
     */
    private void fillAnswer(String answer) {
        if (!isActive() || guessIdiomView == null) return;
        GuessIdiomView view = guessIdiomView;
        GuessAdapter adapter = view.adapter;
        // Items of type 2 take the given text
        for (GuessAdapter.CharItem item : adapter.items) {
            // Only items of type 2 are answer slots; the other items keep their text.
            if (item.type == 2) {
                item.text = answer;
            }
        }
        // The adapter is refreshed before the answer area's background is reset.
        adapter.notifyDataSetChanged();
        if (view.answerLayout != null) {
            view.answerLayout.setBackground(view.getResources().getDrawable(R.drawable.guessidiom_anwser_bg));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no tick or finish callback runs against a destroyed
        // screen.
        if (closeCountDown != null) closeCountDown.cancel();
        if (endTimer != null) {
            endTimer.cancel();
        }
    }


    private CountDownTimer closeCountDown;
    /**
     * Created by startEndTimer; onDestroy cancels it.
     */
    CountDownTimer endTimer;


    /**
     * Resets the success screen, then asks the repository for an answer, a pair of similar texts
     * and the option list.
     */
    private void refreshQuestion() {
        tvIdiomTimes.setText("第 " + (LocalStore.getInt("idiom_correct_times", 0) + 1) + " 题");
        guessIdiomLayout.setVisibility(View.VISIBLE);
        guessIdiomSuccessLayout.setVisibility(View.GONE);
        Analytics.getInstance().track("show_mission_number");
        currentIdiom = IdiomRepository.getInstance().getRandomAnswer(this);
        idioms = IdiomRepository.getInstance().getSimilarPair(this, currentIdiom);
        List<String> options = IdiomRepository.getInstance().getGuessOptions(currentIdiom, this);
        // A question is used only if the answer is non-empty, there are at least two texts and at
        // least eight options.
        boolean validQuestion = !TextUtils.isEmpty(currentIdiom) && idioms != null && idioms.size() >= 2 && options != null && options.size() >= 8;
        if (validQuestion && idioms.size() >= 2) {
            // Two identical texts also count as invalid.
            if (TextUtils.equals(idioms.get(0), idioms.get(1))) {
                validQuestion = false;
            }
        }
        // Falls back to a fixed question with seven distractors plus the answer, eight options in
        // all.
        if (!validQuestion) {
            idioms = new ArrayList<>();
            idioms.add("成语金库");
            idioms.add("金榜题名");
            currentIdiom = "金";
            options = new ArrayList<>();
            options.add("天");
            options.add("如");
            options.add("乐");
            options.add("白");
            options.add("离");
            options.add("绝");
            options.add("元");
            // nextInt(7) gives an index from 0 to 6, so the answer is never in the last of the
            // eight slots.
            options.add(new Random().nextInt(7), currentIdiom);
        }

        // Errors from the board are swallowed, which leaves the previous board on screen.
        try {
            guessIdiomView.setData(idioms, options, currentIdiom);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per day: resetDailyState clears this flag, so the next resume records the
        // day's starting count again.
        if (!LocalStore.getBoolean("cur_day_correct_start_time_reset")) {
            LocalStore.putBoolean("cur_day_correct_start_time_reset", true);
            int correctTimes = LocalStore.getInt("idiom_correct_times", 0);
            // Floor of 10: a count of 3 is stored as 10, while 25 stays 25.
            LocalStore.putInt("cur_day_correct_start_time", correctTimes < 10 ? 10 : correctTimes);
        }
    }



    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Only checks isFinishing; an activity that is already destroyed but not finishing still
     * counts as active.
     */
    private boolean isActive() {
        return !isFinishing();
    }

    @Override
    public final void startEndTimer() {
        // With no saved end time the default is now, so the dates match and no reset happens.
        long lastEndTime = LocalStore.getLong("last_ps_end_time", DateUtil.toMillis(NetworkTimeSync.now()));
        boolean sameDay = DateUtil.format(lastEndTime, DateUtil.DATE)
                .equals(DateUtil.formatNow(DateUtil.DATE));
        if (!sameDay) {
            resetDailyState();
        }
        Date now = NetworkTimeSync.now();
        long nowMillis = DateUtil.toMillis(now);
        // Milliseconds left until the game's end of today, taken from the network clock rather
        // than the device clock.
        long millisToEnd = IdiomGameState.getTodayEndMillis() - nowMillis;
        Log.d("===kkk===", " countDownToEndTime24: " + millisToEnd);
        // The tick does nothing; only onFinish matters, and it resets the daily state when the day
        // ends.
        endTimer = new CountDownTimer(millisToEnd, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("===kkk===", "onfinish 24");
                if (endTimer != null) {
                    endTimer.cancel();
                }
                resetDailyState();
            }
        };
        endTimer.start();
    }

    /**
     * Per-day reset: video and hint counters go to zero, stamina returns to the base ps, and the
     * day's starting count is recorded again with the same floor of 10.
     */
    static void resetDailyState() {
        LocalStore.putInt("watch_video_times_every_day", 0);
        // Stamina is set back to the base amount, not added to.
        LocalStore.putInt("idiom_cur_ps", IdiomGameState.getBasePs());
        LocalStore.putInt("current_guess_idiom_free_remind_time", 0);
        LocalStore.putBoolean("start_ps_count_down", false);
        // Clearing this flag lets onResume record the next day's starting count.
        LocalStore.putBoolean("cur_day_correct_start_time_reset", false);
        LocalStore.putInt("guess_lucky_bag_open_time", 0);
        final int correctTimes = LocalStore.getInt("idiom_correct_times", 0);
        LocalStore.putInt("cur_day_correct_start_time", correctTimes < 10 ? 10 : correctTimes);
    }

    /**
     * Shows the success banner in adContainer once the ad is ready, growing it from 0 to full
     * height over 300 ms.
     */
    private void loadAdBanner() {
        BytedanceIds.isBytedanceIn();
        String adUnitId = "YOUR_AD_UNIT_ID";
        AdLoader.getInstance(adUnitId).obtainAd(GuessIdiomActivity.this, adContainer,
                AdManager.AdPlacement.IDIOM_SUC, new AdLoader.ReadyCallback() {
                    @Override
                    public void onReady() {
                        super.onReady();
                        adContainer.setVisibility(View.VISIBLE);
                        AdLoader.getInstance(adUnitId).showAd(adContainer);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "scaleY", 0.0f, 1.0f);
                        animator.setDuration(300);
                        animator.start();
                    }
                }, AdManager.buildGuessIdiomLayout());

    }

    /**
     * Emptied on each correct answer before a new banner is requested.
     */
    @BindView(R2.id.ad_container)
    RelativeLayout adContainer;

}
