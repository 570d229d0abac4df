/*
 * Fetches the session snapshot through ApiService and returns its email, or null when no snapshot
 * comes back.
 */
package app.di

import app.auth4.SessionSnapshot
import app.session.ApiService

class DataLoader(private val repository: ApiService) {

    suspend fun loadData(): String? {
        val snapshot: SessionSnapshot? = repository.getSnapshot()
        return snapshot?.email
    }
}
