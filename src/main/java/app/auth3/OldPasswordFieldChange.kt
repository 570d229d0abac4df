/*
 * Carries edited old-password text as a LaunchEvent, logged as OldPasswordChanged.
 */
package app.auth3

internal data class OldPasswordFieldChange(
    val value: String,
) : LaunchEvent {
    override fun toString(): String = "OldPasswordChanged(value=$value)"
}
