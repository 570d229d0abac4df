package app.devtools

import com.bribenex.presentation.shell.NetworkLogDetailStore
import devtools.NetworkLogDetailIntent

// Collects the repository state for as long as the store is alive; never returns.
suspend fun NetworkLogDetailStore.networkLogDetailLoad(): Nothing {
    // Every registry emission is forwarded to this store; when no entry matches the id, null is still sent.
    this.logRepository.entries.collect { logs -> sendAction(NetworkLogDetailIntent.NetworkLogDetailEntryLoaded(logs.find { it.id == id })) }
}
