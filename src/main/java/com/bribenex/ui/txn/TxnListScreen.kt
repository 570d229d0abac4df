package com.bribenex.ui.txn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.presentation.sideeffects.ScrollEndEffect
import app.time.AppTime
import app.transaction.TransactionDirection
import app.transaction.ValidationStore
import app.txn.state.TxnListRefresh
import app.txn.state.TxnListRetry
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.pager.TxnRowData
import app.ui.text.AppTheme
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.txn.TxnListStore
import navigation.AccountStore

/** 交易列表页：页面的 store 与导航器。 */
@Composable
fun TxnListScreen(page: TransactionsPage) {
    AppTheme.Theme { page.listStore?.let { TxnListContent(it, page.pageLazy) } }
}

/** 交易列表页内容：首屏自动刷新，滑到底部加载下一页，点击一条进入详情。 */
@Composable
fun TxnListContent(store: TxnListStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    val state by store.state.collectAsState()
    var toast by remember(store) { mutableStateOf<String?>(null) }
    LaunchedEffect(store) { store.sendAction(TxnListRefresh) }
    LaunchedEffect(store) {
        store.effectFlow.collect { toast = ErrorResolver.resolve(it.code, it.msg, LocalizedStrings::get) }
    }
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
                    LaunchedEffect(state.items.size, state.hasMore) {
                        ScrollEndEffect(state.hasMore, listState) { store.sendAction(TxnListRetry) }.run()
                    }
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
        ToastMessage(toast) { toast = null }
    }
}

/** The texts of one list row. */
fun txnRowData(item: ValidationStore): TxnRowData = TxnRowData(
    title = LocalizedStrings.get("txn.type." + item.type.name.lowercase()),
    subtitle = AppTime.formatDateTime(item.createTime),
    amountText = item.amount + " " + item.currency,
    amountPositive = item.direction == TransactionDirection.IN,
    statusText = LocalizedStrings.get("txn.status." + item.status.name.lowercase()),
)

@Composable
fun TxnRow(data: TxnRowData, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(data.title, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
            Text(data.amountText, color = Color(if (data.amountPositive) colors.success else colors.textPrimary), fontSize = 15.sp)
        }
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(data.subtitle, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp)
            Text(data.statusText, color = Color(colors.textSecondary), fontSize = 12.sp)
        }
    }
    HorizontalDivider(color = Color(colors.dividerSubtle))
}

@Composable
internal fun CenteredText(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        Text(text, color = Color(AppTheme.colors.textSecondary))
    }
}
