package app.devtools

import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.shell.DevToolsStore

// Collects the state flow for as long as the store is alive; never returns.
suspend fun DevToolsStore.devToolsDispatch(): Nothing {
    // Each dispatcherHolder emission is forwarded to this store via StoreActionCollector.
    this.preferences.dispatcherHolder.collect(StoreActionCollector(6, this))
}
