package com.bribenex.presentation.notification

import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.notification.NotifListAction
import app.notification.NotifListAction.Delete
import app.notification.NotifListAction.Deleted
import app.notification.NotifListAction.LoadFailed
import app.notification.NotifListAction.LoadMore
import app.notification.NotifListAction.MarkAllRead
import app.notification.NotifListAction.MarkedRead
import app.notification.NotifListAction.Open
import app.notification.NotifListAction.PageLoaded
import app.notification.NotifListAction.Refresh
import app.notification.NotifListEffect
import app.notification.NotifPage
import app.notification.NotifUiState
import app.push.model.NotifItem
import app.push.model.Query
import app.time.SystemClock2
import binding.FetchItemsByQueryCoroutine
import binding.FetchItemsCoroutine
import binding.FetchPagedItemsCoroutine
import binding.ModelBinding
import binding.RouteBinding
import binding.SourceBinding
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.AccountStore
import state.Counter

/**
 * The notification list, 20 to a page: [Refresh] loads the first page again, [LoadMore] the next
 * one; opening an unread notification marks it read; delete and mark-all-read go to the server
 * first and change the list once it agrees. A push that arrives meanwhile (the [Counter] rises)
 * refreshes the list.
 */
class NotifListStore(
    private val pages: ModelBinding,
    private val reads: RouteBinding,
    private val deletes: SourceBinding,
    counter: Counter,
    val clock: SystemClock2,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<NotifUiState, NotifListAction, NotifListEffect>(NotifUiState(), scope, dispatchers) {

    init {
        scope.launch { counter.count.drop(1).collect { sendAction(Refresh) } }
    }

    override fun reduce(state: NotifUiState, action: NotifListAction): NotifUiState {
        val list = state.list
        return when (action) {
            // One load at a time: a refresh or a next page asked for while one runs is ignored.
            Refresh -> if (list.refreshing || list.loadingMore) state
            else state.copy(list = list.copy(refreshing = true, errorCode = null, errorMessage = null, failed = false))
            LoadMore -> if (list.refreshing || list.loadingMore || !list.hasMore || list.pageNum == 0) state
            else state.copy(list = list.copy(loadingMore = true))
            is PageLoaded -> {
                val page = action.page
                // A notification already listed keeps its place; the newer copy replaces it.
                val merged = LinkedHashMap<String, NotifItem>()
                if (!action.replace) list.items.forEach { merged[it.notificationNo] = it }
                page.items.forEach { merged[it.notificationNo] = it }
                state.copy(
                    list = list.copy(
                        items = merged.values.toList(),
                        pageNum = page.pageNum,
                        hasMore = page.pageNum.toLong() * page.pageSize < page.total,
                        refreshing = false,
                        loadingMore = false,
                    ),
                )
            }
            // Only a first page that failed with nothing to show becomes the page's error; a later
            // failure is a message and the list stays.
            is LoadFailed -> state.copy(
                list = if (action.replace && list.items.isEmpty()) {
                    list.copy(refreshing = false, loadingMore = false, errorCode = action.code, errorMessage = action.message, failed = true)
                } else {
                    list.copy(refreshing = false, loadingMore = false)
                },
            )
            is MarkedRead -> state.copy(
                list = list.copy(
                    items = list.items.map {
                        if (action.notificationNos == null || it.notificationNo in action.notificationNos) it.copy(read = true) else it
                    },
                ),
            )
            is Deleted -> state.copy(list = list.copy(items = list.items.filter { it.notificationNo != action.notificationNo }))
            is Open, is Delete, MarkAllRead -> state
        }
    }

    override fun applyEffect(action: NotifListAction, old: NotifUiState, new: NotifUiState) {
        when (action) {
            Refresh -> if (!old.list.refreshing && new.list.refreshing) load(1, true)
            LoadMore -> if (!old.list.loadingMore && new.list.loadingMore) load(old.list.pageNum + 1, false)
            is Open -> {
                sendEffect(NotifListEffect.OpenDetail(action.item))
                if (!action.item.read) {
                    call({ withContext(reads.eventHandler.ioDispatcher) { FetchItemsByQueryCoroutine(reads, Query.ITEMS, listOf(action.item))() } }) {
                        MarkedRead(setOf(action.item.notificationNo))
                    }
                }
            }
            is Delete -> call({ withContext(deletes.eventHandler.ioDispatcher) { FetchItemsCoroutine(deletes, listOf(action.item))() } }) {
                Deleted(action.item.notificationNo)
            }
            MarkAllRead -> call({ withContext(reads.eventHandler.ioDispatcher) { FetchItemsByQueryCoroutine(reads, Query.ALL, emptyList())() } }) {
                MarkedRead(null)
            }
            // A next page that failed keeps the list and says so.
            is LoadFailed -> if (!action.replace || old.list.items.isNotEmpty()) sendEffect(NotifListEffect.Error(action.code, action.message))
            is PageLoaded, is MarkedRead, is Deleted -> Unit
        }
    }

    /** The last row shown: at the end of the list the next page loads. */
    fun onLastVisible(index: Int) {
        if (index >= state.value.list.items.size - 1) sendAction(LoadMore)
    }

    /** The page's effects: a detail opens through [navigator], a failure's text goes to [onMessage]. */
    suspend fun collectEvents(navigator: AccountStore, onMessage: (String) -> Unit) {
        effectFlow.collect { effect ->
            when (effect) {
                is NotifListEffect.OpenDetail -> effect.item.let {
                    navigator.navigate(Route.NotificationDetail(it.notificationNo, it.title, it.content, it.createdAt.epochMillis))
                }
                is NotifListEffect.Error -> onMessage(ErrorResolver.resolve(effect.code, effect.message, LocalizedStrings::get))
            }
        }
    }

    private fun load(pageNum: Int, replace: Boolean) {
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = withContext(pages.eventHandler.ioDispatcher) { FetchPagedItemsCoroutine(pages, pageNum)() } as Result<NotifPage>
            sendAction(
                when (result) {
                    is Success -> PageLoaded(result.value, replace)
                    is Failure -> LoadFailed((result.error as? BusinessError)?.code, (result.error as? BusinessError)?.message, replace)
                },
            )
        }
    }

    /** Runs a server call and, once it succeeds, sends [then]; a failure is a message. */
    private fun call(request: suspend () -> Any, then: () -> NotifListAction) {
        scope.launch {
            when (val result = request() as Result<*>) {
                is Success -> sendAction(then())
                is Failure -> sendEffect(NotifListEffect.Error((result.error as? BusinessError)?.code, (result.error as? BusinessError)?.message))
            }
        }
    }
}
