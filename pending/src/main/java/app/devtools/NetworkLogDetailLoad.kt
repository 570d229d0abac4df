package app.devtools

import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.shell.NetworkLogDetailStore

// Collects the repository state for as long as the store is alive; never returns.
suspend fun NetworkLogDetailStore.networkLogDetailLoad(): Nothing {
    // Every registry emission is forwarded to this store through StoreActionCollector.
    this.logRepository.registry.collect(StoreActionCollector(7, this))
}
