/*
 * Holds a registration step, an email and whether the protocol was agreed.
 */
package app.auth3

data class RegisterDraft(
    val step: RecoveryMethod,
    val email: String,
    val protocolAgreed: Boolean,
)
