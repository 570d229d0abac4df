/*
 * Switches LocaleManager2 through every Language and checks that a sample key from each string
 * table formats to something other than the key itself. A failure names both the key and the
 * language.
 */
package app.locale

import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LocalizedStringsTest {
    /**
     * Resets the global locale to ZH_CN so the languages set by the loop do not carry over into
     * other tests.
     */
    @After
    fun restoreLanguage() = LocaleManager2.setLocale(Language.ZH_CN)

    @Test
    fun aKeyOfEveryTableResolvesInEveryLanguage() {
        val keys = listOf(
            "web.error.loadFailed", "country.name.hk", "welcome.headline.1", "security.payPwd.title", "kyc.title",
            "home.balance.title", "recharge.deposit.title", "txn.list.title", "card.action.back", "notif.title",
            "profile.entry.security", "swap.title", "buy.title", "referral.title", "support.contact.title",
            "threeds.pending.title", "uikit.balance.total",
        )
        for (language in Language.values()) {
            LocaleManager2.setLocale(language)
            for (key in keys) assertNotEquals("$key in $language", key, LocalizedStrings.format(key))
        }
    }
}
