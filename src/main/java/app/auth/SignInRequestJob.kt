package app.auth

import android.app.Activity
import app.credentials.CredentialRequest
import app.credentials.errors.CancelledException
import app.credentials.errors.InterruptedFailure
import app.credentials.errors.ProviderFailure
import app.dispatch.DispatchTask
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NoError
import app.network.result.Result
import app.ui.common.CredentialPicker
import logging.AppLog

class SignInRequestJob(
    private val activity: Activity,
    private val request: CredentialRequest,
    private val helper: CredentialHelper
) {
    /**
     * Only the three listed picker exceptions become Failure results; any other exception
     * propagates to the caller.
     */
    suspend fun run(): Result {
        try {
            val response = CredentialPicker.pick(activity, request)
            return helper.fromCredential(response.credential)
        } catch (d: CancelledException) {
            // A user cancel is logged at info and carries NoError, unlike the two warning paths
            // below.
            AppLog.info(DispatchTask(2, d))
            return Failure(NoError)
        } catch (i: InterruptedFailure) {
            AppLog.warn(null, DispatchTask(3, i))
            return Failure(ExceptionError(null))
        } catch (f: ProviderFailure) {
            AppLog.warn(null, DispatchTask(4, f))
            return Failure(ExceptionError(null))
        }
    }
}
