package com.bribenex.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.time.AppTime
import app.ui.common.TitleBar
import app.ui.text.AppTheme
import com.bribenex.presentation.notification.NotifDetailStore
import navigation.AccountStore
import notifdetail.Acknowledged
import notifdetail.Open

/** 消息详情页：页面的 store 与导航器。 */
@Composable
fun NotificationDetailScreen(page: NotificationDetailPage) {
    AppTheme.Theme { NotificationDetailContent(page.detailStore, page.provider() as AccountStore) }
}

/** The notification's title, time and text; back is the store's one intent, and closes the page. */
@Composable
fun NotificationDetailContent(store: NotifDetailStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    val state by store.state.collectAsState()
    LaunchedEffect(store) {
        store.effectFlow.collect { if (it == Acknowledged) navigator.back() }
    }
    Column(Modifier.fillMaxSize().background(Color(colors.bg))) {
        TitleBar(LocalizedStrings.get("notif.detail.title"), LocalizedStrings.get("notif.action.back")) { store.sendAction(Open) }
        Column(Modifier.padding(16.dp)) {
            Text(state.title, color = Color(colors.textPrimary), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Text(AppTime.formatDateTime(state.createdAt), color = Color(colors.textTertiary), fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
            Text(state.content, color = Color(colors.textSecondary), fontSize = 14.sp, modifier = Modifier.padding(top = 16.dp))
        }
    }
}
