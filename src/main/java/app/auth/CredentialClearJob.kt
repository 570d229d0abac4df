/*
 * Fetches once from a credential picker built on the helper's context, logging any exception as a
 * warning and returning it in a Kotlin Result instead of throwing.
 */
package app.auth

import app.credentials.PickerRequest
import app.ui.common.CredentialPicker
import logging.Logger3 as AppLog

class CredentialClearJob(private val helper: CredentialHelper) {
    suspend fun run(): Result<Unit> {
        val result = runCatching {
            val mgr = CredentialPicker(helper.context)
            mgr.fetch(PickerRequest())

            Unit
        }
        result.exceptionOrNull()?.let { e ->
            AppLog.warn(null, CredentialStateFailureMessage(e, 0))
        }
        return result
    }
}
