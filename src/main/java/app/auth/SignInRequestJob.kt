/*
 * Shows the credential picker for one sign-in request and converts its credential through
 * CredentialHelper. User cancellation maps to a Cancelled failure, and interruption or provider
 * errors map to an ExceptionError failure.
 */
package app.auth

import android.app.Activity
import app.credential.CredentialRequest
import app.credentials.errors.CancelledException
import app.credentials.errors.InterruptedFailure
import app.credentials.errors.ProviderFailure
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.ui.common.CredentialPicker
import logging.Logger3 as AppLog
import result.Cancelled

class SignInRequestJob(
    private val activity: Activity,
    private val request: CredentialRequest,
    private val helper: CredentialHelper
) {
    suspend fun run(): Result<Any?> {
        try {
            val response = CredentialPicker.pick(activity, request)
            // A ParseFailure thrown while converting is not caught here and leaves run as an
            // exception.
            return helper.fromCredential(response.credential)
        } catch (d: CancelledException) {
            AppLog.info { "Sign-in cancelled: ${d.message}" }
            // Cancellation is logged at info level, unlike the two failures below, which log
            // warnings.
            return Failure(Cancelled)
        } catch (i: InterruptedFailure) {
            AppLog.warn(null) { "Sign-in interrupted: ${i.message}" }
            return Failure(ExceptionError(null))
        } catch (f: ProviderFailure) {
            AppLog.warn(null) { "Sign-in provider failed: ${f.message}" }
            return Failure(ExceptionError(null))
        }
    }
}
