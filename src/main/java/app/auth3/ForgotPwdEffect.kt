/*
 * Passes the token from a passed verification into the ApplyCardStep event stream.
 */
package app.auth3

internal data class VerificationPassedEvent(val token: String) : ApplyCardStep {
    override fun toString(): String = "VerificationPassed(token=$token)"
}
