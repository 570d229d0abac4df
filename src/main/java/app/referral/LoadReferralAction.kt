/*
 * Calls api.loadReferralFromApi on the IO dispatcher, then sends the result to the store as
 * LoadedState on the caller's context.
 */
package app.referral

import com.bribenex.presentation.referral.ReferralStore
import kotlinx.coroutines.withContext

internal suspend fun ReferralStore.loadReferral() {
    val result = withContext(api.dispatchers.ioDispatcher) {
        api.loadReferralFromApi()
    }
    sendAction(LoadedState(result))
}
