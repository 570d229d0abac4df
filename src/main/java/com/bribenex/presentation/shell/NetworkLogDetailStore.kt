/*
 * Holds one captured log entry for the detail screen: a Load sets loading, and applyEffect starts
 * networkLogDetailLoad only on that first transition. The loaded entry arrives as
 * NetworkLogDetailEntryLoaded.
 */
package com.bribenex.presentation.shell

import com.bribenex.presentation.Store
import devtools.NetworkLogDetailIntent
import app.devtools.networkLogDetailLoad
import app.devtools.NetworkLogDetailState
import app.model.AppDispatchers
import app.network.NetworkLogRecorder
import kotlinx.coroutines.CoroutineScope

/** DEBUG: detail of one captured network log entry. */
class NetworkLogDetailStore(
    val id: Long,
    val logRepository: NetworkLogRecorder,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<NetworkLogDetailState, NetworkLogDetailIntent, Any>(NetworkLogDetailState(false, null), scope, dispatchers) {

    /**
     * Nothing here resets loading, so once it is true, further Load events neither change state
     * nor start another load.
     */
    override fun reduce(state: NetworkLogDetailState, intent: NetworkLogDetailIntent): NetworkLogDetailState = when (intent) {
        is NetworkLogDetailIntent.Load -> if (state.loading) state else state.copy(loading = true)
        is NetworkLogDetailIntent.NetworkLogDetailEntryLoaded -> state.copy(entry = intent.entry)
    }

    override fun applyEffect(intent: NetworkLogDetailIntent, old: NetworkLogDetailState, new: NetworkLogDetailState) {
        // Load only on the first transition into the loading state.
        if (intent is NetworkLogDetailIntent.Load && !old.loading && new.loading) {
            consume { networkLogDetailLoad() }
        }
    }
}
