/*
 * Carries an entered code value as an ApplyCardStep, printed as CodeChanged(v=...).
 */
package app.auth3

data class CodeChangedEvent(val value: String) : ApplyCardStep {
    override fun toString(): String = "CodeChanged(v=$value)"
}
