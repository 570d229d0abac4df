/*
 * Decides whether an authenticated session must be logged out. It fetches the current user and
 * raises an Unknown token event when the account is inactive or the request fails with code A1006;
 * other failures are only logged.
 */
package app.session2

import app.auth.AuthRepository2
import app.auth5.AccountRepository
import app.auth5.TokenStatus
import app.network.result.ApiError
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import app.session.ApiService
import logging.Logger3

class RegistrationFlow(
    private val settings: AuthRepository2,
    private val timer: ApiService,
    private val reporter: AccountRepository,
) {
    suspend fun execute() {
        val lease = timer.currentState()
        if (!lease.isAuthenticated()) return
        val outcome = settings.currentUser()

        when (outcome) {
            is Success -> {
                if (outcome.value.accountActive) return
                // The event fires only while timer still matches the generation captured before
                // the user request.
                if (timer.matchesVersion(lease.generation)) {
                    Logger3.info { "Logout required: inactive lead" }
                    reporter.onTokenEvent(TokenStatus.Unknown, lease.generation)
                }
            }

            is Failure -> handleFailure(outcome.error, lease.generation)
        }
    }

    /**
     * Only code A1006 leads to a token event; any other business error, and any non-business
     * error, just logs a warning.
     */
    suspend fun handleFailure(error: ApiError, generation: Long) {
        when {
            // "A1006" marks a disabled user
            (error as? BusinessError)?.code == "A1006" -> {
                if (!timer.matchesVersion(generation)) return
                Logger3.info { "Logout required: disabled user" }
                reporter.onTokenEvent(TokenStatus.Unknown, generation)
            }

            error is BusinessError -> Logger3.warn(null) { "Registration check blocked: a business error occurred." }
            else -> Logger3.warn(null) { "Registration check failed: the request did not complete." }
        }
    }
}
