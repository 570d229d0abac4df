/*
 * Turns the api snapshot into a UserProfile, and merges a profile back into the snapshot through
 * persistIfVersion with the given time.
 */
package app.session2

import app.session.ApiService
import app.wallet.model.UserProfile

class ReviewGateway(
    private val api: ApiService,
) {
    suspend fun fetchRecord(): UserProfile? {
        val record = api.getSnapshot()?.let {
            UserProfile(it.uid, it.email, it.hasPayPassword, it.poiStatus)
        }
        return record
    }

    suspend fun fetchServerTime(): Long {
        val time = api.currentState().generation
        return time
    }

    suspend fun syncApproval(profile: UserProfile, time: Long) {
        // With no snapshot, nothing is written.
        val record = api.getSnapshot() ?: return
        // The merge runs only when the stored uid is blank or equals the profile's uid. A
        // different stored uid leaves the snapshot unchanged.
        if (record.uid.isBlank() || record.uid == profile.uid) {
            val uid: String = profile.uid
            // Once the flag is true in either source it stays true, so it can be turned on here
            // but never turned off.
            val hasPayPassword: Boolean = record.hasPayPassword || profile.hasPayPassword
            // an already approved status is kept, otherwise the profile's status wins when present
            val poiStatus: String? = if (record.poiStatus != "APPROVED") {
                profile.poiStatus ?: record.poiStatus
            } else {
                record.poiStatus
            }
            api.persistIfVersion(
                record.copy(
                    uid = uid,
                    email = profile.email,
                    hasPayPassword = hasPayPassword,
                    poiStatus = poiStatus,
                ),
                time,
            )
        }
    }
}
