/*
 * Merges the per-feature translation tables into one map per language on first use. Each lookup
 * then reads the map for the locale that LocaleManager2 reports at the moment of the call. Every
 * public accessor passes through format, so placeholder filling and the key fallback work the same
 * whichever name a caller uses.
 */
package app.locale

import app.i18n.BuyStrings
import app.i18n.CardMessages
import app.i18n.CountryNames
import app.i18n.KycStrings
import app.i18n.LocaleMessages
import app.i18n.LocalizedMessages
import app.i18n.MessageBundles
import app.i18n.NotificationStrings
import app.i18n.RechargeMessages
import app.i18n.ReferralMessages
import app.i18n.SecurityMessages
import app.i18n.SupportMessages
import app.i18n.SwapMessages
import app.i18n.ThreeDsMessages
import app.i18n.TransactionStrings
import app.i18n.UiKitStrings

/**
 * The app's texts by key in the current language ([LocaleManager2]); `{0}`, `{1}`, ... in a text take
 * the arguments in order. A key with no text gives the key itself.
 */
object LocalizedStrings {
    /**
     * The maps are built once, on the first lookup, not when the object is initialized.
     */
    private val tables: Map<Language, Map<String, String>> by lazy {
        // Sources are merged left to right, so when two tables share a key the later table's text
        // wins; for example, a key in both KycStrings and UiKitStrings takes the UiKitStrings
        // text.
        mapOf(
            Language.ZH_CN to merge(LocalizedMessages.zhHansMessages, CountryNames.SIMPLIFIED_CHINESE_COUNTRY_NAMES, app.i18n.LocalizedStrings.simplifiedChineseStrings, SecurityMessages.chineseSimplified, KycStrings.zhCnStrings, MessageBundles.zhCnMessages, RechargeMessages.SIMPLIFIED_CHINESE, TransactionStrings.zhCnMessages, CardMessages.simplifiedMessages, NotificationStrings.simplifiedChineseEntries, LocaleMessages.zhCnMessages, SwapMessages.ZH_HANS, BuyStrings.simplifiedChineseEntries, ReferralMessages.simplifiedMessages, SupportMessages.simplifiedMessages, ThreeDsMessages.ZH_HANS, UiKitStrings.zhCN),
            Language.ZH_HK to merge(LocalizedMessages.zhHantMessages, CountryNames.TRADITIONAL_CHINESE_COUNTRY_NAMES, app.i18n.LocalizedStrings.traditionalChineseStrings, SecurityMessages.chineseTraditional, KycStrings.zhHkStrings, MessageBundles.zhTwMessages, RechargeMessages.TRADITIONAL_CHINESE, TransactionStrings.zhTwMessages, CardMessages.traditionalMessages, NotificationStrings.traditionalChineseEntries, LocaleMessages.zhHkMessages, SwapMessages.ZH_HANT, BuyStrings.traditionalChineseEntries, ReferralMessages.traditionalMessages, SupportMessages.traditionalMessages, ThreeDsMessages.ZH_HANT, UiKitStrings.zhHK),
            Language.EN to merge(LocalizedMessages.englishMessages, CountryNames.ENGLISH_COUNTRY_NAMES, app.i18n.LocalizedStrings.englishStrings, SecurityMessages.english, KycStrings.enStrings, MessageBundles.enMessages, RechargeMessages.ENGLISH, TransactionStrings.enMessages, CardMessages.englishMessages, NotificationStrings.englishEntries, LocaleMessages.enUsMessages, SwapMessages.EN, BuyStrings.englishEntries, ReferralMessages.englishMessages, SupportMessages.englishMessages, ThreeDsMessages.EN, UiKitStrings.enUS),
        )
    }

    /**
     * Returns the object itself; the JvmName makes Java see this getter as instance(), so it does
     * not clash with the getInstance() function below.
     */
    @get:JvmName("instance")
    val instance: LocalizedStrings get() = this

    fun getInstance(): LocalizedStrings = this

    /**
     * getValue throws NoSuchElementException when the current language has no entry in tables, so
     * each language LocaleManager2 can report needs a table here.
     */
    fun getOrNull(key: String): String? = tables.getValue(LocaleManager2.getLocale())[key]

    fun format(key: String, vararg args: Any?): String {
        // An unknown key is returned unchanged, and any arguments are ignored.
        var text = getOrNull(key) ?: return key
        // Each argument replaces every marker with its index, in order; for example, "{0} of {1}"
        // with (3, 5) gives "3 of 5". A null argument is written as "null", and markers with no
        // argument stay as they are. The replacements run in sequence, so if an argument's text
        // contains a later marker such as {1}, that marker is replaced as well.
        args.forEachIndexed { i, arg -> text = text.replace("{$i}", arg.toString()) }
        return text
    }

    /**
     * get, text and string are interchangeable aliases of format.
     */
    fun get(key: String, vararg args: Any?): String = format(key, *args)

    fun text(key: String, vararg args: Any?): String = format(key, *args)

    fun string(key: String, vararg args: Any?): String = format(key, *args)

    /**
     * No arguments are passed, so any {0} markers in the text stay as they are.
     */
    fun getString(resId: String): String = format(resId)

    /**
     * A source that is not a Map fails with ClassCastException when the tables are first built;
     * the key and value types are not checked because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun merge(vararg sources: Any): Map<String, String> =
        sources.fold(emptyMap()) { all, table -> all + (table as Map<String, String>) }
}
