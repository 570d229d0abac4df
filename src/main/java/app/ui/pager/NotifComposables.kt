/*
 * Combines Compose screens for the notification pager with standalone array and date helpers.
 * NotifDetailScreen collects NotifDetailStore state, starts LoadNotificationDetailCoroutine once,
 * and draws the title and content through RenderContent, while its back action is sent to the
 * store. RecoveryScreen offers retry and clean actions that share one busy flag. CheckmarkBadge
 * and CheckmarkSmall differ in corner shape and defaults, and both draw through LabelText. The
 * array helpers build new arrays without changing their input, and parseDate turns a cookie-style
 * date string into UTC milliseconds, using delimiterOffset to split it into tokens.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.common.AccountScreensButton
import app.ui.common.clickableWithRole
import app.ui.text.AppTheme
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.font.FontWeight
import app.notification2.LoadNotificationDetailCoroutine
import com.bribenex.presentation.notification.NotifDetailStore
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import navigation.AccountStore
import notifdetail.LayoutOwner as NotifDetailState
import notifdetail.Open
import java.util.TimeZone
import titlebar.TitleBar as TopBar

@Composable
fun RecoveryScreen(
    onRetry: () -> Unit,
    onClean: () -> Unit,
) {
    val colors = AppTheme.colorsLocal.current
    // busy is only ever set to true here, so after the first press both buttons stay disabled
    // until this composable leaves composition.
    var busy by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.bg))
            .padding(24.dp)
            .semantics { },
    ) {
        // The two weight(1f) spacers share the free height equally, so the title and body sit
        // centred in the space above the buttons.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = LocalizedStrings.get("recovery.title"),
            color = Color(colors.textPrimary),
            fontSize = 20.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = LocalizedStrings.get("recovery.body"),
            color = Color(colors.textSecondary),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.weight(1f))

        // 任一操作开始后禁用两个按钮
        AccountScreensButton(
            text = LocalizedStrings.get("recovery.retry"),
            onClick = {
                busy = true
                onRetry()
            },
            enabled = !busy,
        )
        Spacer(modifier = Modifier.height(12.dp))
        ActionButton(
            text = LocalizedStrings.get("recovery.clean"),
            onClick = {
                busy = true
                onClean()
            },
            enabled = !busy,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val colors = AppTheme.colorsLocal.current
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(colors.surface), shape)
            .clickableWithRole(enabled, text, Role.Button) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(if (enabled) colors.textPrimary else colors.textSecondary),
            fontSize = 16.sp,
        )
    }
}

@Composable
fun RenderContent(
    state: NotifDetailState,
) {
    val colors = AppTheme.colorsLocal.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item {
            Text(
                text = state.title,
                color = Color(colors.textPrimary),
            )
        }
        item {
            Text(
                text = state.content,
                color = Color(colors.textSecondary),
            )
        }
    }
}

@Composable
fun NotifDetailScreen(
    store: NotifDetailStore,
    navigator: AccountStore,
) {
    // collectAsState recomposes this screen on each emission of store.state, so RenderContent
    // always receives the latest state.
    val state by store.state.collectAsState()
    // The key is Unit, so the effect loop starts once when the screen enters composition (the
    // store holds the notification from its page's arguments).
    LaunchedEffect(Unit) {
        LoadNotificationDetailCoroutine(store, navigator)
    }
    val colors = AppTheme.colorsLocal.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.bg)),
    ) {
        TopBar(
            title = LocalizedStrings.get("notif.detail.title"),
            onBack = { store.sendAction(Open) },
        )
        RenderContent(state)
    }
}

// ========== 通用 Badge 辅助组件 ==========

/** 圆形 "✓" Badge */
@Composable
fun CheckmarkBadge(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Int = 20,
    fontSize: Int = 12,
    color: Long? = null,
) {
    // The caller's modifier goes on the wrapping Box, while the badge's drawn size comes only from
    // the size argument.
    Box(modifier = modifier) {
        LabelText(
            checked = checked,
            label = "✓",
            shape = CircleShape,
            enabled = enabled,
            size = size,
            fontSize = fontSize,
            color = color,
        )
    }
}

