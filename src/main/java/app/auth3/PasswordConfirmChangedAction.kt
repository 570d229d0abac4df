/*
 * Carries edited confirm-password text as a RegisterSubmitInput for the register flow.
 */
package app.auth3

internal data class PasswordConfirmChangedAction(
    val value: String,
) : RegisterSubmitInput {
    override fun toString(): String = "PasswordConfirmChanged(v=$value)"
}
