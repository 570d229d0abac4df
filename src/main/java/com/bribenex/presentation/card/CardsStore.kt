/*
 * Keeps the cards screen state. Load, Retry and SilentRefresh share one in-flight guard, and
 * LoadedResult ends any load, whether it came from the loader, the cache callback or onError. A
 * failure keeps cards that are already shown. Apply-card clicks are resolved through the guarded
 * navigator, and a KYC redirect opens a gate whose visibility lives in state.
 */
package com.bribenex.presentation.card

import cardflow.ApplyCardClicked
import app.card2.CardCache
import cardflow.CardsEffect
import cardflow.CardsIntent
import app.card2.CardsState
import cardflow.CloseKycGate
import cardflow.DismissKycGate
import cardflow.KycGateDismissed
import cardflow.Load
import app.card2.LoadCardsLambda
import app.card2.CardsData
import cardflow.LoadedResult
import cardflow.RegisterIdle
import cardflow.Retry
import app.card2.RequestGateLambda
import app.card2.ShowError
import cardflow.ShowKycGate
import cardflow.SilentRefresh
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import errorinfo.code
import errorinfo.message
import app.model.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import navigation.Redirect
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.GuardedNavigator
import ui.state.AddressFieldsData
import uistate.Loading
import ui.state.UiError

/**
 * Loads the card list and routes apply-card clicks through the navigation guard;
 * a redirect to KYC shows the KYC gate instead of leaving the screen.
 */
class CardsStore(
    val cardsRepository: CardCache,
    val navigator: GuardedNavigator,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) : Store<CardsState, CardsIntent, CardsEffect>(CardsState(Loading, false, false, false), scope, dispatchers) {

    /**
     * The gate request starts once, when the store is constructed.
     */
    init { consume { RequestGateLambda(this)() } }

    override fun reduce(state: CardsState, intent: CardsIntent): CardsState {
        return when (intent) {
            // While a load is in flight, further load intents change nothing. For example,
            // SilentRefresh with ui = UiError gives silent = true, but with ui = Loading it gives
            // silent = false.
            Load, Retry, SilentRefresh -> if (!state.inFlight) {
                state.copy(inFlight = true, silent = intent == SilentRefresh && state.ui !is Loading)
            } else state
            is LoadedResult -> when (val result = intent.result) {
                is Success -> state.copy(ui = AddressFieldsData(result.value), inFlight = false, silent = false)
                is Failure -> state.copy(
                    ui = if (state.ui !is AddressFieldsData) UiError(
                        result.error.code(), result.error.message
                    ) else state.ui,
                    inFlight = false, silent = false
                )
            }
            // A click changes no state; the navigation decision is made in applyEffect.
            ApplyCardClicked -> state
            ShowKycGate -> state.copy(kycGateVisible = true)
            KycGateDismissed, CloseKycGate -> state.copy(kycGateVisible = false)
        }
    }

    override fun applyEffect(intent: CardsIntent, oldState: CardsState, newState: CardsState) {
        when (intent) {
            // The loader's silent argument is separate from state.silent, which only decides
            // whether a failure shows ShowError.
            Load, Retry, SilentRefresh -> if (!oldState.inFlight && newState.inFlight)
                // silent is true for Retry and SilentRefresh.
                consume { LoadCardsLambda(this, silent = intent != Load)() }
            is LoadedResult -> when (val result = intent.result) {
                is Success -> Unit
                is Failure -> if (!oldState.silent)
                    // oldState.silent still holds the flag set when the load began, so a silent
                    // refresh fails without an error message.
                    sendEffect(ShowError(result.error.code(), result.error.message))
            }
            // Only a redirect to Kyc opens the gate, and it goes through reduce as an action. Any
            // other redirect or resolution emits RegisterIdle.
            ApplyCardClicked -> when (val r = navigator.resolve(Route.ApplyCard)) {
                is Redirect -> if (r.to == Route.Kyc) sendAction(ShowKycGate) else sendEffect(RegisterIdle)
                else -> sendEffect(RegisterIdle)
            }
            ShowKycGate -> Unit
            KycGateDismissed -> Unit
            // DismissKycGate is emitted only when the gate was actually visible; KycGateDismissed
            // hides it without any effect.
            CloseKycGate -> if (oldState.kycGateVisible && !newState.kycGateVisible)
                sendEffect(DismissKycGate)
        }
    }

    /** A card list the cache now holds is shown as loaded; a cleared cache (null) changes nothing. */
    fun onCardsChanged(cards: CardsData?) {
        // This goes through reduce as a success, so it also clears inFlight and silent even while
        // a load is still running.
        if (cards != null) sendAction(LoadedResult(Success(cards)))
    }

    /**
     * A thrown error becomes a failed result. It shows ShowError unless the load was silent.
     */
    override fun onError(error: Throwable) { sendAction(LoadedResult(Failure(ExceptionError(error)))) }
}
