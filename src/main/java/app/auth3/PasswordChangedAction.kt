/*
 * Carries edited password text as a RegisterSubmitInput, logged with a short label.
 */
package app.auth3

internal data class PasswordChangedAction(val value: String) : RegisterSubmitInput {
    override fun toString(): String = "PasswordChanged(v=$value)"
}
