/*
 * Bundles a card tab's store, navigator, list scroll state, transaction section and callbacks into
 * one value. The @JvmField properties are exposed to Java as plain fields, without getters.
 */
package app.cards

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.bribenex.presentation.card.CardsStore
import navigation.AccountStore

data class CardsRuntime(
    @JvmField val store: CardsStore,
    @JvmField val navigator: AccountStore,
    val listState: LazyListState,
    val txnSection: @Composable () -> Unit,
    val txnRefreshing: Boolean,
    @JvmField val onRefreshTransactions: () -> Unit,
    val onDismissTxnToast: () -> Unit,
    val onDetail: (String) -> Unit,
    val onFreeze: (String) -> Unit,
    val onSelectedCardIdChange: (String) -> Unit,
)
