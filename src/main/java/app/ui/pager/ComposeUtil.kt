/*
 * Compose helpers and small utilities. Four tab wrappers pass a visibility flag and refresh key to
 * their screens, and three of them also pass an unread flag from hasUnreadBadge. hasUnreadBadge
 * takes UnreadBadgeStore from Koin and refreshes it while content is visible. SwipeToDeleteRow is
 * a horizontally draggable row that reveals a delete action; the caller owns its open state. The
 * remaining functions check header text before building okhttp Headers, wrap android.os.Trace
 * (caching a reflective lookup in two shared fields for older APIs), and read the id or name from
 * an ActiveAccount state.
 */
package app.ui.pager

import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.account.AccountState
import app.domain.account.ActiveAccount
import app.assets2.AssetsScreen
import app.cards.CardsTabContent
import app.home.HomeScreen
import app.profile.ProfileRoute
import app.ui.common.labelledClickable as clickableWithLabel
import app.ui.text.AppTheme.colorsLocal as LocalAppColors
import com.bribenex.presentation.notification.UnreadBadgeStore
import okhttp3.Headers
import java.util.Locale
import org.koin.core.context.GlobalContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.roundToInt

object ComposeUtil {
    /**
     * Holds the TRACE_TAG_APP value read by reflection in isTraceEnabled. It is only meaningful
     * once isTagEnabledMethod is non-null, because that field marks the lookup as done.
     */
    var traceTagApp: Long = 0
    var isTagEnabledMethod: Method? = null

    /**
     * The same contentVisible and refreshKey go both to the screen and to the badge refresh. A new
     * key while visible therefore recomposes the screen and reloads the count.
     */
    @Composable
    fun BadgeIndicator(contentVisible: Boolean, refreshKey: Int) {
        AssetsScreen(contentVisible, hasUnreadBadge(contentVisible, refreshKey), refreshKey)
    }

    @Composable
    fun ToastContent(contentVisible: Boolean, refreshKey: Int) {
        // The selected card's transactions below its page are not in the build (their query,
        // list state and list body are held nowhere), so that slot stays empty.
        CardsTabContent(contentVisible, hasUnreadBadge(contentVisible, refreshKey), refreshKey, {}, false, {}, "", {}, {})
    }

    @Composable
    fun BadgeContent(contentVisible: Boolean, refreshKey: Int) {
        HomeScreen(contentVisible, hasUnreadBadge(contentVisible, refreshKey), refreshKey)
    }

    /**
     * Unlike the other wrappers, no unread flag is passed here.
     */
    @Composable
    fun ContentFrame(contentVisible: Boolean, refreshKey: Int) {
        ProfileRoute(contentVisible, refreshKey)
    }

