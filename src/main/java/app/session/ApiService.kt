package app.session

import app.auth4.SessionSnapshot

/**
 * The signed-in session: the token pair and the user snapshot, kept under a version that rises on
 * every save and clear, so a lease handed out earlier can be told apart from the current one.
 */
interface ApiService {
    suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot): SessionLease

    suspend fun clearIfVersion(expectedVersion: Long?): Boolean

    suspend fun currentState(): SessionLease

    suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long): Boolean

    suspend fun matchesVersion(expectedVersion: Long): Boolean

    suspend fun getToken(): String?

    suspend fun getSnapshot(): SessionSnapshot?

    suspend fun getTokenName(): String?
}
