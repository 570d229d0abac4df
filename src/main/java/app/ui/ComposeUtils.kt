package app.ui

import app.errors.DisplayType
import app.errors.ErrorResolver
import app.locale.LocalizedStrings

/** Error texts for an error code and the server's message. */
object ComposeUtils {
    /** The text of an error shown next to its field, or null when it is shown otherwise. */
    fun errorMessageOrNull(code: String?, message: String?): String? =
        if (ErrorResolver.presentationFor(code).display == DisplayType.INLINE) buildErrorMessage(code, message) else null

    /** The server's message, or the text the code maps to. */
    fun buildErrorMessage(code: String?, message: String?): String =
        ErrorResolver.resolve(code, message, LocalizedStrings::get)
}
