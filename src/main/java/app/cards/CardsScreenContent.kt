/*
 * Returns a composable that stacks the cards header over either a loading placeholder or the card
 * gallery. It overlays a success toast while transactions refresh. The selected page lives in a
 * caller-owned MutableState, which is read on each composition and written by the gallery's page
 * callback.
 */
package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.pager.CardsTabModel

internal fun cardsScreenContent(
    txnRefreshing: Boolean,
    summary: CardsTabModel?,
    loading: Boolean,
    onRetry: () -> Unit,
    selectedPage: MutableState<Int>,
    onRefreshTransactions: () -> Unit,
    onAction: (String) -> Unit,
    onSelect: (String) -> Unit,
    txnSection: @Composable () -> Unit,
    listState: LazyListState,
): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        CardsHeader(summary, loading, onRetry)
        if (loading) {
            CardsLoadingPlaceholder()
        } else if (summary != null) {
            val page = selectedPage.value
            // Keyed on the state holder, so the gallery gets the same callback instance across
            // recompositions until a different holder is passed.
            val onPageChange = remember(selectedPage) { { page: Int -> selectedPage.value = page } }
            CardsGalleryPageContent(
                summary,
                page,
                onPageChange,
                onRefreshTransactions,
                onAction,
                onSelect,
                txnSection,
                listState,
            )
        }
    }

    if (txnRefreshing) {
        // Emitted after the Column, so it is placed by whatever layout hosts this content.
        SuccessToastOverlayIfVisible()
    }
}
