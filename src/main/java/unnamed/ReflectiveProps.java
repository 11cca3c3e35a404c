package unnamed;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through reflection (android.os.SystemProperties is hidden).
 */
public final class ReflectiveProps {

    /**
     * True when the system property of this name is set to "false"; an unset or unreadable
     * property counts as not false.
     */
    public static boolean isPropertyFalse(String name) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            return "false".equalsIgnoreCase((String) get.invoke(null, name));
        } catch (Exception e) {
            return false;
        }
    }
}
