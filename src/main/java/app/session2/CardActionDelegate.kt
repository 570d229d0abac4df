/*
 * Implements ApiService by forwarding each call to the SessionStore in api, and may adopt a
 * snapshot's language after that snapshot is written. save always runs the language check once the
 * store call returns, but persistIfVersion runs it only when the store reports success. Reads and
 * version checks pass straight through.
 */
package app.session2

import app.auth.SessionStore
import app.auth4.SessionSnapshot
import app.locale.Language
import app.prefs.LanguageRepository
import app.session.ApiService
import app.session.SessionLease

/**
 * 转发认证操作到 [api]，并在会话持久化后重新评估语言偏好。
 */
internal class CardActionDelegate(
    internal val api: SessionStore,
    private val prefs: LanguageRepository,
    private val languageStore: LanguagePreferences,
) : ApiService {
    override suspend fun save(
        accessToken: String,
        refreshToken: String,
        snapshot: SessionSnapshot,
    ): SessionLease {
        val lease = api.save(
            token = accessToken,
            tokenName = refreshToken,
            snapshot = snapshot
        )
        // Runs after the store call and before the lease is returned, so an exception from saving
        // the language propagates to the caller in place of the lease.
        checkEligibility(snapshot.language)
        return lease
    }

    override suspend fun clearIfVersion(version: Long?): Boolean =
        api.clearIfVersion(version)

    override suspend fun currentState(): SessionLease =
        api.currentState()

    override suspend fun persistIfVersion(
        snapshot: SessionSnapshot,
        version: Long,
    ): Boolean {
        val result = api.persistIfVersion(snapshot, version)
        // A false result from the store leaves the language untouched.
        if (result) {
            checkEligibility(snapshot.language)
        }
        return result
    }

    override suspend fun matchesVersion(version: Long): Boolean =
        api.matchesVersion(version)


    override suspend fun getToken(): String? =
        api.getToken()

    override suspend fun getSnapshot(): SessionSnapshot? =
        api.getSnapshot()

    override suspend fun getTokenName(): String? =
        api.getTokenName()

    /**
     * Acts only when no manual language is set. A tag that matches no Language entry is ignored;
     * otherwise the match is saved through saveLanguage and applied to the locale.
     */
    private suspend fun checkEligibility(language: String) {
        if (prefs.isManualLanguage().not()) {
            Language.entries.firstOrNull { it.tag == language }
                ?.let { languageStore.saveLanguage(it) }
        }
    }
}
