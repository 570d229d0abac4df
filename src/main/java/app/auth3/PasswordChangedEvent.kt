/*
 * Carries edited password text as an ApplyCardStep event, logged as PwdChanged.
 */
package app.auth3

internal data class PasswordChangedEvent(val value: String) : ApplyCardStep {
    override fun toString(): String = "PwdChanged(v=$value)"
}
