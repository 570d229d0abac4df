package app.auth8

/**
 * [originOf] as a function value.
 */
val originOfFunction: (String) -> String = ::originOf
