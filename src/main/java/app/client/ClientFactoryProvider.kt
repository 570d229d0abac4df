package app.client

import app.state.SessionStore

/**
 * Hands the auth, card and e-mail services the one store that keeps a verified code's challenge
 * until the call that needs it uses it up.
 */
class ClientFactoryProvider {
    private val store = SessionStore()

    fun sessionStore(): SessionStore = store
}
