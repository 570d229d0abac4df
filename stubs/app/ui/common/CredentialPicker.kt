/*
 * Stand-in for the credential manager (no credential provider can be had here): a sign-in request
 * fails as the manager fails on a device without a provider, and clearing the sign-in state finds
 * nothing to forget.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import app.credential.CredentialRequest
import app.credentials.PickerRequest
import app.credentials.errors.ProviderFailure
import app.credentials.model.CredentialData

class CredentialPicker(private val context: Context) {
    /** Clears the signed-in account of the providers; none is installed, so none holds one. */
    suspend fun fetch(request: PickerRequest) = Unit

    /** What a sign-in request returned. */
    class Response(val credential: CredentialData)

    companion object {
        /** Shows the sign-in prompt of the providers that can answer [request]; none is installed. */
        suspend fun pick(activity: Activity, request: CredentialRequest): Response =
            throw ProviderFailure("No credential provider is installed for ${request.options.size} option(s)")
    }
}
