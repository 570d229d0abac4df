/*
 * Maps backend error codes to a display style and a message key. It merges the per-area code
 * tables into one lookup and turns keys into text through a function the caller supplies. A
 * non-blank backend message always takes priority over the table.
 */
package app.errors

import app.error.CardErrors
import app.error.CommonErrors
import app.error.KycErrors
import app.error.LoginErrors
import app.error.NotificationErrors
import app.error.RechargeErrors
import app.error.SecurityErrors
import app.error.TxnErrors
import app.error.WalletErrors

object ErrorResolver {

    @Suppress("UNCHECKED_CAST")
    val allErrors: Map<String, ErrorPresentation> =
        (CommonErrors.errors as Map<String, ErrorPresentation> +
                LoginErrors.errors as Map<String, ErrorPresentation> +
                SecurityErrors.errors as Map<String, ErrorPresentation> +
                KycErrors.errors as Map<String, ErrorPresentation> +
                WalletErrors.errorsByCode +
                RechargeErrors.errors as Map<String, ErrorPresentation> +
                TxnErrors.errors as Map<String, ErrorPresentation> +
                CardErrors.errors as Map<String, ErrorPresentation> +
                NotificationErrors.errors as Map<String, ErrorPresentation>)
            .plus(emptyMap())
            .plus(emptyMap())
            .plus(emptyMap())
            .plus(emptyMap())
            .plus(emptyMap())
            .plus(emptyMap())

    val fallback = ErrorPresentation(DisplayType.TOAST, "common.error.system")

    /**
     * A null code and an unknown code both get the toast fallback.
     */
    fun presentationFor(code: String?): ErrorPresentation {
        if (code == null) return fallback
        return allErrors[code] ?: fallback
    }

    fun resolve(code: String?, backendMessage: String?, resolve: (key: String) -> String): String {
        if (!backendMessage.isNullOrBlank()) return backendMessage
        return resolve(presentationFor(code).messageKey)
    }

    fun resolveWithFallback(
        code: String?,
        backendMessage: String?,
        defaultKey: String,
        resolve: (key: String) -> String,
    ): String {
        if (!backendMessage.isNullOrBlank()) return backendMessage
        // Unlike resolve, a null or unknown code uses defaultKey instead of the global fallback.
        // For example, code "X" that is not in the table, with defaultKey "a.b", resolves "a.b".
        val key = if (code != null && allErrors.containsKey(code)) presentationFor(code).messageKey else defaultKey
        return resolve(key)
    }
}
