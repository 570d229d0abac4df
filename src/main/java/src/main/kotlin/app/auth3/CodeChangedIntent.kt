/*
 * Carries an entered code value as a RegisterSubmitInput, printed as CodeChanged(v=...).
 */
package app.auth3

data class CodeChangedIntent(val value: String) : RegisterSubmitInput {
    override fun toString(): String = "CodeChanged(v=$value)"
}
