/*
 * Shows a cached profile first when one exists, then loads a fresh profile on the IO dispatcher
 * and sends its result.
 */
package app.assets

import com.bribenex.presentation.asset.ProfileStore
import coroutines.sources.LoadPageSuspend
import kotlinx.coroutines.withContext

public suspend fun ProfileStore.profileCacheRefresh() {
    val cached = reviewGateway.fetchRecord()
    // A null record skips the cache event, and the fresh load below still runs.
    if (cached != null) sendAction(ProfileCacheLoaded(cached))
    val refreshed = withContext(profileRepository.dispatchers.ioDispatcher) {
        profileRepository.LoadPageSuspend()
    }
    sendAction(ProfileLoaded(refreshed))
}
