package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens, in the order BaseActivity created them.
 */
public final class ActivityStack {

    public static ActivityStack instance;
    public static Stack<Activity> stack;
}
