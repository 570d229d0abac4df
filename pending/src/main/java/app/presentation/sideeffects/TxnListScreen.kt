/*
 * Renders the recent-transactions section and connects it to a transaction list store.
 * rememberTxnListUiModel creates a coroutine scope and a store for each query, collects the
 * store's state and one-shot effects, and packs them into a TxnListUiModel. txnListContent uses
 * that model to show a loading placeholder, an error, an empty hint or the item rows.
 * loadingFooter asks for the next page once the list can no longer scroll forward.
 */
package app.presentation.sideeffects

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pager.TransactionRowData
import app.errors.ValidationStore
import app.model.AppDispatchers
import app.ui.text.LocalAppColors
import app.locale.LocalizedStrings
import com.bribenex.presentation.txn.TxnListStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Blank row used only as the placeholder content while the list is empty and loading.
 */
val emptyRow = TransactionRowData("", "", "", "", false)

@Composable
fun loadingFooter(showLoading: Boolean, loadingMore: Boolean, size: Int, listState: LazyListState, onLoadMore: () -> Unit) {
    // Restarts when the item count or the flag changes. Because snapshotFlow emits the current
    // value first, a list that still cannot scroll after a page arrives asks for another page at
    // once.
    LaunchedEffect(size, showLoading) { ScrollEndEffect(showLoading, listState, onLoadMore).run() }
    Box(Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
        // The label shows while either flag is true, and the fixed 44 dp box keeps the footer
        // height the same when the label is hidden.
        if (showLoading || loadingMore) Text(LocalizedStrings.getString(resId = "txn.list.loadingMore"), color = LocalAppColors.current.textSecondary, fontSize = 12.sp)
    }
}

@Composable
internal fun txnListContent(
    uiModel: TxnListUiModel,
    listState: LazyListState,
    onAll: () -> Unit,
    onItemClick: (ValidationStore) -> Unit,
    showLoadMore: Boolean = true,
    emptySubtitle: String = LocalizedStrings.getString(resId = "uikit.txn.empty.subtitle"),
) {
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(40.dp))
        SectionHeader(
            title = LocalizedStrings.getString(resId = "uikit.section.recent"),
            actionLabel = LocalizedStrings.getString(resId = "home.recent.all"),
            onAction = onAll,
        )
        Spacer(Modifier.height(16.dp))
        val state = uiModel.state
        val errorMsg = state.errorMsg
        // Order matters: an empty list that is loading shows the placeholder before any error is
        // checked, and an error hides the items even when some exist.
        when {
            state.isEmptyAndLoading -> ProgressBar(true) { TransactionRow(data = emptyRow) }
            errorMsg != null -> Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                EmptyHint(ErrorMessages.resolve(errorMsg, state.errorCode, LocalizedStrings::get), LocalizedStrings.getString(resId = "txn.list.error"))
                PrimaryButton(LocalizedStrings.getString(resId = "txn.action.retry"), uiModel::retry)
            }
            uiModel.items.isEmpty() -> EmptyHint(title = LocalizedStrings.getString(resId = "uikit.txn.empty.title"), subtitle = emptySubtitle)
            else -> {
                uiModel.items.forEach { item ->
                    val data = TransactionRowData(
                        title = txnTitle(item),
                        subtitle = formatDateTime(item.createdAt),
                        amount = formatMoney(item.amount, item.currency, "--"),
                        statusLabel = LocalizedStrings.getString(resId = "txn.status." + item.status.name.lowercase(Locale.ROOT)),
                        positive = item.direction == TxnDirection.IN,
                    )
                    // Rows without a reference id are not clickable.
                    val onClick = if (item.ref.id == null) null else { { onItemClick(item) } }
                    TransactionRow(data = data, modifier = Modifier.padding(horizontal = 16.dp), onClick = onClick)
                }
                // The first flag arms the scroll-end watcher; the footer text shows while either
                // flag is set.
                if (showLoadMore) loadingFooter(state.loadingMore, state.isFirstLoad, uiModel.items.size, listState, uiModel::loadMore)
            }
        }
    }
}

@Composable
internal fun rememberTxnListUiModel(query: TxnQuery, autoLoad: Boolean = true): TxnListUiModel {
    val koin = remember { GlobalContext.get() }
    // A new scope and store are created whenever the query changes.
    val scope = remember(query) { CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().io) }
    // The store receives this same scope and query, so the two are replaced together.
    val store = remember(query) { koin.get<TxnListStore> { parametersOf(scope, query) } }
    // The factory is remembered per scope, and the effect is keyed on the store, so a query change
    // disposes the old effect and sets up a new one.
    DisposableEffect(store, remember(scope) { DisposeHandlerFactory(scope, 0) })
    val viewState = store.stateView.collectAsState()
    // Holds the latest toast text, and a new store starts with no message.
    val toastMessage = remember(store) { mutableStateOf<String?>(null) }
    LaunchedEffect(store) { TxnListLoader(store, toastMessage).run() }
    // Runs again when autoLoad flips, not only when the store changes.
    LaunchedEffect(store, autoLoad) { TxnListAutoLoad(autoLoad, store).run() }
    val items = rememberTxnItems(viewState.value.items, viewState.value.updates)
    // A fresh model is built on each recomposition, and dismissing the toast only clears the local
    // message.
    return TxnListUiModel(viewState.value, items, toastMessage.value, store::dispatch) { toastMessage.value = null }
}
