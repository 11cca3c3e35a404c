package unnamed;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text drawn in the given colour without underline. A tap goes to the
 * listener, or to onClick where a subclass overrides it.
 */
public class LinkSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public LinkSpan(int color) {
        this(color, null);
    }

    public LinkSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
