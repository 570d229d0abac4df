/*
 * Drives the funds screen state: reduce maps each ResultEvent to a new AssetsState, and
 * applyEffect compares oldState with newState to decide what work to start. Here silent marks a
 * load in progress and inFlight marks a reload whose failure must not toast. A load starts only
 * when silent goes from false to true, and AssetLoaded clears both flags. The same state also
 * holds balance visibility and whether the verification popup is shown.
 */
package com.bribenex.presentation.asset

import app.assets.AssetLoaded
import app.assets.AssetsState
import app.assets.BalanceHiddenChanged
import app.assets.LoadBalanceHidden
import app.assets.ResultEvent
import app.assets.SaveBalanceHidden
import app.assets.ToastEvent
import app.assets.UiEvent
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import errorinfo.code
import errorinfo.message
import kotlinx.coroutines.CoroutineScope
import app.model.AppDispatchers
import navigation.Redirect
import app.prefs.PrefsStore
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.GuardedNavigator
import coroutines.sources.AssetDataSource
import ui.state.AddressFieldsData
import uistate.ContentEmpty
import uistate.Loading
import ui.state.UiError

/**
 * Assets (Funds) store.
 *
 *  - [ResultEvent.Refresh] starts loading only while nothing has been loaded yet.
 *  - [ResultEvent.RefreshSilently] and [ResultEvent.ReloadBalance] reload even when data is shown;
 *    a balance reload over shown data fails without a toast.
 *  - [ResultEvent.ToggleBalanceHidden] flips only the display flag and bumps the revision, so a stale
 *    [BalanceHiddenChanged] is ignored.
 */
class AssetsStore(
    val assetRepository: AssetDataSource,
    val walletRepository: PrefsStore,
    val navigator: GuardedNavigator,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<AssetsState, ResultEvent, UiEvent>(AssetsState(ui = Loading, inFlight = false, silent = false, balanceHidden = false, balanceRevision = 0, kycGateVisible = false), scope, dispatchers) {

    /**
     * Any throwable handed here becomes a failed AssetLoaded, so it takes the normal failure path:
     * both flags are cleared, shown data is kept, and a toast is sent unless inFlight was set.
     */
    override fun onError(throwable: Throwable) {
        sendAction(AssetLoaded(Failure(ExceptionError(throwable))))
    }

    /**
     * On success, an empty currencyAccounts list gives ContentEmpty and anything else gives
     * AddressFieldsData. A failure keeps AddressFieldsData that is already shown, but Loading,
     * ContentEmpty or an older error is replaced by UiError.
     */
    override fun reduce(state: AssetsState, intent: ResultEvent): AssetsState = when (intent) {
        ResultEvent.Refresh -> {
            if (state.silent || state.ui !is Loading) state else state.copy(silent = true)
        }
        ResultEvent.RefreshSilently, ResultEvent.ReloadBalance -> {
            // Example: data shown and no load running, ReloadBalance gives silent = true, inFlight
            // = true, so applyEffect sees oldState.inFlight on failure and sends no toast.
            // RefreshSilently in the same case leaves inFlight false, and its failure toasts.
            if (state.silent) state else state.copy(silent = true, inFlight = state.ui !is Loading && intent == ResultEvent.ReloadBalance)
        }
        // Each toggle raises the revision by one, e.g. 0 to 1, so a BalanceHiddenChanged still
        // carrying 0 no longer matches and cannot undo the toggle.
        ResultEvent.ToggleBalanceHidden -> state.copy(
            balanceHidden = !state.balanceHidden,
            balanceRevision = state.balanceRevision + 1,
        )
        is BalanceHiddenChanged ->
            if (intent.revision != state.balanceRevision) state else state.copy(balanceHidden = intent.hidden)
        ResultEvent.DepositClicked -> state
        ResultEvent.ShowKycGate, ResultEvent.HideKycGate,
        ResultEvent.KycGateDismissed -> state.copy(
            kycGateVisible = intent is ResultEvent.ShowKycGate,
        )
        is AssetLoaded -> when (val result = intent.result) {
            is Success -> state.copy(
                ui = if (result.value.currencyAccounts.isEmpty()) ContentEmpty else AddressFieldsData(result.value),
                silent = false,
                inFlight = false,
            )
            is Failure -> state.copy(
                ui = when (state.ui) {
                    is AddressFieldsData -> state.ui
                    else -> UiError(code = result.error.code(), message = result.error.message)
                },
                silent = false,
                inFlight = false,
            )
        }
    }

    override fun applyEffect(
        intent: ResultEvent,
        oldState: AssetsState,
        newState: AssetsState,
    ) {
        when {
            intent == ResultEvent.Refresh || intent == ResultEvent.RefreshSilently || intent == ResultEvent.ReloadBalance -> {
                // Reduce sets silent only when no load is running, so a repeated refresh during a
                // load starts nothing.
                if (!oldState.silent && newState.silent) consume { LoadBalanceHidden(this).load() }
            }
            intent is AssetLoaded -> when (val result = intent.result) {
                is Success -> Unit
                is Failure -> if (!oldState.inFlight) sendEffect(ToastEvent(code = result.error.code(), message = result.error.message))
            }
            intent == ResultEvent.ToggleBalanceHidden ->
                if (oldState.balanceHidden != newState.balanceHidden) consume { SaveBalanceHidden(this, newState).save() }
            intent is BalanceHiddenChanged -> Unit
            intent == ResultEvent.DepositClicked -> {
                // A redirect to Kyc is fed back through reduce as ShowKycGate, which makes the
                // popup visible instead of navigating. Any other resolution navigates to Deposit.
                val d = navigator.resolve(Route.Deposit)
                // Deposit requires verification → show the popup instead of navigating.
                if (d is Redirect && d.to == Route.Kyc) sendAction(ResultEvent.ShowKycGate)
                else sendEffect(UiEvent.NavigateEvent(Route.Deposit))
            }
            intent == ResultEvent.ShowKycGate || intent == ResultEvent.HideKycGate -> Unit
            // Navigates only if the popup was visible, so a second dismissal does nothing.
            // HideKycGate hides the popup without navigating.
            intent == ResultEvent.KycGateDismissed -> if (oldState.kycGateVisible && !newState.kycGateVisible) {
                // Popup closed → go to verification.
                sendEffect(UiEvent.NavigateEvent(Route.Kyc))
            }
        }
    }
}
