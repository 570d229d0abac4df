package app.cards

import androidx.compose.runtime.MutableState
import navigation.AccountStore as TabController
import com.bribenex.presentation.card.CardsStore
import kotlinx.coroutines.CoroutineScope

/** Suspending effect that collects the store's side effects into navigation and error messages. */
class LoadCardsLambda(
    val store: CardsStore,
    val navigator: TabController,
    val message: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Effects are handled one at a time in order. This suspends until the flow completes or
        // the coroutine is cancelled.
        store.effectFlow.collect(CardEventCollector(navigator, message))
    }
}
