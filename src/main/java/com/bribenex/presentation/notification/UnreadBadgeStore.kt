package com.bribenex.presentation.notification

import app.auth5.TokenSource
import app.device.PushFlowHolder
import app.model.AppDispatchers
import app.network.result.Result
import app.network.result.Success
import app.notification.NotifBadgeAction
import app.notification.NotifBadgeState
import binding.FetchDefaultItemsCoroutine
import binding.ViewBinding
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.Counter

/**
 * The unread count behind the badge: loaded at start, on [refresh] and whenever a push arrives (the
 * [Counter] rises); back to 0 when the session ends. A count that fails to load keeps the last one.
 */
class UnreadBadgeStore(
    private val unread: ViewBinding,
    pushFlowHolder: PushFlowHolder,
    counter: Counter,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<NotifBadgeState, NotifBadgeAction, Nothing>(NotifBadgeState(), scope, dispatchers), TokenSource {

    init {
        scope.launch { counter.count.collect { sendAction(NotifBadgeAction.Refresh) } }
    }

    fun refresh() = sendAction(NotifBadgeAction.Refresh)

    override suspend fun fetch() = sendAction(NotifBadgeAction.Loaded(0))

    override fun reduce(state: NotifBadgeState, action: NotifBadgeAction): NotifBadgeState = when (action) {
        NotifBadgeAction.Refresh -> state
        is NotifBadgeAction.Loaded -> if (state.unreadCount == action.unreadCount) state else NotifBadgeState(action.unreadCount)
    }

    override fun applyEffect(action: NotifBadgeAction, old: NotifBadgeState, new: NotifBadgeState) {
        if (action != NotifBadgeAction.Refresh) return
        scope.launch {
            val result = withContext(unread.eventHandler.ioDispatcher) { FetchDefaultItemsCoroutine(unread)() } as Result<*>
            if (result is Success) sendAction(NotifBadgeAction.Loaded(result.value as Long))
        }
    }
}
