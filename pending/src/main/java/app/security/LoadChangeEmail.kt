/*
 * Collects the change-email store's effects with an EffectCollector built from the three holders
 * and selector 2, suspending while collecting.
 */
package app.security

import app.effects.EffectCollector
import com.bribenex.presentation.security.ChangeEmailStore
import state.MutableStateHolder

suspend fun loadChangeEmail(
    store: ChangeEmailStore,
    holder: MutableStateHolder<Unit>,
    exists: MutableStateHolder<Unit>,
    e: MutableStateHolder<Unit>
) {
    store.effectFlow.collect(EffectCollector(store, holder, exists, e, 2))
}
