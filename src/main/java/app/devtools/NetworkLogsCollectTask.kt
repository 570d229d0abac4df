package app.devtools

import com.bribenex.presentation.shell.NetworkLogsStore

// Collects the repository state for as long as the store is alive; never returns.
suspend fun NetworkLogsStore.networkLogsCollectTask(): Nothing {
    // Each registry emission is forwarded to this store.
    this.logRepository.entries.collect { sendAction(EntriesChanged(it)) }
}
