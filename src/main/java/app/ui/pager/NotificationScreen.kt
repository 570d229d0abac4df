/*
 * Renders the notification list screen from a NotifListStore's state flow. On entry the screen
 * asks the store to refresh and starts turning store events into toast text. It then shows exactly
 * one of four states: a shimmer placeholder, an error with retry, an empty view, or the loaded
 * list. The loaded list reports its last visible row to the store for paging, renders rows through
 * NotificationItemsRenderer and appends a footer while more items load. NotifItemCard turns a
 * notification's age, measured against a supplied clock, into localized relative text.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.notification.NotifUiState
import app.notification2.NotificationItemsRenderer
import app.push.model.NotifItem
import app.time.AbsoluteDate
import app.time.AppTime
import app.time.HoursAgo
import app.time.MinutesAgo
import app.time.RelativeTime
import app.time.YesterdayTime
import app.ui.buttons.PrimaryButton
import app.ui.common.Chip
import app.ui.common.EmptyView
import app.ui.common.MarkAllReadAction
import app.ui.common.rememberLoadMoreState
import app.ui.common.rememberNotifRows
import app.ui.pager.LoadingIndicator as ShimmerContainer
import app.ui.pager.ProgressBar as Skeleton
import app.ui.text.AppTheme.colorsLocal as LocalAppColors
import com.bribenex.presentation.notification.NotifListStore
import common.MessageToast
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import navigation.AccountStore
import titlebar.TitleBar as TopBar

/**
 * Always takes a fixed 44dp slot and fills it with text only while loading. As a result, the
 * list's length doesn't jump when the loading text appears or disappears.
 */
@Composable
fun LoadMoreFooter(loading: Boolean) {
    Box(
        modifier = Modifier.fillMaxWidth().height(44.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            Text(
                LocalizedStrings.get("notif.loadMore.loading"),
                color = Color(LocalAppColors.current.textSecondary),
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun EmptyState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        EmptyView(LocalizedStrings.get("notif.empty"), LocalizedStrings.get("notif.empty.subtitle"), null)
    }
}

/**
 * Passes the code or title and the message to ErrorResolver together with the LocalizedStrings
 * lookup, and shows the single resolved line above a retry button.
 */
@Composable
fun ErrorState(title: String?, message: String?, onRetry: () -> Unit) {
    val theme = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            ErrorResolver.resolve(title, message, LocalizedStrings::get),
            color = Color(theme.textSecondary),
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(24.dp))
        PrimaryButton(LocalizedStrings.get("notif.action.retry"), onRetry)
    }
}

@Composable
fun LoadedState(state: NotifUiState, store: NotifListStore) {
    val listState = rememberLazyListState()
    // Decides whether the footer item is part of the list; it is derived from the store's
    // loadingMore flag.
    val loadMore = rememberLoadMoreState(state.list.loadingMore)
    // Reports the last visible row so the store can page in more items
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index actually changes, so the store is called once per
        // distinct last-visible row. A null index, meaning no row is visible, is skipped.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible -> if (lastVisible != null) store.onLastVisible(lastVisible) }
    }
    val rows = rememberNotifRows(state.list.items, state.list.loadingMore)
    // The number of the row swiped open to its delete action.
    val selected = remember { mutableStateOf<String?>(null) }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // Each row (keyed by its notification, so a deleted row takes its composition with it)
        // opens its notification on a tap and deletes it from its swiped-open action; the clock is
        // read each time the row is composed, so relative labels change only when the row
        // recomposes.
        @Suppress("UNCHECKED_CAST")
        items(rows.size, key = { rows[it].notificationNo }, itemContent = NotificationItemsRenderer(rows, store, selected, state) as @Composable LazyItemScope.(Int) -> Unit)
        // The footer is an extra item after the rows, so its index equals rows.size. While it is
        // on screen, the last-visible index sent to the store can be one past the last
        // notification.
        if (loadMore.value) {
            item { LoadMoreFooter(state.list.loadingMore) }
        }
    }
}

