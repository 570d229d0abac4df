/*
 * Suspends while collecting the action store's effects. It routes them to a collector that
 * refreshes the separate detail store and writes messageState.
 */
package app.cards

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import navigation.AccountStore

internal suspend fun cardDetailEffectsLoop(
    actionStore: CardActionStore,
    detailStore: CardDetailStore,
    navigator: AccountStore,
    messageState: MutableState<String?>,
) {
    actionStore.effectFlow.collect(CardDetailEffectCollector(detailStore, navigator, messageState))
}