/** 通用 Badge：选中时填充背景并显示文字，未选中时只显示边框 */
@Composable
fun LabelText(
    checked: Boolean,
    label: String,
    shape: RoundedCornerShape,
    enabled: Boolean,
    size: Int,
    fontSize: Int,
    color: Long?,
) {
    val colors = AppTheme.colorsLocal.current
    // A checked badge fills with textPrimary, or textDisabled when disabled, and ignores color. An
    // unchecked badge uses color when given, otherwise it is transparent, so unchecked with color
    // set and enabled false gives that fill plus a textDisabled border.
    val backgroundColor = if (checked) {
        Color(if (enabled) colors.textPrimary else colors.textDisabled)
    } else if (color != null) {
        Color(color)
    } else {
        Color.Transparent
    }
    val borderColor = if (checked) {
        Color.Transparent
    } else if (enabled) {
        Color(colors.border)
    } else {
        Color(colors.textDisabled)
    }
    Box(
        modifier = Modifier
            .size(size.dp)
            .background(backgroundColor, shape)
            .border(1.5.dp, borderColor, shape),
        contentAlignment = Alignment.Center,
    ) {
        // The label is drawn only when checked, in textInverse over the filled background.
        if (checked) {
            Text(
                text = label,
                color = Color(colors.textInverse),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** 小圆角 "✓" Badge */
@Composable
fun CheckmarkSmall(
    checked: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    size: Int,
    fontSize: Int,
    color: Long?,
) {
    Box(modifier = modifier) {
        LabelText(
            checked = checked,
            label = "✓",
            shape = RoundedCornerShape(2.dp),
            enabled = enabled,
            size = size,
            fontSize = fontSize,
            color = color,
        )
    }
}

// ========== 数组辅助函数 ==========

/** 在 index 处插入两个元素，返回新数组 */
fun insertEntryPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    // Example: [a, b, c] with index 1 copies [a] to slot 0 and [b, c] to slots 3 and 4, then
    // writes first and second at 1 and 2, giving [a, first, second, b, c]. index must lie in
    // 0..size or copyInto throws.
    val result = arrayOfNulls<Any?>(array.size + 2)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index + 2, index, array.size)
    result[index] = first
    result[index + 1] = second
    return result
}

/** 删除 index 处的两个元素，返回新数组 */
fun removeEntryPair(array: Array<Any?>, index: Int): Array<Any?> {
    // Example: [a, b, c, d] with index 1 keeps [a], then copies from index 3 onward, giving [a,
    // d]. The array needs index + 2 <= size.
    val result = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

/** 删除 index 处的一个元素，返回新数组 */
fun removeEntry(array: Array<Any?>, index: Int): Array<Any?> {
    // Example: [a, b, c] with index 0 gives [b, c].
    val result = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

/**
 * Takes five bits starting at bit shift, so the result is always 0..31. Example: index 1000, shift
 * 5 gives 1000 shr 5 = 31, and 31 and 0x1f = 31, while shift 0 gives 1000 and 0x1f = 8.
 */
fun segmentIndex(index: Int, shift: Int): Int = (index shr shift) and 0x1f

// ========== 日期解析 ==========

/** 返回 [pos, limit) 中第一个（invert 为 false 时）日期字符或（invert 为 true 时）分隔符的位置 */
fun delimiterOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
    var index = pos
    while (index < limit) {
        val c = input[index]
        // Digits, ASCII letters, the colon, control characters other than tab, and characters from
        // 0x7f up count as date characters. Space, tab and punctuation such as commas, hyphens and
        // slashes are delimiters.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' ||
            c in 'a'..'z' ||
            c in 'A'..'Z' ||
            c == ':'
        // For "Wed, 09", a search from 0 with invert false returns 0, and a search from 1 with
        // invert true returns 3, the comma.
        if (dateCharacter == !invert) return index
        index++
    }
    // If nothing is found it returns limit, which ends the caller's token loop. It also does so
    // when pos is already past limit.
    return limit
}

// okhttp's cookie-date patterns (private in okhttp's Cookie).
private val YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*")
private val MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
private val DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*")
private val TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

/** 解析 input 前 limit 个字符中的日期，返回 UTC 毫秒时间戳 */
fun parseDate(limit: Int, input: String): Long {
    var pos = delimiterOffset(input, 0, limit, false)
    val matcher = TIME_PATTERN.matcher(input)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1

    while (pos < limit) {
        val end = delimiterOffset(input, pos + 1, limit, true)
        matcher.region(pos, end)

        // Each token fills the first field that is still unset and whose pattern matches the whole
        // token, tried in the order time, day, month, year. In "09 Jun 2021" the token "09"
        // becomes the day, "Jun" the month, and "2021" fails the one-to-two-digit day pattern and
        // becomes the year. Tokens that match nothing, such as "Wed" or "GMT", are skipped.
        if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(MONTH_PATTERN).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the match's offset in the pattern text divided by four. "jan"
            // starts at offset 5 and gives 1, and "dec" starts at 49 and gives 12.
            month = MONTH_PATTERN.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
            year = matcher.group(1).toInt()
        }

        // end is a delimiter or limit, so the search resumes one past it. When end equals limit,
        // delimiterOffset returns limit and the loop stops.
        pos = delimiterOffset(input, end + 1, limit, false)
    }

    // 两位数年份：70–99 视为 19xx，00–69 视为 20xx
    if (year in 70..99) year += 1900
    if (year in 0..69) year += 2000

    // A field that was never found stays -1 and fails its require with IllegalArgumentException. A
    // year of -1 is outside both two-digit ranges, so it stays -1 and fails here too.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(TimeZone.getTimeZone("GMT")).apply {
        // In non-lenient mode, impossible dates such as 31 February throw IllegalArgumentException
        // when timeInMillis is computed, instead of rolling over into the next month.
        isLenient = false
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, second)
        set(Calendar.MILLISECOND, 0)
    }
    // Example: "Wed, 09 Jun 2021 10:18:14 GMT" with limit set to its length parses to 2021-06-09
    // 10:18:14 UTC and returns 1623233894000.
    return calendar.timeInMillis
}
