/*
 * Ordinal-indexed table for switches over Language: ZH_CN maps to case 1, ZH_HK to 2 and EN to 3,
 * so each of the three constants has a nonzero case.
 */
package app.locale;

public abstract class LanguageSwitchMap {
    // Maps Language ordinals to switch case numbers.
    public static final int[] $SwitchMap$locale$Language;

    static {
        int[] map = new int[Language.values().length];
        try {
            map[Language.ZH_CN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Language.ZH_HK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Language.EN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$locale$Language = map;
    }
}
