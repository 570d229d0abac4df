package app.devtools

import app.push.model.PushToken
import com.bribenex.presentation.shell.DevToolsStore

// Collects the state flow for as long as the store is alive; never returns.
suspend fun DevToolsStore.devToolsDispatch(): Nothing {
    // Each push token emission is forwarded to this store.
    this.pushFlowHolder.envelopeFlow.collect { sendAction(PushTokenChanged((it as PushToken?)?.value)) }
}
