/*
 * Hands submission to PayPasswordStore.submitPassword with the given state and dispatches its
 * outcome as SubmitResult.
 */
package app.flows

import com.bribenex.presentation.security.PayPasswordStore

suspend fun payPasswordSubmit(store: PayPasswordStore, state: PayPasswordState) {
    val result = PayPasswordStore.submitPassword(store, state)
    store.sendAction(SubmitResult(result))
}
