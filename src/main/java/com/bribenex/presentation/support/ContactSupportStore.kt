/*
 * Keeps a support-contact sheet's visible and opening flags and turns copy and open requests into
 * calls and result messages. reduce builds the next state from each intent. applyEffect then
 * compares the old and new state to start copySupportContact or openSupportContact, and their
 * boolean results come back as Copied or Opened intents. Those results become CopySucceeded,
 * CopyFailed or OpenFailed effects. reduce, applyEffect and onError all use the opening flag, so a
 * second open does not start while one is in flight.
 */
package com.bribenex.presentation.support

import app.clipboard.AddressValidator
import app.language.AppSettings
import app.model.AppDispatchers
import app.result.ContactSupportEffect
import app.result.ContactSupportIntent
import app.result.ContactSupportState
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope

class ContactSupportStore(
    private val supportRepository: AddressValidator,
    private val contactLogger: AppSettings,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ContactSupportState, ContactSupportIntent, ContactSupportEffect>(
    initialState = ContactSupportState(false, false),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * State is (visible, opening). Copied and CopyContact leave it unchanged because copying only
     * produces a call and an effect.
     */
    override fun reduce(state: ContactSupportState, intent: ContactSupportIntent): ContactSupportState = when (intent) {
        ContactSupportIntent.SupportRequested -> ContactSupportState(true, state.opening)
        ContactSupportIntent.Dismiss -> ContactSupportState(false, state.opening)
        ContactSupportIntent.Reset -> ContactSupportState(false, false)
        is ContactSupportIntent.Copied -> state
        ContactSupportIntent.CopyContact -> state
        is ContactSupportIntent.Opened -> {
            // A successful open closes the sheet and clears opening. A failed open clears opening
            // but keeps visible as it was.
            if (intent.ok) {
                ContactSupportState(false, false)
            } else {
                ContactSupportState(state.visible, false)
            }
        }
        is ContactSupportIntent.OpenMail -> if (!state.visible || state.opening) state else ContactSupportState(state.visible, true)
    }

    override fun applyEffect(
        intent: ContactSupportIntent,
        old: ContactSupportState,
        new: ContactSupportState,
    ) {
        when (intent) {
            // Copy runs only while the new state is visible, and the boolean from
            // copySupportContact comes back as Copied.
            ContactSupportIntent.CopyContact ->
                if (new.visible) consume {
                    sendAction(ContactSupportIntent.Copied(ok = supportRepository.copySupportContact()))
                }
            is ContactSupportIntent.Copied ->
                sendEffect(if (intent.ok) ContactSupportEffect.CopySucceeded else ContactSupportEffect.CopyFailed)
            // Only the change from not opening to opening starts an open, so a repeated
            // OpenMail during one does nothing.
            ContactSupportIntent.OpenMail ->
                if (!old.opening && new.opening) consume {
                    sendAction(ContactSupportIntent.Opened(ok = contactLogger.openSupportContact()))
                }
            is ContactSupportIntent.Opened ->
                if (!intent.ok) sendEffect(ContactSupportEffect.OpenFailed)
            // These intents only change state and start no call or effect.
            ContactSupportIntent.SupportRequested,
            ContactSupportIntent.Dismiss,
            ContactSupportIntent.Reset,
            -> Unit
        }
    }

    override fun onError(error: Throwable) {
        // Only an open in flight is failed here, which clears the opening flag and sends
        // OpenFailed.
        if (state.value.opening) {
            sendAction(ContactSupportIntent.Opened(ok = false))
        }
    }
}
