/*
 * Bundles the store, navigator, transaction list, card dispatch and list state the home screen
 * needs into one value, with data-class equality over all five.
 */
package app.home

import app.cards.StateDispatch
import com.bribenex.presentation.asset.HomeStore
import navigation.AccountStore
import androidx.compose.foundation.lazy.LazyListState
import com.bribenex.presentation.txn.TxnListStore

data class HomeRuntime(
    val store: HomeStore,
    val navigator: AccountStore,
    val txns: TxnListStore,
    val cards: StateDispatch,
    val listState: LazyListState,
)
