/*
 * Implements ApiService by forwarding each call to the repository and, for calls that change the
 * stored session, copying the outcome onto the shared presenter. A clear resets the presenter
 * flags and publishes GUEST only when the repository reports success. A save marks the user logged
 * in, refreshes state and applies the snapshot's poiStatus. A persist applies that status only on
 * success. Read-only calls return the repository's answers unchanged.
 */
package app.session2

import app.auth4.SessionSnapshot
import app.cardapply.ui.AddressFormHelper
import app.session.ApiService
import app.session.SessionLease
import navigation.AccountStatus

internal class AuthSession(
    private val repository: CardActionDelegate,
    private val session: UserStatePresenter
) : ApiService {

    override suspend fun clearIfVersion(userId: Long?): Boolean {
        // When the repository declines the clear, the presenter flags stay as they were and false
        // is returned.
        return if (repository.clearIfVersion(userId)) {
            session.loggedIn = false
            session.cardActive = false
            session.cardFrozen = false
            session.cardPending = false
            session.kycPending = false
            session.verified = false
            session.locked = false
            session.userStateFlow.value = AccountStatus.GUEST
            true
        } else {
            false
        }
    }

    override suspend fun save(username: String, password: String, snapshot: SessionSnapshot): SessionLease {
        val lease = repository.save(username, password, snapshot)
        session.loggedIn = true
        // The repository save runs first, so if it throws, the presenter is never marked logged
        // in.
        session.refreshState()
        AddressFormHelper.updateApplyStatus(session, snapshot.poiStatus)

        return lease
    }

    override suspend fun currentState(): SessionLease {
        return repository.currentState()
    }

    override suspend fun persistIfVersion(snapshot: SessionSnapshot, generation: Long): Boolean {
        val success = repository.persistIfVersion(snapshot, generation)
        if (success) {
            AddressFormHelper.updateApplyStatus(session, snapshot.poiStatus)
        }

        return success
    }

    override suspend fun matchesVersion(userId: Long): Boolean {
        return repository.matchesVersion(userId)
    }

    override suspend fun getToken(): String? {
        return repository.getToken()
    }

    override suspend fun getSnapshot(): SessionSnapshot? {
        return repository.getSnapshot()
    }

    override suspend fun getTokenName(): String? {
        return repository.api.getTokenName()
    }
}
