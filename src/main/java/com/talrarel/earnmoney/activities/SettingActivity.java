/*
 * Settings screen whose title-bar back button closes it; its other two entries each open another
 * screen.
 */
package com.talrarel.earnmoney.activities;

import android.content.Intent;
import android.widget.TextView;

import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.AccountActivity;

/**
 * Settings, opened from the withdrawal screen: its entries lead to the account screen and to the
 * withdrawal records.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.setting_title);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> finish());
        // Both entries start a new activity on top of this one, so going back from either returns
        // here.
        findViewById(R.id.setting_account).setOnClickListener(
                v -> startActivity(new Intent(this, AccountActivity.class)));
        findViewById(R.id.setting_withdraw_records).setOnClickListener(
                v -> startActivity(new Intent(this, WithdrawRecordsActivity.class)));
    }
}
