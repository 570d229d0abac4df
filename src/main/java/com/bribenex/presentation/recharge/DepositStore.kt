/*
 * Keeps the deposit screen's state: the offered networks, the selected one, the shown address
 * content, a loading flag and a per-network cache of fetched addresses. reduce maps each
 * DepositEvent to a new DepositState, and applyEffect compares the old and new state to start
 * LoadContent or ValidateAddress through consume, or to send DepositSuccess or a Toast. Results
 * arrive as Loaded events tagged with their network, so a late result for a network the user has
 * left is only cached.
 */
package com.bribenex.presentation.recharge

import kotlinx.coroutines.CoroutineScope
import app.clipboard.AddressValidator
import app.deposit.DepositEvent
import app.deposit.DepositLoad
import app.deposit.DepositResult
import app.deposit.DepositState
import app.deposit.DepositSuccess
import app.deposit.Loaded
import app.deposit.LoadContent
import app.deposit.SwitchNetwork
import app.deposit.Toast
import app.deposit.UiMessage
import app.deposit.ValidateAddress
import app.deposit.ValidateCurrent
import app.fetch.ResultPair
import app.model.AppDispatchers
import com.bribenex.presentation.Store
import errorinfo.code as displayText
import errorinfo.message
import app.network.result.Failure
import app.network.result.Success
import app.wallet.model.DepositAddress
import ui.state.AddressFieldsData
import uistate.ContentEmpty
import ui.state.UiError
import wallet.Network

/**
 * Starts with every Network entry offered, TRC20 selected, nothing shown, no load running and an
 * empty cache.
 */
class DepositStore(
    val repository: ResultPair,
    val session: AddressValidator,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<DepositState, DepositEvent, UiMessage>(
    initialState = DepositState(
        networks = Network.entries,
        selected = Network.TRC20,
        content = ContentEmpty,
        loading = false,
        addressCache = emptyMap(),
    ),
    scope = scope,
    dispatchers = dispatchers,
) {
    // LoadContent and ValidateAddress report their failures through the store.
    public override fun onError(t: Throwable) = super.onError(t)

    override fun reduce(state: DepositState, intent: DepositEvent): DepositState {
        return when (intent) {
            // A cache hit shows the stored address at once and leaves loading false, so
            // applyEffect starts no fetch. A miss clears the content and sets loading. While a
            // load is already running, the event is ignored.
            DepositLoad ->
                if (state.loading) state
                else state.copy(
                    content = state.addressCache[state.selected]?.let { AddressFieldsData(it) } ?: ContentEmpty,
                    loading = state.addressCache[state.selected] == null,
                )
            is SwitchNetwork -> {
                if (intent.network == state.selected) {
                    state
                } else if (intent.network in state.addressCache) {
                    state.copy(
                        selected = intent.network,
                        content = AddressFieldsData(state.addressCache.getValue(intent.network)),
                        loading = false,
                    )
                } else {
                    // An uncached network starts empty and loading even if another network's load
                    // is still running. That older result is then cached on success and dropped on
                    // failure.
                    state.copy(selected = intent.network, content = ContentEmpty, loading = true)
                }
            }
            is Loaded -> {
                when (val result = intent.result) {
                    is Success -> {
                        val cache = state.addressCache + Pair(intent.network, result.value)
                        if (intent.network == state.selected) {
                            state.copy(
                                content = AddressFieldsData(result.value),
                                loading = false,
                                addressCache = cache,
                            )
                        } else {
                            // The result belongs to a network that is no longer selected, so only
                            // the cache changes.
                            state.copy(addressCache = cache)
                        }
                    }
                    is Failure -> {
                        if (intent.network == state.selected) {
                            state.copy(
                                content = UiError(result.error.displayText(), result.error.message),
                                loading = false,
                            )
                        } else {
                            state
                        }
                    }
                }
            }
            // These events change no state; their work happens only in applyEffect.
            ValidateCurrent,
            is DepositResult,
            -> state
        }
    }

    override fun applyEffect(intent: DepositEvent, oldState: DepositState, newState: DepositState) {
        val network = newState.selected
        when (intent) {
            // Loading starts only when this event flipped loading from false to true. A repeated
            // DepositLoad during a fetch, or on a cached network, therefore launches nothing.
            DepositLoad ->
                if (!oldState.loading && newState.loading) consume { LoadContent(this, network) }
            is SwitchNetwork ->
                if (oldState.selected != newState.selected && newState.loading) consume { LoadContent(this, network) }
            ValidateCurrent -> {
                // Content that is empty or an error is not AddressFieldsData, so the as? cast
                // yields null and no validation runs.
                val address = (newState.content as? AddressFieldsData<DepositAddress>)?.data?.address
                if (address != null) consume { ValidateAddress(this, address) }
            }
            is DepositResult ->
                if (intent.ok) sendEffect(DepositSuccess)
                else sendEffect(Toast("S0001", null))
            is Loaded -> {
                when (val result = intent.result) {
                    is Failure ->
                        if (intent.network == oldState.selected) {
                            // Loaded never changes selected in reduce, so oldState matches the
                            // reducer's check. A null code falls back to S0001 here, while the
                            // UiError content keeps the null.
                            sendEffect(Toast(result.error.displayText() ?: "S0001", result.error.message))
                        }
                    is Success -> Unit
                }
            }
        }
    }
}
