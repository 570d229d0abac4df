/*
 * Stand-ins for the credential manager's sign-in errors (sign-in through the credential manager
 * can't be had here): the user closed the prompt, the prompt was interrupted, no provider could
 * answer, and a Google credential whose data could not be read.
 */
package app.credentials.errors

class CancelledException(message: String?) : CredentialException(message)

class InterruptedFailure(message: String?) : CredentialException(message)

class ProviderFailure(message: String?) : CredentialException(message)

class ParseFailure(cause: Throwable) : Exception(cause)
