/*
 * Reads store.timer.isApproved() and dispatches the result to the store as ModeResolved.
 */
package app.flows

import com.bribenex.presentation.security.PayPasswordStore

suspend fun payPasswordCheckEnabled(store: PayPasswordStore) {
    val enabled = store.timer.isApproved()
    store.sendAction(ModeResolved(enabled))
}
