package app.locale

import app.i18n.LocaleMessages
import app.i18n.LocalizedMessages

/**
 * The app's texts by key in the current language ([LocaleManager2]); `{0}`, `{1}`, ... in a text take
 * the arguments in order. A key with no text gives the key itself.
 */
object LocalizedStrings {
    private val tables: Map<Language, Map<String, String>> by lazy {
        mapOf(
            Language.ZH_CN to merge(LocalizedMessages.zhHansMessages, app.i18n.LocalizedStrings.simplifiedChineseStrings, LocaleMessages.zhCnMessages),
            Language.ZH_HK to merge(LocalizedMessages.zhHantMessages, app.i18n.LocalizedStrings.traditionalChineseStrings, LocaleMessages.zhHkMessages),
            Language.EN to merge(LocalizedMessages.englishMessages, app.i18n.LocalizedStrings.englishStrings, LocaleMessages.enUsMessages),
        )
    }

    @get:JvmName("instance")
    val instance: LocalizedStrings get() = this

    fun getInstance(): LocalizedStrings = this

    fun getOrNull(key: String): String? = tables.getValue(LocaleManager2.getLocale())[key]

    fun format(key: String, vararg args: Any?): String {
        var text = getOrNull(key) ?: return key
        args.forEachIndexed { i, arg -> text = text.replace("{$i}", arg.toString()) }
        return text
    }

    fun get(key: String, vararg args: Any?): String = format(key, *args)

    fun text(key: String, vararg args: Any?): String = format(key, *args)

    fun string(key: String, vararg args: Any?): String = format(key, *args)

    fun getString(resId: String): String = format(resId)

    @Suppress("UNCHECKED_CAST")
    private fun merge(vararg sources: Any): Map<String, String> =
        sources.fold(emptyMap()) { all, table -> all + (table as Map<String, String>) }
}
