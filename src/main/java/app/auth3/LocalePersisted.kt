/*
 * Locale action reporting a saved locale; equality compares only locale.
 */
package app.auth3

import app.locale.Language

data class LocalePersisted(
    val locale: Language,
) : LocaleAction {
}
