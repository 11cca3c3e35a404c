/*
 * Checks the withdrawal screen's navigation: the settings icon opens SettingActivity, whose
 * account row opens AccountActivity.
 */
package com.talrarel.earnmoney.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithDrawInfoActivityTest {

    @Test
    public void settingsIconLeadsToAccountScreen() {
        Activity withdraw = AppDriver.start(new Intent(AppDriver.app(), WithDrawInfoActivity.class));

        // Each click is followed by AppDriver.next, whose result is checked as the screen that
        // click opened.
        withdraw.findViewById(R.id.img_setting).performClick();
        Activity setting = AppDriver.next();
        assertTrue(setting instanceof SettingActivity);

        setting.findViewById(R.id.setting_account).performClick();
        assertTrue(AppDriver.next() instanceof AccountActivity);
    }
}
