/*
 * Reads the pay-password flag from the api snapshot and sets it to true only when a snapshot
 * exists and the flag is still false.
 */
package app.session2

import app.session.ApiService

class ApprovalGateway(
    private val api: ApiService,
) {
    suspend fun isApproved(): Boolean {
        val approved = api.getSnapshot()?.hasPayPassword ?: false
        return approved
    }

    suspend fun confirmApproval(time: Long) {
        val record = api.getSnapshot() ?: return
        if (!record.hasPayPassword) {
            api.persistIfVersion(record.copy(hasPayPassword = true), time)
        }
    }

    suspend fun fetchServerTime(): Long {
        // The returned server time is the state's generation value.
        val time = api.currentState().generation
        return time
    }
}
