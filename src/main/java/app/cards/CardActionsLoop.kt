/*
 * Suspends while collecting the action store's effect flow, handing each event in order to a
 * CardActionCollector.
 */
package app.cards

import com.bribenex.presentation.card.CardActionStore
import navigation.AccountStore

internal suspend fun cardActionsLoop(
    store: CardActionStore,
    onMessage: (String) -> Unit,
    onDone: () -> Unit,
    navigator: AccountStore,
) {
    store.effectFlow.collect(CardActionCollector(onMessage, onDone, navigator))
}
