/*
 * Carries the token from a passed verification into the register-flow inputs.
 */
package app.auth3

internal data class VerificationPassedAction(
    val token: String,
) : RegisterSubmitInput {
    override fun toString(): String = "VerificationPassed(token=$token)"
}
