/*
 * Carries edited email text as a RegisterSubmitInput, logged with a short label.
 */
package app.auth3

internal data class EmailChangedAction(val value: String) : RegisterSubmitInput {
    override fun toString(): String = "EmailChanged(v=$value)"
}
