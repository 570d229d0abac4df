/*
 * Starts the apply-card screen by having the store load its data.
 */
package app.card2

import com.bribenex.presentation.card.ApplyCardStore

suspend fun applyCardInitCoroutine(store: ApplyCardStore) {
    store.loadApplyData()
}
