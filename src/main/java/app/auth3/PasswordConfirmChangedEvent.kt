/*
 * Carries edited confirm-password text as an ApplyCardStep event, logged as PwdConfirmChanged.
 */
package app.auth3

internal data class PasswordConfirmChangedEvent(val value: String) : ApplyCardStep {
    override fun toString(): String = "PwdConfirmChanged(v=$value)"
}
