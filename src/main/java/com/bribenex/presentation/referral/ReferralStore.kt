/*
 * Holds the referral screen's state as content plus a loading flag. ReferralLoad sets loading,
 * applyEffect then runs loadReferral through consume, and the outcome returns as LoadedState,
 * which replaces the whole state with the data or a UiError. Errors passed to onError are turned
 * into a failed LoadedState, so they end loading the same way.
 */
package com.bribenex.presentation.referral

import kotlinx.coroutines.CoroutineScope
import app.clipboard.AddressValidator
import app.model.AppDispatchers
import app.referral.loadReferral
import app.referral.LoadedState
import referral.ReferralDismiss
import referral.ReferralError
import referral.ReferralErrorEffect
import referral.ReferralEvent
import referral.ReferralLoad
import referral.ReferralRefresh
import referral.ReferralReset
import app.referral.ReferralState
import com.bribenex.presentation.Store
import errors.primaryCode as displayText
import errorinfo.message
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import ui.state.AddressFieldsData
import uistate.ContentEmpty
import ui.state.UiError
import referraldata.ReferralRepository

class ReferralStore(
    val api: ReferralRepository,
    session: AddressValidator,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ReferralState, ReferralEvent, Any>(
    initialState = ReferralState(
        content = ContentEmpty,
        loading = false,
    ),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * Wrapping the throwable as an ExceptionError failure routes it through the LoadedState branch
     * of reduce, which clears loading and shows a UiError.
     */
    override fun onError(error: Throwable) {
        sendAction(LoadedState(Failure(ExceptionError(error))))
    }

    override fun reduce(state: ReferralState, intent: ReferralEvent): ReferralState {
        return when (intent) {
            // A load while one is running is ignored; otherwise earlier content is dropped and the
            // screen shows empty until the result arrives.
            ReferralLoad ->
                if (state.loading) state else ReferralState(content = ContentEmpty, loading = true)
            // These events leave the state as it is; only applyEffect reacts to them.
            ReferralReset,
            ReferralDismiss,
            is ReferralError,
            ReferralRefresh,
            -> state
            is LoadedState -> {
                // A failure with no display code is shown with S0001.
                when (val result = intent.result) {
                    is Success -> ReferralState(
                        content = AddressFieldsData(result.value),
                        loading = false,
                    )
                    is Failure -> ReferralState(
                        content = UiError(result.error.displayText() ?: "S0001", result.error.message),
                        loading = false,
                    )
                }
            }
            else -> state
        }
    }

    override fun applyEffect(intent: ReferralEvent, oldState: ReferralState, newState: ReferralState) {
        when (intent) {
            ReferralLoad -> {
                // Only the false-to-true change of loading launches loadReferral, so a second
                // ReferralLoad during a fetch starts nothing.
                if (!oldState.loading && newState.loading) {
                    consume { loadReferral() }
                }
            }
            ReferralReset,
            ReferralDismiss,
            ReferralRefresh,
            -> readLoadedData(newState)
            is ReferralError ->
                sendEffect(ReferralErrorEffect())
            is LoadedState -> {
            }
        }
    }

    companion object {
        // Loaded data is only inspected here; a present value is left in place.
        @JvmStatic
        fun readLoadedData(state: ReferralState) {
            val loaded = state.content as? AddressFieldsData<*>
            if (loaded != null && loaded.data != null) {
                return
            }
        }
    }
}
