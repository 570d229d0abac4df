package app.session2

import app.auth4.SessionSnapshot
import app.cardapply.ui.AddressFormHelper
import app.session.ApiService
import app.session.SessionLease
import navigation.AccountStatus

class AuthSession(
    private val repository: CardActionDelegate,
    private val session: AccountState
) : ApiService {

    /**
     * Local flags are cleared only when the repository logout succeeds; on failure local state is
     * left untouched.
     */
    override suspend fun logout(userId: Long?): Boolean {
        return if (repository.logout(userId)) {
            session.loggedIn = false
            session.kycPassed = false
            session.poiDone = false
            session.poaDone = false
            session.pofDone = false
            session.payPasswordSet = false
            session.cardBound = false
            session.status.value = AccountStatus.GUEST
            true
        } else {
            false
        }
    }

    /**
     * If the repository call throws, no local session state changes.
     */
    override suspend fun authenticate(username: String, password: String, snapshot: SessionSnapshot): SessionLease {
        val lease = repository.authenticate(username, password, snapshot)
        // Set before recompute so the recomputed state sees the user as logged in.
        session.loggedIn = true
        session.recompute()
        AddressFormHelper.updateApplyStatus(session, snapshot.poiStatus)

        return lease
    }

    override suspend fun refresh(): SessionLease {
        return repository.refresh()
    }

    /**
     * Apply status is updated only after the repository confirms; a false result leaves it
     * unchanged.
     */
    override suspend fun confirm(snapshot: SessionSnapshot, generation: Long): Boolean {
        val success = repository.confirm(snapshot, generation)
        if (success) {
            AddressFormHelper.updateApplyStatus(session, snapshot.poiStatus)
        }

        return success
    }

    override suspend fun fetchProfile(userId: Long): SessionSnapshot {
        return repository.fetchProfile(userId)
    }

    override suspend fun loadConfig(): Triple<AccountStatus, Boolean, List<CardView>> {
        return repository.loadConfig()
    }

    override suspend fun syncData(): Unit {
        repository.syncData()
    }

    override suspend fun clearCache(): Unit {
        // Goes straight to the repository's api, not through a repository method.
        repository.api.clearCache()
    }
}
