/*
 * Immutable change-password form snapshot with a flag deciding whether the form may be submitted.
 */
package app.auth3

data class ChangeLoginPasswordState(
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String,
    val submitting: Boolean,
    val fieldErrors: kotlin.collections.Map<String, String?>,
) {
    /**
     * Uses isNotEmpty, so fields holding only whitespace still count as filled.
     */
    val canSubmit: Boolean
        get() = oldPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmPassword.isNotEmpty() && !submitting
}
