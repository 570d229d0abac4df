/*
 * Wraps a message and an optional cause as a Ktor content-conversion exception.
 */
package app.codec

class ContentException(
    message: String,
    cause: Throwable?,
) : io.ktor.serialization.ContentConvertException(message, cause)
