/*
 * Stand-in for the play-services credential controller (can't be had here): it holds the caller's
 * callback, which the posted result or error goes to.
 */
package app.credentials.holder

import app.credentials.CredentialCallback

class CredentialHolder(val client: CredentialCallback)