@Composable
@JvmName("showNotifItem")
fun NotifItemCard(item: NotifItem, now: Long) {
    val theme = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val read = item.read
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = Color(theme.textPrimary),
                fontSize = 15.sp,
                fontWeight = if (read) FontWeight.Normal else FontWeight.SemiBold,
                maxLines = 1,
            )
            Spacer(Modifier.width(8.dp))
            Box(Modifier.size(8.dp)) {
                // Unread marker
                if (!read) {
                    Box(Modifier.fillMaxSize().background(Color(0xFFCFF44E), CircleShape))
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = item.content,
            color = Color(theme.textSecondary),
            fontSize = 13.sp,
            maxLines = 2,
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A chip appears only when a localized string exists for the item's category, so
            // unknown categories show no chip.
            val category = LocalizedStrings.getOrNull("notif.category." + item.category)
            if (category != null) {
                Chip(category, size = ChipSize.SM)
            }
            Spacer(Modifier.weight(1f))
            // An age under 60,000 ms reads "just now", and a future createdAt gives a negative age
            // that also lands here. An age under 3,600,000 ms gives whole minutes rounded down, so
            // 150,000 ms becomes 2. Older items are compared by calendar date in the system time
            // zone.
            val zone = TimeZone.currentSystemDefault()
            val createdAt = item.createdAt.epochMillis
            val millis = now - createdAt
            val relative = if (millis < 60L * 1000L) {
                RelativeTime.JustNow
            } else if (millis < 60L * 60L * 1000L) {
                MinutesAgo((millis / (60L * 1000L)).toInt())
            } else {
                val then = Instant.fromEpochMilliseconds(createdAt).toLocalDateTime(zone)
                val current = Instant.fromEpochMilliseconds(now).toLocalDateTime(zone)
                // daysUntil counts calendar days, not 24-hour spans. For example, an item created
                // at 23:30 and viewed at 00:45 the next day is 75 minutes old but shows as
                // yesterday at 23:30. The same day gives whole hours rounded down, and two or more
                // days give the formatted date.
                when (then.date.daysUntil(current.date)) {
                    0 -> HoursAgo((millis / (60L * 60L * 1000L)).toInt())
                    1 -> YesterdayTime(AppTime.formatTime(then))
                    else -> AbsoluteDate(AppTime.formatDate(then))
                }
            }
            // Each case maps to a localized string filled with its number or time. The else branch
            // only ever receives the AbsoluteDate built above.
            val result = when (relative) {
                RelativeTime.JustNow -> LocalizedStrings.get("notif.time.justNow")
                is MinutesAgo -> LocalizedStrings.get("notif.time.minutesAgo", relative.minutes)
                is HoursAgo -> LocalizedStrings.get("notif.time.hoursAgo", relative.hours)
                is YesterdayTime -> LocalizedStrings.get("notif.time.yesterday", relative.hhmm)
                else -> (relative as AbsoluteDate).date
            }
            Text(result, color = Color(theme.textTertiary), fontSize = 12.sp)
        }
    }
}

/**
 * Draws six 112dp rounded skeleton blocks spaced 8dp apart as the first-load placeholder.
 */
@Composable
fun LoadingPlaceholder() {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(6) {
            Skeleton(Modifier.fillMaxWidth().height(112.dp), RoundedCornerShape(8.dp))
        }
    }
}

@Composable
fun NotifListScreen(store: NotifListStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    // The Unit key makes the refresh run once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        store.sendAction(NotifListAction.Refresh)
    }
    LaunchedEffect(Unit) {
        // Event collection lasts for as long as the screen is composed. Each event message becomes
        // the toast text, replacing any earlier one.
        store.collectEvents(navigator) { message.value = it }
    }
    val theme = LocalAppColors.current
    Box(modifier = Modifier.fillMaxSize().background(Color(theme.bg))) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(
                LocalizedStrings.get("notif.title"),
                { navigator.back() },
                { MarkAllReadAction(state) { store.sendAction(NotifListAction.MarkAllRead) } },
            )
            // The order decides which state wins: loading over failure, and failure over empty. So
            // a failed load with no items shows the error and retry, not the empty view.
            when {
                state.list.isLoading() -> ShimmerContainer { LoadingPlaceholder() }
                state.list.failed -> ErrorState(state.list.errorCode, state.list.errorMessage) { store.sendAction(NotifListAction.Refresh) }
                state.list.items.isEmpty() -> EmptyState()
                else -> LoadedState(state, store)
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Dismissing the toast sets the message back to null, so a later event can show text
            // again.
            MessageToast(message.value, { message.value = null })
        }
    }
}

/** A column of selectable rows: a tap on a row hands its item to [onSelect] while [enabled]. */
@Composable
fun showNotifColumn(items: List<String>, onSelect: (String) -> Unit, modifier: Modifier, enabled: Boolean) {
    val theme = LocalAppColors.current
    Column(modifier = modifier.fillMaxWidth()) {
        // While disabled, every row is still drawn, in the secondary colour, but ignores taps.
        items.forEach { item ->
            Text(
                item,
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onSelect(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
                color = Color(if (enabled) theme.textPrimary else theme.textSecondary),
                fontSize = 15.sp,
            )
        }
    }
}
