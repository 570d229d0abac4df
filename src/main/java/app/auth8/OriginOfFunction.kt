package app.auth8

import webcontent.normalizeOrigins

/**
 * [originOf] as a function value.
 */
val originOfFunction: (String) -> String = ::originOf

/** The origin (scheme://host[:port]) of [url], or "" when it has none. */
fun originOf(url: String): String = normalizeOrigins(url).firstOrNull() ?: ""
