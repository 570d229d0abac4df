/*
 * Locale action reporting a failed save, carrying the previous Language to restore.
 */
package app.auth3

import app.locale.Language

data class LocalePersistFailed(
    val previous: Language,
) : LocaleAction {
}
