/*
 * Shows the user's coin balance and its value in yuan, lets them pick a payout of 100, 150 or 200
 * and tick an agreement checkbox, then hands the chosen amount to WithdrawCheckActivity. initData
 * fills the header from UserStore, builds the clickable agreement text and wires the listeners,
 * while the three amount tiles reach onViewClicked through the generated ButterKnife binding. The
 * fields agreed and withDrawAmount hold the state that onGoWithDrawClick checks, and selectAmount
 * is the one place that changes the amount.
 */
package com.talrarel.earnmoney.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import unnamed.User;
import unnamed.UserStore;
import com.talrarel.earnmoney.R;
import unnamed.ColorSpan;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LinkSpan;
import unnamed.ToastUtil;
import unnamed.Transformations;

public class WithDrawInfoActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.head)
    ConstraintLayout head;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_with_draw_money)
    TextView tvWithDrawMoney;
    @BindView(R.id.withDraw_100)
    LinearLayout withDraw100;
    @BindView(R.id.withDraw_150)
    LinearLayout withDraw150;
    @BindView(R.id.withDraw_200)
    LinearLayout withDraw200;
    @BindView(R.id.precautions_tv)
    TextView precautionsTv;
    @BindView(R.id.precautions2_tv)
    TextView precautions2Tv;
    @BindView(R.id.img_read)
    ImageView imgRead;
    @BindView(R.id.withdraw_agree_url)
    TextView withdrawAgreeUrl;
    @BindView(R.id.img_go_with_draw)
    ImageView imgGoWithDraw;

    /**
     * Flipped only by onReadToggle; while false, onGoWithDrawClick stops at a toast before any
     * balance check.
     */
    private boolean agreed = false;
    /**
     * Starts at 100 to match the first tile, which initData selects again, and is only reassigned
     * inside selectAmount together with the label and tile backgrounds.
     */
    private int withDrawAmount = 100;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_with_draw_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the tile click listeners; the views stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public final void initData() {
        super.initData();
        // Sets the amount label, withDrawAmount and tile backgrounds to the 100 option.
        selectAmount(0);

        User user = UserStore.get();
        // Skips the name, and below the avatar load, when no user is stored or the activity is
        // already closing.
        if (user != null && !isDestroyed() && !isFinishing()) {

            tvAccount.setText(user.name);
        }

        // Crops the avatar to a circle; the same logo drawable is shown while loading and when
        // loading fails.
        ImageOptions imageOptions = ImageOptions.create()
                .transform(Transformations.circle)
                .centerCrop(true);

        if (user != null && !isDestroyed() && !isFinishing()) {
            ImageLoader.with(this)
                    .load(user.avatar)
                    .apply(imageOptions.placeholder(R.drawable.icon_with_draw_logo)
                            .error(R.drawable.icon_with_draw_logo))
                    .into(imgLogo);
        }

        int coinNum = UserStore.getCoin();
        // The balance is coins divided by 10000, so 1,234,567 coins show as ¥123.46 after rounding
        // to two decimals.
        float money = coinNum / 10000f;
        tvMoney.setText(String.format(Locale.getDefault(), "¥%.2f", money));
        tvCoinNum.setText(String.valueOf(coinNum));

        // Only the agreement words inside the sentence become a link, coloured and opening
        // openAgreement.
        withdrawAgreeUrl.setText(newUrlTextSpan("我已阅读，理解并同意玩赚成语结算协议", Color.parseColor("#FFF9B234"), this::openAgreement, "结算协议"));
        // A TextView passes taps to its clickable spans only when this movement method is set.
        withdrawAgreeUrl.setMovementMethod(LinkMovementMethod.getInstance());

        backIv.setOnClickListener(this::onBackClick);
        imgSetting.setOnClickListener(this::openSettings);
        imgGoWithDraw.setOnClickListener(this::onGoWithDrawClick);
        imgRead.setOnClickListener(this::onReadToggle);
    }

    private void openAgreement(View v) {
        CommonWebActivity.start(this, "结算协议", "file:///android_asset/withdraw_agreement.html");
    }

    // Turns each of params inside text into a coloured, clickable link.
    private SpannableStringBuilder newUrlTextSpan(String text, int color, View.OnClickListener listener, String... params) {
        // Each param is looked up with indexOf, so only its first occurrence in text is styled and
        // each param has to appear there.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        for (String param : params) {
            int start = text.indexOf(param);
            int end = start + param.length();
            sb.setSpan(new LinkSpan(color, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link span carries the listener while the separate colour span sets the text
            // colour over the same range.
            sb.setSpan(new ColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void openSettings(View v) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Called through the debounced listeners set up in the ViewBinding class, not through
     * setOnClickListener here.
     */
    @OnClick({R.id.withDraw_100, R.id.withDraw_150, R.id.withDraw_200})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.withDraw_100) {
            selectAmount(0);
        } else if (id == R.id.withDraw_150) {
            selectAmount(1);
        } else if (id == R.id.withDraw_200) {
            selectAmount(2);
        }
    }

    /**
     * Maps a tile index to an amount: 0 gives 100, 1 gives 150, and any other value falls to the
     * else branch and gives 200; the selected tile gets a selected background and the other two
     * the unselected one.
     */
    private void selectAmount(int i) {
        if (i == 0) {
            tvWithDrawMoney.setText("¥100");
            withDrawAmount = 100;
            withDraw100.setBackgroundResource(R.drawable.icon_draw_new_bg);
            withDraw150.setBackgroundResource(R.drawable.with_draw_money_unselect);
            withDraw200.setBackgroundResource(R.drawable.with_draw_money_unselect);
        } else if (1 == i) {
            tvWithDrawMoney.setText("¥150");
            withDrawAmount = 150;
            withDraw100.setBackgroundResource(R.drawable.with_draw_money_unselect);
            withDraw150.setBackgroundResource(R.drawable.with_draw_money_select);
            withDraw200.setBackgroundResource(R.drawable.with_draw_money_unselect);
        } else {
            tvWithDrawMoney.setText("¥200");
            withDrawAmount = 200;
            withDraw100.setBackgroundResource(R.drawable.with_draw_money_unselect);
            withDraw150.setBackgroundResource(R.drawable.with_draw_money_unselect);
            withDraw200.setBackgroundResource(R.drawable.with_draw_money_select);
        }
    }

    /**
     * Each tap inverts agreed and swaps the checkbox image to match.
     */
    private void onReadToggle(View v) {
        agreed = !agreed;

        if (agreed) {
            imgRead.setImageResource(R.drawable.checkbox_check);
        } else {
            imgRead.setImageResource(R.drawable.checkbox_uncheck);
        }
    }

    /**
     * Checks agreement first, then balance, and starts the next screen only when both pass.
     */
    private void onGoWithDrawClick(View v) {
        if (!agreed) {
            ToastUtil.show("请先同意用户服务协议,隐私政策以及结算协议");
            return;
        }

        // Reads the coin count from UserStore on each click rather than using the value shown when
        // the screen opened.
        int coinNum = UserStore.getCoin();
        float money = coinNum / 10000f;

        // The int amount is compared with the float yuan balance: with 1,800,000 coins (180.0),
        // 100 and 150 pass but 200 is refused.
        if (withDrawAmount > money) {
            ToastUtil.show("金币余额不足，无法提现");
            return;
        }

        // Starts at the 100 id, so that id is kept when the amount matches none of the branches.
        String missionId = "no_limit_100";
        if (withDrawAmount == 100) {
            missionId = "no_limit_100";
        } else if (withDrawAmount == 150) {
            missionId = "no_limit_150";
        } else if (withDrawAmount == 200) {
            missionId = "no_limit_200";
        }

        // Passes both the mission id and the numeric amount to the next screen.
        WithdrawCheckActivity.start(this, missionId, withDrawAmount);
    }
}
