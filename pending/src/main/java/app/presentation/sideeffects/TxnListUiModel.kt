/*
 * Wraps one snapshot of the list state and items together with the store's dispatch, so retry and
 * load-more become intents.
 */
package app.presentation.sideeffects

import ui.state.ListUiState
import app.errors.ValidationStore
import com.bribenex.presentation.txn.TxnListIntent

class TxnListUiModel(
    val state: ListUiState,
    val items: List<ValidationStore>,
    val errorMessage: String?,
    val dispatchIntent: (TxnListIntent) -> Unit,
    val dismissToast: () -> Unit,
) {
    fun retry() = dispatchIntent(TxnListIntent.Retry)

    fun loadMore() = dispatchIntent(TxnListIntent.LoadMore)
}
