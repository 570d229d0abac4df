/*
 * Builds a 256-entry reverse lookup from character code to Base64 digit at class load, using
 * indexOf in ALPHABET, so 'a' gives 26 and characters outside the alphabet give -1.
 */
package app.encoding;

// ====================== Base64 解码逆表 ======================

public abstract class Base64Table {
    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) table[i] = kotlin.text.StringsKt.indexOf(ALPHABET, (char) i, 0, false);
        // URL 安全符号与标准符号指向同一值
        table['-'] = table['+'];
        table['_'] = table['/'];
    }
}
