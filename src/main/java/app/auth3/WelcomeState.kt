/*
 * Welcome screen state: the current locale and a changing flag.
 */
package app.auth3

import app.locale.Language

data class WelcomeState(
    val locale: Language,
    val changing: Boolean,
)
