/*
 * Restores the persisted balance-hidden flag into the store, then fetches assets on the IO
 * dispatcher and dispatches the result, always sending the flag action before the fetch starts.
 */
package app.assets

import com.bribenex.presentation.asset.AssetsStore
import coroutines.sources.AwaitFirstSource
import kotlinx.coroutines.withContext

class LoadBalanceHidden(private val store: AssetsStore) {
    suspend fun load() {
        val revision = store.state.value.balanceRevision
        // Falls back to the current state when the stored flag can't be read
        val storedHidden = runCatching {
            // A stored value that is not a Boolean makes the cast throw, which also leads to the
            // fallback.
            store.walletRepository.getBoolean("pref.balanceHidden") as Boolean
        }.getOrDefault(store.state.value.balanceHidden)
        store.sendAction(BalanceHiddenChanged(revision, storedHidden))
        // Only the fetch switches to the IO dispatcher; both actions are sent from the caller's
        // context.
        val result = withContext(store.assetRepository.dispatchers.ioDispatcher) {
            store.assetRepository.AwaitFirstSource()
        }
        store.sendAction(AssetLoaded(result))
    }
}
