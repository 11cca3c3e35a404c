/*
 * Runs an eight-slot ring lottery animation: one slot at a time is focused while the focus steps
 * round the ring until it halts on a chosen index. spinTo starts a background thread that sleeps a
 * varying delay, then posts each step to the UI thread. Three seconds later a posted action sets
 * the target and requests the stop. From then on the delay grows back to 150 ms, and the spin ends
 * on the step that lands on the target.
 */
package com.talrarel.earnmoney.turntable;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.talrarel.earnmoney.R;
import unnamed.FocusAware;
import unnamed.PanelData;

/**
 * 8宫格转盘View
 * 循环item只能从最外围0-7
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    /**
     * Focus ring in stepping order; an index passed to spinTo refers to this array.
     */
    private FocusAware[] slots = new FocusAware[8];
    private int currentIndex = 0;
    private int tickCount = 0;
    /**
     * Index in slots where the spin should stop; set once the stop is requested.
     */
    private int targetIndex = 0;

    private PanelItemView slot1, slot2, slot3, slot4, slot6, slot7, slot8, slot9;
    private List<PanelItemView> itemList;

    private boolean attached = false;
    private boolean spinning = false;
    private boolean stopRequested = false;
    /**
     * Milliseconds the loop sleeps before each step, held between 50 and 150.
     */
    private int delay = 150;

    private long lastClickTime = 0L;

    public LuckyMonkeyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_mokey_panel, this);


        // Display order for setData, which is offset by one from slots: data entry i is shown at
        // focus index (i+1)%8, so entry 0 (slot1) is focus index 1 and entry 7 (slot4) is index 0.
        itemList = new ArrayList<>();

        // Find slot views
        slot1 = findViewById(R.id.item1);
        slot2 = findViewById(R.id.item2);
        slot3 = findViewById(R.id.item3);
        slot4 = findViewById(R.id.item4);
        slot6 = findViewById(R.id.item6);
        slot7 = findViewById(R.id.item7);
        slot8 = findViewById(R.id.item8);
        slot9 = findViewById(R.id.item9);

        itemList.add(slot1);
        itemList.add(slot2);
        itemList.add(slot3);
        itemList.add(slot6);
        itemList.add(slot9);
        itemList.add(slot8);
        itemList.add(slot7);
        itemList.add(slot4);

        // Focus order around the panel, index 0-7
        slots[0] = slot4;
        slots[1] = slot1;
        slots[2] = slot2;
        slots[3] = slot3;
        slots[4] = slot6;
        slots[5] = slot9;
        slots[6] = slot8;
        slots[7] = slot7;
    }

    public void setData(List<PanelData> list) {
        // More than eight entries throws; fewer leave the remaining slots as they are.
        if (list.size() > 8) {
            throw new RuntimeException("list size is must lessThan 8");
        }

        for (int i = 0; i < list.size(); i++) {
            PanelItemView item = itemList.get(i);
            PanelData data = list.get(i);
            int iconRes;
            // Only types "0" to "7" keep their own icon; any other type shows the launcher icon.
            switch (data.type){
                case "0":
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    iconRes= data.iconRes;
                    break;
                default:
                    iconRes= R.drawable.ic_launcher;
            }
            // Views are changed in a post, so the update runs on the UI thread after any pending
            // layout.
            item.post(() -> {
                item.icon.setImageResource(iconRes);
                if (TextUtils.isEmpty(data.label)) {
                    item.label.setVisibility(View.GONE);
                    return;
                } else {
                    item.label.setVisibility(View.VISIBLE);

                }
                item.label.setText(data.label);
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing spinning makes the background loop exit on its next check.
        attached = false;
        spinning = false;
        stopRequested = false;
        super.onDetachedFromWindow();
    }

    /**
     * Called once per step. Example: tickCount/8 stays 0 for ticks 1–7, so the delay stays at 150;
     * ticks 8 to 17 each take off 10, reaching 50. After a stop request each tick adds 10, so from
     * 50 it takes ten ticks to return to 150.
     */
    private long getInterruptTime() {
        tickCount++;
        // 停止动画时，时间逐渐延长，最大上限为150ms
        if (stopRequested) {
            delay += 10;
            if (delay > 150) {
                delay = 150;
            }
            // 正常动画时，时间逐渐缩短，最小为50ms
        } else {
            if ((tickCount / slots.length) > 0) {
                delay -= 10;
            }
            if (delay < 50) {
                delay = 50;
            }
        }

        return delay;
    }

    // 执行转动动画
    public final void spinTo(int targetIndex, OnStopListener listener) {

        // Calls within 500 ms of the previous call are ignored and also push the window forward,
        // so rapid repeated taps keep being dropped.
        if (System.currentTimeMillis() < (lastClickTime + 500L)) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (spinning) {
            return;
        }

        if (targetIndex < 0 || targetIndex > 7) {
            return;
        }

        // 3秒后开始停止转动，停在目标位置
        this.postDelayed(() -> {
            setTarget(targetIndex);
        }, 3000);

        spinning = true;
        stopRequested = false;
        delay = 150;
        tickCount = 0;

        // The loop runs on a separate thread so its sleeps never block the UI thread; it only
        // posts steps.
        new Thread(() -> spinLoop(listener)).start();

    }

    /**
     * spinning is read here and written on the UI thread without synchronisation.
     */
    private void spinLoop(OnStopListener listener) {
        while (spinning) {
            try {
                Thread.sleep(getInterruptTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            post(() -> advanceFocus(listener));
        }
    }

    private void advanceFocus(OnStopListener listener) {
        // A step the loop posted after the spin stopped moves nothing.
        if (!spinning) {
            return;
        }
        int prev = currentIndex;
        // Focus wraps from index 7 back to 0.
        currentIndex++;
        if (currentIndex >= slots.length) {
            currentIndex = 0;
        }

        slots[prev].setFocus(false);
        slots[currentIndex].setFocus(true);

        // A stop needs both the request and a fully slowed delay of 150, so the ring first
        // decelerates and only then halts on the next pass over the target.
        if (stopRequested && delay == 150) {
            if (targetIndex == currentIndex) {
                spinning = false;
                if (listener != null) {
                    listener.onStopped();
                }
            } else if (targetIndex == -1) {
                spinning = false;
                slots[currentIndex].setFocus(false);
                if (listener != null) {
                    listener.onStopped();
                }
            }
        }

    }

    private void setTarget(int targetIndex) {
        this.targetIndex = targetIndex;
        stopRequested = true;
    }

    public interface OnStopListener {
        void onStopped();
    }
}
