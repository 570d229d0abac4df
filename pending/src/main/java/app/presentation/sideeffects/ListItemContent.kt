/*
 * Draws one lazy list row from items[index]. The row gets a click handler that sends a dispatcher
 * action only when the row's summary has a detail id.
 */
package app.presentation.sideeffects

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import navigation.AccountStore
import app.holder.ValidationStore
import app.ui.ComposeUtils
import app.dispatch.ActionDispatcher3

class ListItemContent(
    private val items: List<ValidationStore>,
    private val viewModel: AccountStore,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie inside items, or the list throws an IndexOutOfBoundsException.
        val store = items[index]
        val txnId = store.summary.detailId()
        // Rows without an id are not clickable.
        val onClick: (() -> Unit)? = if (txnId == null) {
            null
        } else {
            // The handler is keyed on all three values, so it is rebuilt whenever the view model,
            // the row store or the id changes.
            remember(viewModel, store, txnId) {
                ActionDispatcher3(viewModel, store, txnId, 1)
            }
        }
        ComposeUtils.renderTxnItem(store, onClick)
    }
}
