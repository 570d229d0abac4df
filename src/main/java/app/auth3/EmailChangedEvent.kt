/*
 * Carries edited email text as an ApplyCardStep event, logged with a short label.
 */
package app.auth3

internal data class EmailChangedEvent(val value: String) : ApplyCardStep {
    override fun toString(): String = "EmailChanged(v=$value)"
}
