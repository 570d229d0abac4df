/*
 * Drives the home screen state with a reduce step and an effect step that compares old and new
 * state. Here inFlight marks a running load and silent marks a reload whose failure gets no toast.
 * homeBalanceLoader starts only when inFlight goes from false to true, and HomeLoaded clears both
 * flags. Quick actions and the card button resolve their route through the navigator first, and a
 * redirect to Kyc changes the outcome.
 */
package com.bribenex.presentation.asset

import app.assets.AssetsAction
import app.assets.HomeBalanceHiddenChanged
import app.assets.HomeEvent
import app.assets.HomeLoaded
import app.assets.homeBalanceLoader
import app.assets.homeBalanceSaver
import app.assets.HomeState
import app.assets.Navigate
import app.assets.Toast
import app.assets.SwitchTab
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import errorinfo.code
import errorinfo.message
import kotlinx.coroutines.CoroutineScope
import app.model.AppDispatchers
import navigation.Redirect
import navigation.Tab
import app.prefs.PrefsStore
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.GuardedNavigator
import coroutines.sources.AccountDataSource
import ui.state.AddressFieldsData
import uistate.Loading
import ui.state.UiError

/**
 * Home store. [HomeEvent.Refresh] starts loading only while nothing has been loaded yet;
 * [HomeEvent.RefreshSilently] and [HomeEvent.ReloadBalance] reload even when data is shown.
 */
class HomeStore(
    val homeRepository: AccountDataSource,
    val walletRepository: PrefsStore,
    val navigator: GuardedNavigator,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<HomeState, HomeEvent, AssetsAction>(HomeState(ui = Loading, inFlight = false, silent = false, balanceHidden = false, balanceRevision = 0, kycGateVisible = false), scope, dispatchers) {

    /**
     * Any throwable becomes a failed HomeLoaded: shown data is kept, both flags are cleared, and a
     * toast is sent unless silent was set.
     */
    override fun onError(throwable: Throwable) {
        sendAction(HomeLoaded(Failure(ExceptionError(throwable))))
    }

    /**
     * A successful HomeLoaded always shows AddressFieldsData, even with empty content. A failure
     * keeps AddressFieldsData that is already shown and otherwise shows UiError.
     */
    override fun reduce(state: HomeState, intent: HomeEvent): HomeState = when (intent) {
        HomeEvent.Refresh -> {
            if (state.inFlight || state.ui !is Loading) state else state.copy(inFlight = true)
        }
        // Example: data shown and idle, ReloadBalance gives inFlight = true, silent = true, so a
        // failed reload keeps the data quietly. RefreshSilently leaves silent false, so its
        // failure toasts. Both events are ignored while a load runs.
        HomeEvent.RefreshSilently, HomeEvent.ReloadBalance -> {
            if (state.inFlight) state else
                state.copy(inFlight = true, silent = intent == HomeEvent.ReloadBalance && state.ui !is Loading)
        }
        // Bumping the revision makes any HomeBalanceHiddenChanged with a different revision a
        // no-op, so an older stored value cannot override this toggle.
        HomeEvent.ToggleBalanceHidden -> state.copy(
            balanceHidden = !state.balanceHidden,
            balanceRevision = state.balanceRevision + 1,
        )
        is HomeBalanceHiddenChanged ->
            if (intent.revision != state.balanceRevision) state else state.copy(balanceHidden = intent.hidden)
        is HomeEvent.QuickAction, HomeEvent.ApplyCardClicked -> state
        HomeEvent.ShowKycGate,
        HomeEvent.HideKycGate, HomeEvent.KycGateDismissed ->
            state.copy(kycGateVisible = intent is HomeEvent.ShowKycGate)
        is HomeLoaded -> when (val result = intent.result) {
            is Success -> state.copy(
                ui = AddressFieldsData(result.value),
                inFlight = false,
                silent = false,
            )
            is Failure -> state.copy(
                ui = when (state.ui) {
                    is AddressFieldsData -> state.ui
                    else -> UiError(code = result.error.code(), message = result.error.message)
                },
                inFlight = false,
                silent = false,
            )
        }
    }

    override fun applyEffect(intent: HomeEvent, oldState: HomeState, newState: HomeState) {
        when {
            // The loader starts only when reduce actually set inFlight, so Refresh over shown data
            // or during a load does nothing.
            intent == HomeEvent.Refresh || intent == HomeEvent.RefreshSilently || intent == HomeEvent.ReloadBalance ->
                if (!oldState.inFlight && newState.inFlight) consume { homeBalanceLoader() }
            intent is HomeLoaded -> when (val result = intent.result) {
                is Success -> Unit
                is Failure -> if (!oldState.silent)
                    sendEffect(Toast(code = result.error.code(), message = result.error.message))
            }
            intent == HomeEvent.ToggleBalanceHidden ->
                if (oldState.balanceHidden != newState.balanceHidden) consume { homeBalanceSaver(newState) }
            intent is HomeBalanceHiddenChanged -> Unit
            intent is HomeEvent.QuickAction -> {
                // A route that redirects to verification shows the popup instead of navigating.
                val d = navigator.resolve(intent.route)
                // ShowKycGate goes back through reduce to make the popup visible. Dismissing that
                // popup later navigates to Kyc.
                if (d is Redirect && d.to == Route.Kyc) sendAction(HomeEvent.ShowKycGate)
                else sendEffect(Navigate(intent.route))
            }
            intent == HomeEvent.ApplyCardClicked -> {
                val d = navigator.resolve(Route.ApplyCard)
                // For this route, a redirect to Kyc switches to the cards tab rather than raising
                // the popup.
                if (d is Redirect && d.to == Route.Kyc) sendEffect(SwitchTab(Tab.CARDS))
                else sendEffect(Navigate(Route.ApplyCard))
            }
            intent == HomeEvent.ShowKycGate || intent == HomeEvent.HideKycGate -> Unit
            // A dismissal when the popup was not visible navigates nowhere.
            intent == HomeEvent.KycGateDismissed -> if (oldState.kycGateVisible && !newState.kycGateVisible) {
                sendEffect(Navigate(Route.Kyc))
            }
        }
    }
}
