package app.devtools

import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.shell.NetworkLogsStore

// Collects the repository state for as long as the store is alive; never returns.
suspend fun NetworkLogsStore.networkLogsClearTask(): Nothing {
    // Each registry emission is forwarded to this store via StoreActionCollector.
    this.logRepository.registry.collect(StoreActionCollector(8, this))
}
