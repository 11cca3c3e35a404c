package com.talrarel.earnmoney.turntable;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.talrarel.earnmoney.guessidiom.dialog.AwardCoinDialog;
import drink.water.keep.health.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalStore;
import unnamed.Lottery;

/**
 * A wheel spin: the draw count picks the prize (draw 2 is a whole phone chip, draw 3 a thanks),
 * the wheel stops on it and the prize is awarded; each spin uses one of the day's chances.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableActivityTest {

    @Test
    public void spinPicksPrizeByDrawCountAndAwardsIt() throws Exception {
        LocalStore.putInt("lottery_times_key", 2);
        TurntableActivity wheel = Robolectric.buildActivity(TurntableActivity.class).setup().get();
        TextView chances = wheel.findViewById(R.id.tv_chance_time);
        assertEquals("当前剩余2次", chances.getText().toString());

        wheel.findViewById(R.id.nine_wheel_go).performClick();
        assertTrue(waitUntil(() -> LocalStore.getInt("lottery_times_key", 1) == 3));
        assertEquals(1.0f, LocalStore.getFloat("phone_chip"), 0.001f);
        assertEquals(1, LocalStore.getInt(Lottery.Prize.HW_CHIP_1.label, 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardCoinDialog);
        // The wheel rests on the prize's slot (2), and the spin used a chance.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Thread.sleep(60);
        }
        Field focus = LuckyMonkeyPanelView.class.getDeclaredField("currentIndex");
        focus.setAccessible(true);
        assertEquals(2, focus.getInt(wheel.findViewById(R.id.nine_wheel)));
        assertEquals("当前剩余1次", chances.getText().toString());

        wheel.findViewById(R.id.nine_wheel_go).performClick();
        assertTrue(waitUntil(() -> LocalStore.getInt("lottery_times_key", 1) == 4));
        assertEquals(1.0f, LocalStore.getFloat("phone_chip"), 0.001f);
        assertEquals(1, LocalStore.getInt(Lottery.Prize.THANKS.label, 0));
        assertEquals("当前剩余0次", chances.getText().toString());
    }
}
