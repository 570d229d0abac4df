/*
 * Stand-in for the credential manager's result callback and response (sign-in through play services
 * can't be had here): the caller gets either a response or an error.
 */
package app.credentials

interface CredentialCallback {
    fun onResult(result: CredentialResponse)

    fun onError(error: Any?)
}

/** The credential a sign-in request returned. */
class CredentialResponse(val credential: Any?)
