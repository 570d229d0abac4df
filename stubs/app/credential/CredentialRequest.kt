/*
 * Stand-in for the credential manager's get-credential request (sign-in through the credential
 * manager can't be had here): the sign-in options it offers.
 */
package app.credential

class CredentialRequest(val options: List<Any>)
