package app.home

import app.cards.StateDispatch
import com.bribenex.presentation.asset.HomeStore
import navigation.AccountStore
import app.notification.LazyListState
import app.presentation.sideeffects.TxnListUiModel

/**
 * Groups the store, navigator, transactions, cards and list state, so handlers can capture one
 * object.
 */
internal data class HomeRuntime(
    val store: HomeStore,
    val navigator: AccountStore,
    val txns: TxnListUiModel,
    val cards: StateDispatch,
    val listState: LazyListState,
)
