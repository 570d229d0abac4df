/*
 * Carries edited new-password text as a LaunchEvent, logged as NewPasswordChanged.
 */
package app.auth3

internal data class NewPasswordFieldChange(
    val value: String,
) : LaunchEvent {
    override fun toString(): String = "NewPasswordChanged(value=$value)"
}
