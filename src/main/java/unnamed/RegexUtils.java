package unnamed;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * True when the whole input matches the regex; a null input never matches.
     */
    public static boolean matches(CharSequence input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }
}
