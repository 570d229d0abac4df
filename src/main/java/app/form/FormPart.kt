/*
 * One form entry: a key, an untyped value and its ktor headers.
 */
package app.form

import io.ktor.http.Headers as FormHeaders

data class FormPart(
    val key: String,
    val value: Any,
    val headers: FormHeaders
)
