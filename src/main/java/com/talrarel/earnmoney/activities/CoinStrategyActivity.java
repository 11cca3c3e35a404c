package com.talrarel.earnmoney.activities;

import android.widget.TextView;

import drink.water.keep.health.R;

/**
 * The main screen's coin guide: how coins are earned and withdrawn.
 */
public class CoinStrategyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_strategy;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.coin_strategy_title);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> finish());
    }
}
