/*
 * Collects the card store's effect stream into an assets collector bound to the account store and
 * a nullable string state.
 */
package app.cards

import app.assets2.AssetsStateCollector
import com.bribenex.presentation.card.ApplyCardStore
import kotlinx.coroutines.CoroutineScope
import navigation.AccountStore

class ApplyCardEffect(private val store: ApplyCardStore,
                      private val accountStore: AccountStore,
                      private val state: androidx.compose.runtime.MutableState<String?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Flow collect suspends until the flow completes or the calling coroutine is cancelled, so
        // invoking this effect occupies its coroutine.
        store.effectFlow.collect(
                AssetsStateCollector(accountStore, state, 1)
        )
    }
}
