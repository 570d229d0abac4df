/*
 * Supported UI languages, each tied to a language tag such as zh-HK. getTag and languageTag return
 * the same string.
 */
package app.locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Language {
    ZH_CN("zh-CN"),
    ZH_HK("zh-HK"),
    EN("en-US");

    private static final EnumEntries<Language> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Fixed per constant; EN carries en-US rather than plain en.
     */
    private final String tag;

    Language(String str) {
        this.tag = str;
    }

    public static EnumEntries<Language> getEntries() {
        return entries;
    }

    public final String getTag() {
        return this.tag;
    }

    /** The locale tag, as the Accept-Language header carries it. */
    public final String languageTag() {
        return this.tag;
    }
}
