/*
 * Carries edited confirm-password text as a LaunchEvent, logged as ConfirmPasswordChanged.
 */
package app.auth3

internal data class ConfirmPasswordFieldChange(
    val value: String,
) : LaunchEvent {
    override fun toString(): String = "ConfirmPasswordChanged(value=$value)"
}
