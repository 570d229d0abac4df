/*
 * Loads the profile on the IO dispatcher without reading the cache, and sends the result as one
 * ProfileLoaded action.
 */
package app.assets

import com.bribenex.presentation.asset.ProfileStore
import coroutines.sources.LoadPageSuspend
import kotlinx.coroutines.withContext

public suspend fun ProfileStore.profileRefresh() {
    val result = withContext(profileRepository.dispatchers.ioDispatcher) {
        profileRepository.LoadPageSuspend()
    }
    sendAction(ProfileLoaded(result))
}
