/*
 * Stand-in for the play-services sign-in session controller (can't be had here): it holds the
 * caller's callback, which the posted result or error goes to.
 */
package app.credentials.session

import app.credentials.CredentialCallback

class SessionHolder(val client: CredentialCallback)
