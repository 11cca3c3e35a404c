package unnamed;

public final class StringUtils {

    /**
     * Null or zero length counts as empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Two nulls are the same; a null and a string are not.
     */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
