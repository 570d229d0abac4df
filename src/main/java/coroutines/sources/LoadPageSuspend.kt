/*
 * Fetches server time, then the current user, and returns a failed user fetch unchanged. Otherwise
 * it syncs approval with both values and returns the fetched record, or the profile when the
 * record is null.
 */
package coroutines.sources

import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.wallet.model.UserProfile

public suspend fun ProfileDataSource.LoadPageSuspend(): Result<UserProfile> {
    val serverTime = gateway.fetchServerTime()
    val profile = when (val result = repository.fetchCurrentUser()) {
        is Success -> result.value
        is Failure -> return result
    }
    gateway.syncApproval(profile, serverTime)
    val onboarding = gateway.fetchRecord()
    return Success(onboarding ?: profile)
}
