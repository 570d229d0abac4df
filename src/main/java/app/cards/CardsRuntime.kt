package app.cards

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.ComposableLambda
import com.bribenex.presentation.card.CardsStore
import navigation.AccountStore

/**
 * Data class equality compares every field, including the lambdas, so new lambda instances make
 * otherwise equal values unequal.
 */
internal data class CardsRuntime(
    val store: CardsStore,
    val navigator: AccountStore,
    val listState: LazyListState,
    val txnSection: ComposableLambda,
    val txnRefreshing: Boolean,
    val onRefreshTransactions: () -> Unit,
    val onDismissTxnToast: () -> Unit,
    val onDetail: (String) -> Unit,
    val onFreeze: (String) -> Unit,
    val onSelectedCardIdChange: (String) -> Unit,
)
