package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * View animations shared by the screens: a looping pulse that draws the eye to an entry, and a
 * shrink while a view is held down.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * Pulses the view around its centre until clearAnimation or another animation replaces it.
     */
    public static void playAnim(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }

    /**
     * Shrinks the view a little while it is pressed. The touch is not consumed, so clicks still
     * reach the view's own listener. Adding it again replaces the earlier one.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addPressAnimation(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A view that takes no clicks gets no up event, so it is left as it is.
                    if (v.isClickable() && v.isEnabled()) {
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
