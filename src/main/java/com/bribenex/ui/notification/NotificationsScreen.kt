package com.bribenex.ui.notification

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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.notification.NotifListAction
import app.notification.NotifListEffect
import app.push.model.NotifItem
import app.time.AppTime
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.notification.NotifListStore
import navigation.AccountStore

/** 消息列表页：页面的 store 与导航器。 */
@Composable
fun NotificationsScreen(page: NotificationsPage) {
    AppTheme.Theme { NotificationsContent(page.listStore, page.provider() as AccountStore) }
}

/**
 * The notifications, newest first: the first page on entry, the next when the last row shows; a
 * tap opens one (marking it read), delete removes one, "mark all as read" the rest.
 */
@Composable
fun NotificationsContent(store: NotifListStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    val state by store.state.collectAsState()
    var toast by remember(store) { mutableStateOf<String?>(null) }
    LaunchedEffect(store) { store.sendAction(NotifListAction.Refresh) }
    LaunchedEffect(store) {
        store.effectFlow.collect { effect ->
            when (effect) {
                is NotifListEffect.OpenDetail -> effect.item.let {
                    navigator.navigate(Route.NotificationDetail(it.notificationNo, it.title, it.content, it.createdAt.epochMillis))
                }
                is NotifListEffect.Error -> toast = ErrorResolver.resolve(effect.code, effect.message, LocalizedStrings::get)
            }
        }
    }
    val list = state.list
    Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(LocalizedStrings.get("notif.title"), LocalizedStrings.get("notif.action.back"), navigator::back)
            if (list.items.any { !it.read }) {
                TextButton(onClick = { store.sendAction(NotifListAction.MarkAllRead) }, modifier = Modifier.align(Alignment.End)) {
                    Text(LocalizedStrings.get("notif.action.markAllRead"))
                }
            }
            when {
                list.isLoading() -> Centered(LocalizedStrings.get("notif.loadMore.loading"))
                list.failed -> Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(ErrorResolver.resolveWithFallback(list.errorCode, list.errorMessage, "notif.error.load", LocalizedStrings::get), color = Color(colors.textSecondary))
                    Button(onClick = { store.sendAction(NotifListAction.Refresh) }, modifier = Modifier.padding(top = 16.dp)) {
                        Text(LocalizedStrings.get("notif.action.retry"))
                    }
                }
                list.items.isEmpty() -> Centered(LocalizedStrings.get("notif.empty"))
                else -> {
                    val listState = rememberLazyListState()
                    LaunchedEffect(listState, store) {
                        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index to listState.layoutInfo.totalItemsCount }
                            .collect { (last, total) -> if (last != null && last >= total - 1) store.sendAction(NotifListAction.LoadMore) }
                    }
                    LazyColumn(Modifier.fillMaxSize(), state = listState) {
                        items(list.items, key = { it.notificationNo }) { item ->
                            NotificationRow(item, { store.sendAction(NotifListAction.Open(item)) }, { store.sendAction(NotifListAction.Delete(item)) })
                        }
                        item {
                            Box(Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
                                if (list.loadingMore) Text(LocalizedStrings.get("notif.loadMore.loading"), color = Color(colors.textSecondary), fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }
        ToastMessage(toast) { toast = null }
    }
}

/** One notification: an unread one in bold with its mark, its text and time, and delete. */
@Composable
fun NotificationRow(item: NotifItem, onOpen: () -> Unit, onDelete: () -> Unit) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(start = 16.dp, top = 12.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            val title = if (item.read) item.title else LocalizedStrings.get("notif.unread") + " " + item.title
            Text(title, color = Color(colors.textPrimary), fontSize = 15.sp, fontWeight = if (item.read) FontWeight.Normal else FontWeight.SemiBold, maxLines = 1)
            Text(item.content, color = Color(colors.textSecondary), fontSize = 13.sp, maxLines = 2, modifier = Modifier.padding(top = 4.dp))
            Text(AppTime.formatDateTime(item.createdAt), color = Color(colors.textTertiary), fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
        }
        TextButton(onClick = onDelete) { Text(LocalizedStrings.get("notif.action.delete")) }
    }
    HorizontalDivider(color = Color(colors.dividerSubtle))
}

@Composable
private fun Centered(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        Text(text, color = Color(AppTheme.colors.textSecondary))
    }
}
