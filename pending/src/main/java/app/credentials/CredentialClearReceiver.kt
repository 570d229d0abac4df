/*
 * Turns the framework's clear-credential-state outcome into MultiTypeHolder calls. Success logs
 * and passes the result to onResult. Failure logs and hands a ClearCredentialFailure to
 * onRecordResult.
 */
package app.credentials

import android.credentials.ClearCredentialStateException
import android.os.OutcomeReceiver
import android.util.Log
import app.credentials.errors.ClearCredentialFailure
import app.wrapper.MultiTypeHolder

class CredentialClearReceiver(val callback: MultiTypeHolder) : OutcomeReceiver<Void?, ClearCredentialStateException> {
    override fun onResult(result: Void?) {
        Log.i("CredManProvService", "Clear result returned from framework: ")
        callback.onResult(result)
    }

    override fun onError(error: ClearCredentialStateException) {
        Log.i("CredManProvService", "ClearCredentialStateException error returned from framework")
        // The framework exception's details are dropped here, and only the log line above records
        // the failure.
        callback.onRecordResult(ClearCredentialFailure(null))
    }
}
