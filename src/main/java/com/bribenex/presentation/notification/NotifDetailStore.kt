/*
 * Notification detail store whose only intent leaves the state unchanged and emits Acknowledged
 * through applyEffect.
 */
package com.bribenex.presentation.notification

import com.bribenex.presentation.Store
import app.model.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import notifdetail.Acknowledged
import notifdetail.LayoutOwner
import notifdetail.NotifEffect
import notifdetail.NotifIntent
import notifdetail.Open

/** Notification detail store: its single intent keeps the state and emits one effect. */
class NotifDetailStore(
    initialState: LayoutOwner,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) : Store<LayoutOwner, NotifIntent, NotifEffect>(initialState, scope, dispatchers) {

    override fun reduce(state: LayoutOwner, intent: NotifIntent): LayoutOwner {
        return when (intent) { Open -> state }
    }

    override fun applyEffect(intent: NotifIntent, oldState: LayoutOwner, newState: LayoutOwner) {
        // No guard applies here, so every Open emits another Acknowledged, including repeated
        // ones.
        when (intent) { Open -> sendEffect(Acknowledged) }
    }
}
