package app.form

import http.FormHeaders

/**
 * Value is untyped, so each part may hold any payload alongside its own headers.
 */
data class FormPart(
    val key: String,
    val value: Any,
    val headers: FormHeaders
)
