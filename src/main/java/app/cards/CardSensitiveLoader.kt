/*
 * Collects the sensitive-card store's effect flow, handing each effect to a ResultCollector built
 * with the shared string state.
 */
package app.cards

import androidx.compose.runtime.MutableState
import app.payment.ResultCollector
import com.bribenex.presentation.card.CardSensitiveStore

internal suspend fun cardSensitiveLoader(
    store: CardSensitiveStore,
    state: MutableState<String?>,
) {
    store.effectFlow.collect(ResultCollector(state, 6))
}
