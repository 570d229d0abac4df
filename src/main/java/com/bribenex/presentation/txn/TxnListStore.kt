/*
 * Keeps a paged, de-duplicated transaction list. Refresh, reset and retry intents only set the
 * refreshing or loadingMore flag in reduce. applyEffect reacts when a flag turns on and launches a
 * TxnListLoader with a page number and a TxnLoadJob; the outcome returns as PageLoaded or
 * LoadFailed. Results are accepted only while the matching flag is still set, so late or duplicate
 * results change nothing.
 */
package com.bribenex.presentation.txn

import app.config.TxnPageLoader
import app.model.AppDispatchers
import app.transaction.NotificationType
import app.transaction.TxnLoadJob
import app.transaction.ValidationStore
import app.txn.state.LoadFailed
import app.txn.state.LoadOutcome
import app.txn.state.PageLoaded
import app.txn.state.ToastEvent
import app.txn.state.TxnIdentity
import app.txn.state.TxnListLoader
import app.txn.state.TxnListRefresh
import app.txn.state.TxnListReset
import app.txn.state.TxnListRetry
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope
import ui.state.ListUiState

/**
 * 交易列表 Store —— 负责 [TxnIdentity] 去重、分页。
 *  - [TxnListRefresh]：刷新（替换列表、回到第一页）
 *  - [TxnListRetry]：加载更多
 *  - [TxnListReset]：同 [TxnListRefresh]
 */
class TxnListStore(
    val listRepository: TxnPageLoader,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
    val query: NotificationType,
) : Store<ListUiState<ValidationStore>, LoadOutcome, ToastEvent>(
    initialState = ListUiState(),
    scope = scope,
    dispatchers = dispatchers,
) {

    /**
     * Created by each refresh or reset, or by the first retry when none exists yet; later retries
     * continue on it.
     */
    private var loadJob: TxnLoadJob? = null

    override fun reduce(state: ListUiState<ValidationStore>, intent: LoadOutcome): ListUiState<ValidationStore> =
        when (intent) {
            // Refused while either load is running, so at most one request is in flight. Old error
            // fields are cleared up front.
            TxnListRefresh -> {
                if (state.refreshing || state.loadingMore) state
                else state.copy(refreshing = true, errorCode = null, errorMsg = null)
            }

            TxnListRetry -> {
                // Load-more needs a finished first page, more pages left and no running load.
                // Otherwise state is returned unchanged and applyEffect launches nothing.
                if (!state.firstLoad && !state.loadingMore && state.hasMore && !state.refreshing)
                    state.copy(loadingMore = true)
                else state
            }

            TxnListReset -> {
                if (state.refreshing || state.loadingMore) state
                else state.copy(refreshing = true, errorCode = null, errorMsg = null)
            }

            is PageLoaded -> {
                // Example: with pageNum 2 and loadingMore set, a page numbered 3 is merged, while
                // pages 2 or 4 are dropped. A replacing page must be page 1 and must arrive while
                // refreshing.
                val expectedPageNum =
                    if (intent.replace) 1 else state.pageNum + 1
                // 丢弃乱序页：回传的页码未轮到时，不合并、不改动任何状态
                if ((if (intent.replace) state.refreshing else state.loadingMore) &&
                    intent.page.pageNum == expectedPageNum
                ) {
                    val page = intent.page
                    val base = if (intent.replace) emptyList() else state.items
                    // Items are keyed by channel plus platformOrderId. A repeat on a later page
                    // overwrites the value but keeps its first position, because reassigning a key
                    // does not change LinkedHashMap insertion order.
                    val map = LinkedHashMap<TxnIdentity, ValidationStore>(base.size + page.items.size)
                    base.forEach { map[TxnIdentity(it.channel, it.platformOrderId)] = it }
                    page.items.forEach { map[TxnIdentity(it.channel, it.platformOrderId)] = it }
                    // hasMore uses Long arithmetic. For example, page 3 of size 20 with a total of
                    // 65 gives 60 < 65, so more remains; with a total of 60 it stops.
                    ListUiState(
                        items = map.values.toList(),
                        pageNum = page.pageNum,
                        hasMore = page.pageNum.toLong() * page.pageSize < page.total,
                        firstLoad = false,
                        refreshing = false,
                        loadingMore = false,
                        errorCode = null,
                        errorMsg = null,
                    )
                } else state
            }

            is LoadFailed -> {
                if (if (intent.replace) state.refreshing else state.loadingMore) {
                    // 仅刷新失败且列表为空时写入 errorCode/errorMsg，其余情况保持原值
                    if (intent.replace && state.items.isEmpty()) {
                        state.copy(
                            firstLoad = false,
                            refreshing = false,
                            errorCode = intent.code,
                            errorMsg = intent.msg,
                        )
                    } else {
                        // The existing items stay visible and both flags are cleared. The error
                        // fields keep their earlier values, and the failure is reported by a toast
                        // instead.
                        state.copy(
                            refreshing = false,
                            loadingMore = false,
                        )
                    }
                } else state
            }
        }

    override fun applyEffect(intent: LoadOutcome, oldState: ListUiState<ValidationStore>, newState: ListUiState<ValidationStore>) {
        when (intent) {
            TxnListRefresh -> {
                if (!oldState.refreshing && newState.refreshing) {
                    val job = listRepository.createLoadJob().also { loadJob = it }
                    consume(TxnListLoader(this, 1, job, replace = true))
                }
            }
            TxnListReset -> {
                if (!oldState.refreshing && newState.refreshing) {
                    val job = listRepository.createLoadJob().also { loadJob = it }
                    consume(TxnListLoader(this, 1, job, replace = true))
                }
            }
            TxnListRetry -> {
                if (!oldState.loadingMore && newState.loadingMore) {
                    val job = loadJob ?: listRepository.createLoadJob().also { loadJob = it }
                    consume(TxnListLoader(this, newState.pageNum + 1, job, replace = false))
                }
            }
            is LoadFailed -> {
                // Mirrors the reduce branch that keeps items, so a refresh that fails on an empty
                // list shows the in-page error and no toast.
                if ((if (intent.replace) oldState.refreshing else oldState.loadingMore) &&
                    !(intent.replace && oldState.items.isEmpty())
                )
                    sendEffect(ToastEvent(intent.code, intent.msg))
            }
            is PageLoaded -> Unit
        }
    }
}
