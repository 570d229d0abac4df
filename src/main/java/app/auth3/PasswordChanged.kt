/*
 * Apply-card state update carrying new password text; equality compares only value.
 */
package app.auth3

data class PasswordChanged(
    val value: String,
) : ApplyCardStateUpdate {
}
