package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.presentation.sideeffects.TxnListLoader
import app.presentation.sideeffects.TxnListLoader2
import app.txn.state.TxnListRefresh
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.txn.TxnListStore
import com.bribenex.ui.txn.CenteredText
import com.bribenex.ui.txn.TxnRow
import com.bribenex.ui.txn.txnRowData
import navigation.AccountStore

object Screens {
    /** 交易列表页内容：首屏自动刷新，滑到底部加载下一页，点击一条进入详情。 */
    @Composable
    fun renderTxnList(store: TxnListStore?, navigator: AccountStore) {
        if (store == null) return
        val colors = AppTheme.colors
        val state by store.state.collectAsState()
        val toast = remember(store) { mutableStateOf<String?>(null) }
        LaunchedEffect(store) { store.sendAction(TxnListRefresh) }
        LaunchedEffect(store) { TxnListLoader(store, toast).run() }
        Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
            Column(Modifier.fillMaxSize()) {
                TitleBar(LocalizedStrings.get("txn.list.title"), LocalizedStrings.get("txn.action.back"), navigator::back)
                when {
                    state.isEmptyAndLoading -> CenteredText(LocalizedStrings.get("txn.list.loadingMore"))
                    state.errorCode != null || state.errorMsg != null -> Column(
                        Modifier.fillMaxWidth().padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            ErrorResolver.resolveWithFallback(state.errorCode, state.errorMsg, "txn.list.error", LocalizedStrings::get),
                            color = Color(colors.textSecondary),
                        )
                        Button(onClick = { store.sendAction(TxnListRefresh) }, modifier = Modifier.padding(top = 16.dp)) {
                            Text(LocalizedStrings.get("txn.action.retry"))
                        }
                    }
                    state.items.isEmpty() -> CenteredText(LocalizedStrings.get("txn.list.empty"))
                    else -> {
                        val listState = rememberLazyListState()
                        // Keyed on the item count so the end check restarts after each page.
                        LaunchedEffect(state.items.size, state.hasMore) { TxnListLoader2(listState, store).run() }
                        LazyColumn(Modifier.fillMaxSize(), state = listState) {
                            items(state.items, key = { it.channel.code + ":" + it.platformOrderId }) { item ->
                                TxnRow(txnRowData(item)) { navigator.navigate(Route.TxnDetail(item.platformOrderId, item.channel.code)) }
                            }
                            item {
                                val footer = when {
                                    state.loadingMore -> "txn.list.loadingMore"
                                    !state.hasMore -> "txn.list.noMore"
                                    else -> null
                                }
                                Box(Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
                                    if (footer != null) Text(LocalizedStrings.get(footer), color = Color(colors.textSecondary), fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
            ToastMessage(toast.value) { toast.value = null }
        }
    }
}
