/*
 * Intent for a chosen language; its toString prints the name SelectLocale.
 */
package app.about

import app.locale.Language

data class LocaleSelected(val locale: Language) : PreferenceIntent {
    override fun toString(): String = "SelectLocale(locale=$locale)"
}
