package unnamed;

import android.text.style.ForegroundColorSpan;

/**
 * Draws a stretch of text in one colour.
 */
public class ColorSpan extends ForegroundColorSpan {

    public ColorSpan(int color) {
        super(color);
    }
}
