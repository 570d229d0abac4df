/*
 * Stand-ins for the credential manager's errors (sign-in through play services can't be had here):
 * a failed get-credential request and a failed clear-credential request.
 */
package app.credentials.errors

open class CredentialException(message: String?) : Exception(message)

open class CredentialFailure(message: String?) : Exception(message)
