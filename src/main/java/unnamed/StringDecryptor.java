package unnamed;

public final class StringDecryptor {
    private final static StringCipher cipher = new StringCipher();

    /**
     * 字符串解密
     *
     * @param value 密文
     * @return 明文
     */
    public static String decrypt(String value) {
        return StringCipher.decrypt(value, "STRING_CIPHER_KEY");
    }
}
