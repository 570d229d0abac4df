package com.bribenex.presentation.shell

import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import app.devtools.EntriesChanged
import app.devtools.NavigateAction
import app.devtools.NetworkLogEvent
import app.devtools.networkLogsClearTask
import app.devtools.networkLogsCollectTask
import app.devtools.NetworkLogsState
import app.model.AppDispatchers
import app.network.NetworkLogRecorder
import kotlinx.coroutines.CoroutineScope

/** DEBUG: list of captured network log entries. */
class NetworkLogsStore(
    val logRepository: NetworkLogRecorder,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<NetworkLogsState, NetworkLogEvent, Any>(NetworkLogsState(false, emptyList(), ""), scope, dispatchers) {

    /**
     * started is never reset, so Start takes effect once per store. EntriesChanged replaces the
     * whole list.
     */
    override fun reduce(state: NetworkLogsState, intent: NetworkLogEvent): NetworkLogsState = when (intent) {
        is NetworkLogEvent.Start -> if (state.started) state else state.copy(started = true)
        is EntriesChanged -> state.copy(entries = intent.entries)
        is NetworkLogEvent.Tap -> state
        is NetworkLogEvent.FilterChanged -> state.copy(urlFilter = intent.filter)
        is NetworkLogEvent.ClearRequest -> state
    }

    override fun applyEffect(intent: NetworkLogEvent, old: NetworkLogsState, new: NetworkLogsState) {
        when {
            // Launched once, on the first Start.
            intent is NetworkLogEvent.Start && !old.started && new.started ->
                consume { networkLogsCollectTask() }

            // Opens the detail screen when a matching entry exists.
            intent is NetworkLogEvent.Tap ->
                new.entries.firstOrNull { it.id == intent.id }?.let { sendEffect(NavigateAction(Route.NetworkLogDetail(it.id))) }

            // ClearRequest leaves state unchanged and has no guard, so each request launches a
            // new task, even while one is still running.
            intent is NetworkLogEvent.ClearRequest -> consume { networkLogsClearTask() }
        }
    }
}
