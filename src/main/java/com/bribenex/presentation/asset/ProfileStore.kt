/*
 * Manages profile screen state. ProfileRequested fetches through profileCacheRefresh only while
 * nothing is shown, and ProfileStarted or ProfileStopped fetch through profileRefresh whenever no
 * fetch is running. ProfileLoaded ends any fetch. inFlight marks a running fetch, and silent marks
 * one whose failure gets no toast.
 */
package com.bribenex.presentation.asset

import app.assets.ProfileCacheLoaded
import app.assets.profileCacheRefresh
import app.assets.ProfileEvent
import app.assets.ProfileLoaded
import app.assets.profileRefresh
import app.assets.ProfileState
import app.assets.ToastCodeMsg
import com.bribenex.presentation.Store
import errorinfo.code
import errorinfo.message
import kotlinx.coroutines.CoroutineScope
import app.model.AppDispatchers
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.ReviewGateway
import coroutines.sources.ProfileDataSource
import ui.state.AddressFieldsData
import uistate.Loading
import ui.state.UiError

class ProfileStore(
    val profileRepository: ProfileDataSource,
    val reviewGateway: ReviewGateway,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ProfileState, ProfileEvent, ToastCodeMsg>(ProfileState(ui = Loading, inFlight = false, silent = false), scope, dispatchers) {

    /**
     * Any throwable becomes a failed ProfileLoaded, which ends the fetch and clears both flags.
     */
    override fun onError(throwable: Throwable) {
        sendAction(ProfileLoaded(Failure(ExceptionError(throwable))))
    }

    /**
     * ProfileCacheLoaded fills the screen only while it still shows Loading and leaves inFlight
     * set, so the fetch stays marked running until ProfileLoaded. ProfileLoaded builds a whole new
     * ProfileState, resetting both flags.
     */
    override fun reduce(state: ProfileState, intent: ProfileEvent): ProfileState = when (intent) {
        ProfileEvent.ProfileRequested -> {
            if (state.inFlight || state.ui !is Loading) state else state.copy(inFlight = true)
        }
        is ProfileCacheLoaded -> if (state.ui is Loading) state.copy(ui = AddressFieldsData(intent.profile)) else state
        // silent is set only for ProfileStarted over shown content. A failed fetch on start
        // therefore keeps the old profile with no toast, while ProfileStopped still toasts.
        ProfileEvent.ProfileStarted, ProfileEvent.ProfileStopped -> {
            if (state.inFlight) state else state.copy(inFlight = true, silent = intent == ProfileEvent.ProfileStarted && state.ui !is Loading)
        }
        is ProfileLoaded -> when (val result = intent.result) {
            is Success -> ProfileState(ui = AddressFieldsData(result.value), inFlight = false, silent = false)
            is Failure -> ProfileState(
                ui = when (state.ui) {
                    is AddressFieldsData -> state.ui
                    else -> UiError(code = result.error.code(), message = result.error.message)
                },
                inFlight = false, silent = false,
            )
        }
    }

    override fun applyEffect(intent: ProfileEvent, oldState: ProfileState, newState: ProfileState) {
        when (intent) {
            // ProfileRequested loads only while nothing is shown; ProfileStarted and ProfileStopped
            // reload whenever no load is running.
            ProfileEvent.ProfileRequested -> if (!oldState.inFlight && newState.inFlight)
                consume { profileCacheRefresh() }
            ProfileEvent.ProfileStarted, ProfileEvent.ProfileStopped ->
                if (!oldState.inFlight && newState.inFlight) consume { profileRefresh() }
            is ProfileCacheLoaded -> Unit
            is ProfileLoaded -> when (val result = intent.result) {
                is Success -> Unit
                is Failure -> if (!oldState.silent)
                    // Falls back to a fixed code when the error carries none.
                    sendEffect(ToastCodeMsg(code = result.error.code() ?: "S0001", msg = result.error.message))
            }
        }
    }
}
