package app.state

import app.account.Account
import app.session.CardSessionState
import app.session.LeaseValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Keeps the challenge of a verified code until the call that needs it uses it up. A verification
 * takes a new lease when it starts; its challenge is kept only if no other verification or clear
 * came in between.
 */
class SessionStore {
    /** The current lease; a caller may move it on with compareAndSet. */
    val leaseRef = MutableStateFlow(LeaseValue(0, null, active = false))
    private val accounts = LinkedHashMap<String, Account>()

    /** Drops every kept challenge and ends the lease. */
    @Synchronized
    fun clear() {
        leaseRef.update { LeaseValue(it.id + 1, null, active = false) }
        accounts.clear()
    }

    /** Starts a verification: the lease its result is kept under. */
    @Synchronized
    fun createSession(): CardSessionState =
        CardSessionState(leaseRef.updateAndGet { LeaseValue(it.id + 1, null, active = true) }.id)

    /** Keeps [challenge] for [key] if the verification started at [expected] still holds the lease. */
    @Synchronized
    fun saveSession(expected: CardSessionState, key: String, challenge: String): Boolean {
        val current = leaseRef.value
        if (current.id != expected.id || !current.active) return false
        if (!leaseRef.compareAndSet(current, LeaseValue(current.id, key, active = true))) return false
        accounts[key] = Account(expected, key, challenge)
        return true
    }

    /** The verified identity kept for [key]. */
    @Synchronized
    fun find(key: String): Account? = accounts[key]

    /** Uses up what was verified under [id] and ends that lease; false when nothing was kept. */
    @Synchronized
    fun remove(id: CardSessionState): Boolean {
        leaseRef.update { if (it.id == id.id) LeaseValue(it.id, null, active = false) else it }
        return accounts.values.removeIf { it.id == id }
    }
}
