/*
 * Loads one transaction's detail, keyed by platformOrderId and channel, in a refresh-then-load
 * cycle. A TxnDetailRefresh sets loading in reduce, applyEffect then starts TxnDetailLoader, and
 * the result comes back as LoadedTxn, which becomes address data or a UiError. Every failure,
 * including exceptions routed through onError, also emits a ToastState effect.
 */
package com.bribenex.presentation.txn

import app.config.ClientPluginConfig
import errorinfo.code as getPrimaryText
import errorinfo.message
import app.model.AppDispatchers
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.transaction.Channel
import app.txn.state.LoadedTxn
import app.txn.state.ToastState
import app.txn.state.TxnDetailLoader
import app.txn.state.TxnDetailRefresh
import app.txn.state.TxnDetailState
import app.txn.state.TxnState
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope
import ui.state.AddressFieldsData
import uistate.ContentEmpty as TxnDetailIdle
import ui.state.UiError

/**
 * 交易详情 Store：刷新时加载详情，失败时发出 [ToastState]。
 */
class TxnDetailStore(
    val platformOrderId: String,
    val channel: Channel,
    val repository: ClientPluginConfig,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<TxnDetailState, TxnState, ToastState>(
    initialState = TxnDetailState(data = TxnDetailIdle, loading = false),
    scope = scope,
    dispatchers = dispatchers,
) {

    /**
     * Wraps an uncaught exception as a failed LoadedTxn, so it takes the same path as a failed
     * load: loading is cleared, a UiError is shown and a toast is sent.
     */
    override fun onError(error: Throwable) {
        sendAction(LoadedTxn(Failure(ExceptionError(error))))
    }

    override fun reduce(state: TxnDetailState, intent: TxnState): TxnDetailState =
        when (intent) {
            // A refresh while loading returns the same state, so applyEffect sees no false-to-true
            // change and starts no second loader. Otherwise the old data is replaced by the idle
            // placeholder.
            TxnDetailRefresh -> if (state.loading) state else TxnDetailState(TxnDetailIdle, loading = true)
            is LoadedTxn -> when (val result = intent.result) {
                is Success -> TxnDetailState(data = AddressFieldsData(result.value), loading = false)
                is Failure -> TxnDetailState(
                    data = UiError(result.error.getPrimaryText(), result.error.message),
                    loading = false,
                )
            }
        }

    override fun applyEffect(intent: TxnState, oldState: TxnDetailState, newState: TxnDetailState) {
        when (intent) {
            TxnDetailRefresh -> {
                if (!oldState.loading && newState.loading) {
                    consume(TxnDetailLoader(this))
                }
            }
            is LoadedTxn -> {
                val result = intent.result
                if (result is Failure)
                    // When the primary text is null, the toast falls back to the fixed code
                    // "S0001", while the UiError written by reduce keeps the null.
                    sendEffect(
                        ToastState(
                            result.error.getPrimaryText() ?: "S0001",
                            result.error.message
                        )
                    )
            }
        }
    }
}
