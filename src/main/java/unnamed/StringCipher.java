package unnamed;

/**
 * Stand-in for the cipher behind StringDecryptor: decrypt returns its input unchanged. It decodes
 * nothing, so the strings the SDK hides stay hidden (each one reads as the empty string it is
 * written as).
 */
public final class StringCipher {

    public static String decrypt(String value, String key) {
        return value;
    }
}