    /**
     * The caller owns opened, and the row reports open or close only through onOpenedChange. The
     * local drag, height and offset state is keyed by rowKey, so a new key resets it.
     */
    @Composable
    fun SwipeToDeleteRow(
        rowKey: String,
        opened: Boolean,
        onOpenedChange: (Boolean) -> Unit,
        deleteActionText: String,
        onDelete: () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        rowClickLabel: String,
        content: @Composable () -> Unit
    ) {
        val colors = LocalAppColors.current
        val density = LocalDensity.current
        val actionWidth = 76.dp
        // At density 2, actionWidthPx is 152, so an open row settles at -152 pixels.
        val actionWidthPx = with(density) { actionWidth.toPx() }
        var dragOffsetX by remember(rowKey) { mutableStateOf(0f) }
        var dragging by remember(rowKey) { mutableStateOf(false) }
        var rowHeightPx by remember(rowKey) { mutableStateOf(0) }
        val settledOffsetX = if (opened) -actionWidthPx else 0f
        val animatedOffsetX = animateFloatAsState(settledOffsetX)
        // While dragging the row follows the finger, otherwise it animates to the settled position.
        val offsetX = if (dragging) dragOffsetX else animatedOffsetX.value
        // The first delta of a gesture starts from the settled position, and later deltas add to
        // the live offset, clamped to [-actionWidthPx, 0]. For example, an open row at -152
        // dragged right by 40 moves to -112.
        val dragState = rememberDraggableState { delta ->
            val start = if (dragging) dragOffsetX else settledOffsetX
            dragOffsetX = (start + delta).coerceIn(-actionWidthPx, 0f)
            dragging = true
        }

        // The danger color fills whatever part of this box the shifted foreground row no longer
        // covers.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(Color(colors.danger))
        ) {
            // Delete action revealed behind the row, as tall as the row itself.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(actionWidth)
                    .height(with(density) { rowHeightPx.toDp() })
                    .clickableWithLabel(onClickLabel = deleteActionText) {
                        // The row is closed before onDelete runs, so the caller's open state is
                        // cleared even if the row goes away.
                        onOpenedChange(false)
                        onDelete()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = deleteActionText,
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp
                )
            }
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.roundToInt(), 0) }
                    .fillMaxWidth()
                    .background(Color(colors.surface))
                    .onSizeChanged { rowHeightPx = it.height }
                    .draggable(
                        state = dragState,
                        orientation = Orientation.Horizontal,
                        onDragStopped = {
                            val open = dragOffsetX < -(actionWidthPx / 2f)
                            dragging = false
                            if (open != opened) {
                                // Only a crossing of the threshold is reported. The row settles at
                                // the new side only after the caller flips opened.
                                onOpenedChange(open)
                            }
                        }
                    )
                    .clickableWithLabel(onClickLabel = rowClickLabel) {
                        // Tapping an open row only closes it; onClick runs only when the row is
                        // closed.
                        if (opened) onOpenedChange(false) else onClick()
                    }
                    .semantics { contentDescription = rowClickLabel }
            ) {
                content()
            }
        }
    }

    /** The headers whose values are not shown in messages (okhttp's list). */
    private fun isSensitiveHeader(name: String): Boolean =
        listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie").any { it.equals(name, ignoreCase = true) }

    fun beginTraceSection(name: String) {
        // Trace section names are limited to 127 characters.
        Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
    }

    /**
     * Only characters from '!' (0x21) to '~' (0x7e) are allowed, so an empty name, spaces, control
     * characters and non-ASCII text are rejected. For example, "X Id" fails at index 1 with 0x20.
     */
    fun checkHeaderName(name: String) {
        if (name.length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until name.length) {
            val c = name[i]
            if ('!' > c || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                )
            }
        }
    }

    /**
     * Allows tab and 0x20 to 0x7e, so inner spaces pass and an empty value is valid. For names
     * matched by isSensitiveHeader, the offending value is left out of the message.
     */
    fun checkHeaderValue(value: String, name: String) {
        for (i in 0 until value.length) {
            val c = value[i]
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (isSensitiveHeader(name)) "" else ": $value")
                )
            }
        }
    }

    /**
     * Returns null for any state that is not an ActiveAccount.
     */
    fun AccountState.activeAccountId(): String? {
        val account = this as? ActiveAccount
        if (account != null) {
            return account.id
        }
        return null
    }

    /**
     * From API 29 the public call is used. Older versions look up the hidden field and method once
     * and reuse them on later calls.
     */
    fun isTraceEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled()
        }
        return try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // An exception thrown by isTagEnabled itself is rethrown, unwrapped if it is a
            // RuntimeException and wrapped otherwise. Lookup failures are logged and treated as
            // disabled, and they are retried on the next call.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            false
        }
    }

    /**
     * A null or blank name yields null; for example, "  " gives null. A non-blank name is returned
     * untrimmed.
     */
    fun AccountState.activeAccountName(): String? {
        val account = this as? ActiveAccount
        if (account != null) {
            val name = account.name
            if (name != null && !name.isBlank()) {
                return name
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    fun headersOf(vararg namesAndValues: String): Headers {
        if (namesAndValues.size % 2 != 0) {
            throw IllegalArgumentException("Expected alternating header names and values")
        }
        val trimmed = namesAndValues.clone() as Array<String>
        for (i in trimmed.indices) {
            if (trimmed[i] == null) {
                throw IllegalArgumentException("Headers cannot be null")
            }
            trimmed[i] = trimmed[i].trim()
        }
        // Entries are taken in pairs at i and i + 1, which the even-size check keeps in range.
        for (i in trimmed.indices step 2) {
            val name = trimmed[i]
            val value = trimmed[i + 1]
            checkHeaderName(name)
            checkHeaderValue(value, name)
        }
        return Headers.headersOf(*trimmed)
    }

    @Composable
    fun hasUnreadBadge(contentVisible: Boolean, refreshKey: Int): Boolean {
        val koin = remember { GlobalContext.get() }
        val store = remember { koin.get<UnreadBadgeStore>() }
        val badgeState = store.state.collectAsState()
        LaunchedEffect(store, contentVisible, refreshKey) {
            if (contentVisible) {
                store.refresh()
            }
        }
        return badgeState.value.unreadCount > 0
    }
}
