package com.talrarel.earnmoney.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Text that counts down: it shows the time left as mm:ss (h:mm:ss from an hour up) followed by a
 * suffix, once a second, and runs onFinish when the time is up. A new countdown replaces the
 * running one; leaving the window stops it.
 */
public class TimerTextView extends AppCompatTextView {
    private CountDownTimer timer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(long millis, final Runnable onFinish, final String suffix) {
        cancelCountDown();
        final String end = suffix == null ? "" : suffix;
        showRemaining(Math.max(millis, 0), end);
        timer = new CountDownTimer(Math.max(millis, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished, end);
            }

            @Override
            public void onFinish() {
                showRemaining(0, end);
                timer = null;
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showRemaining(long millis, String suffix) {
        // Rounded up, so 59.4 s left shows 01:00 and the last second shows 00:01.
        long seconds = (millis + 999) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        String time = hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
        setText(time + suffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
