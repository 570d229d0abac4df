/*
 * Maps each Language ordinal to a small case number for switch statements: ZH_CN gives 1, ZH_HK
 * gives 2, EN gives 3, and any other constant gives 0.
 */
package app.auth7;

import app.locale.Language;

public abstract class LanguageSwitchMaps {
    public static final int[] $SwitchMap$locale$AppLanguage;

    static {
        int[] languages = new int[Language.values().length];
        try {
            languages[Language.ZH_CN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            languages[Language.ZH_HK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            languages[Language.EN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$locale$AppLanguage = languages;
    }
}
