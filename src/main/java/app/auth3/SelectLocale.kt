/*
 * Locale action requesting a switch to the given Language.
 */
package app.auth3

import app.locale.Language

data class SelectLocale(
    val locale: Language,
) : LocaleAction {
}
