package app.state

import app.account.Account
import java.util.UUID

/**
 * Keeps the challenge of a verified code until the call that needs it uses it up. A verification
 * takes the store's state when it starts; its challenge is kept only if no other verification or
 * clear came in between.
 */
class SessionStore {
    private var state = 0L
    private val accounts = LinkedHashMap<String, Account>()

    /** Drops every kept challenge. */
    @Synchronized
    fun clear() {
        state++
        accounts.clear()
    }

    /** Starts a verification: the state its result is kept under. */
    @Synchronized
    fun createSession(): Long = ++state

    /** Keeps [challenge] for [key] if the verification started at [expected] is still the latest. */
    @Synchronized
    fun saveSession(expected: Long, key: String, challenge: String): Boolean {
        if (expected != state) return false
        accounts[key] = Account(UUID.randomUUID().toString(), key, challenge)
        return true
    }

    /** The verified identity kept for [key]. */
    @Synchronized
    fun find(key: String): Account? = accounts[key]

    /** Uses up the identity [id]; false when it is no longer kept. */
    @Synchronized
    fun remove(id: String): Boolean = accounts.values.removeIf { it.id == id }
}
