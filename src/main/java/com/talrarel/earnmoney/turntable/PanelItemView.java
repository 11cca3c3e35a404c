/*
 * Shows one ring slot of the lottery panel: an icon, a label and an overlay view, all taken from
 * its own inflated layout. Focus is shown by hiding the overlay, and an unfocused slot shows it.
 */
package com.talrarel.earnmoney.turntable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.earnmoney.R;
import unnamed.FocusAware;

public class PanelItemView extends FrameLayout implements FocusAware {

    private View overlay;
    /**
     * Left package-visible so the panel can set the icon and label directly.
     */
    ImageView icon;
    TextView label;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);
        overlay = findViewById(R.id.overlay);
        icon = findViewById(R.id.iv_panel);
        label = findViewById(R.id.tv_panel);
    }

    @Override
    public void setFocus(boolean focus) {
        // If the layout has no overlay view, focus changes have no visible effect.
        if (overlay != null) {
            overlay.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
