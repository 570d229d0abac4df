/*
 * Renders a wheel-style date picker in Compose: a dialog holds a field that combines a row of
 * actions, optional quick-pick chips and three scrolling wheels for year, month and day. The
 * chosen date lives in the dialog's remembered state. Each wheel or chip reports a new
 * CalendarDate upward, normalised by coerceDate or plusDatePart so the day is clamped to the
 * month's length, and the date flows back down to re-centre the wheels. Dates are CalendarDate
 * values inside and yyyy-MM-dd strings at the edges, converted by parseDate and formatDate. The
 * 44dp rows, 88dp padding and 220dp height are shared by DateHeader and WheelColumn and must
 * change together.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/**
 * Matches only a whole string of exactly four year digits, two month digits and two day digits
 * separated by hyphens, such as "2024-02-29"; parseDate does the range checks.
 */
private val datePattern = Regex("^(\\d{4})-(\\d{2})-(\\d{2})$")

// Highlight band drawn behind the centered row of the wheels.
@Composable
public fun DateHeader() {
    val colors = AppTheme.colorsLocal.current
    Column(modifier = Modifier.fillMaxSize()) {
        // The 88dp offset and 44dp band height equal WheelColumn's vertical content padding and
        // row height, so the band sits behind the row resting in the first visible slot; 88 + 44 +
        // 88 = 220dp, which is MonthPicker's height.
        Spacer(modifier = Modifier.height(88.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(colors.surface), RoundedCornerShape(12.dp))
        )
    }
}

@Composable
public fun MonthPicker(
    year: Int,
    month: Int,
    day: Int,
    minYear: Int,
    maxYear: Int,
    onYearChange: (Int) -> Unit,
    onMonthChange: (Int) -> Unit,
    onDayChange: (Int) -> Unit,
) {
    // Wheel indices are zero-based offsets: with minYear 2000 and maxYear 2030 there are 31 years
    // and year 2024 is index 24; months and days are shifted by one in the same way.
    val years = maxYear - minYear + 1
    val selectedYear = year - minYear
    val months = 12
    Box(Modifier.fillMaxWidth().height(220.dp)) {
        DateHeader()
        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start) {
            WheelColumn(
                count = years,
                selectedIndex = selectedYear,
                label = { (it + minYear).toString() },
                onSelect = { onYearChange(it + minYear) },
                modifier = Modifier.weight(1f).fillMaxSize(),
            )
            WheelColumn(
                count = months,
                selectedIndex = month - 1,
                label = { (it + 1).toString() },
                onSelect = { onMonthChange(it + 1) },
                modifier = Modifier.weight(1f).fillMaxSize(),
            )
            // The day wheel's length follows the current year and month, so moving from March to
            // February shrinks it to 28 or 29 rows.
            WheelColumn(
                count = daysInMonth(year, month),
                selectedIndex = day - 1,
                label = { (it + 1).toString() },
                onSelect = { onDayChange(it + 1) },
                modifier = Modifier.weight(1f).fillMaxSize(),
            )
        }
    }
}

@Composable
public fun SelectionList(
    options: List<WheelQuickOption>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selection uses exact string equality between the option's isoDate and selected, so a
        // chip is bold only when both are in the same yyyy-MM-dd form.
        items(options) { option ->
            Text(
                text = option.label,
                modifier = Modifier.clickable { onSelect(option.isoDate) },
                fontWeight = if (option.isoDate == selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

@Composable
public fun RangeRow(
    startLabel: String,
    endLabel: String,
    title: String,
    onStart: () -> Unit,
    onEnd: () -> Unit,
) {
    val colors = AppTheme.colorsLocal.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Only the title and the end label are clickable: tapping the title calls onStart and
        // tapping the end label calls onEnd, while the start label in the middle is plain text.
        Text(
            text = title,
            modifier = Modifier
                .clickable(onClickLabel = title) { onStart() }
                .semantics { contentDescription = title }
                .padding(vertical = 4.dp),
            color = Color(colors.textPrimary),
            fontSize = 15.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = startLabel,
            color = Color(colors.textSecondary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = endLabel,
            modifier = Modifier
                .clickable(onClickLabel = endLabel) { onEnd() }
                .semantics { contentDescription = endLabel }
                .padding(vertical = 4.dp),
            color = Color(colors.textTertiary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
public fun WheelColumn(
    count: Int,
    selectedIndex: Int,
    label: (Int) -> String,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
) {
    val colors = AppTheme.colorsLocal.current
    val state = rememberLazyListState()
    // Lets the long-running collector below call the latest onSelect, which captures the current
    // date, without restarting the effect on every recomposition.
    val currentOnSelect by rememberUpdatedState(onSelect)
    // Keyed on count, so a shorter day list gets a fresh derived state that clamps to the new last
    // index.
    val centerIndex = remember(count) { derivedStateOf { dayIndexOf(state, count) } }
    LaunchedEffect(selectedIndex, count) {
        // Scrolls only when the outside index differs from the row already centred and is a valid
        // row, so a settled gesture that reported its own index does not cause a second jump.
        if (centerIndex.value != selectedIndex && selectedIndex in 0 until count) {
            state.scrollToItem(selectedIndex)
        }
    }
    // Reports the settled index once a scroll gesture ends.
    LaunchedEffect(state, count) {
        var scrolled = false
        // The previous scrolling flag is kept so onSelect fires only on a true-to-false
        // transition, not on the first false emission.
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (scrolled && !scrolling) currentOnSelect(dayIndexOf(state, count))
            scrolled = scrolling
        }
    }
    // 88dp of padding above and below lets the first and last rows rest in the band drawn by
    // DateHeader.
    LazyColumn(modifier = modifier, state = state, contentPadding = PaddingValues(vertical = 88.dp)) {
        items(count = count) { index ->
            Text(
                text = label(index),
                modifier = Modifier.fillMaxWidth().height(44.dp),
                color = Color(if (index == centerIndex.value) colors.textBrand else colors.textSecondary),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Owns the selected date while open; the caller only receives it through onConfirm.
 */
@Composable
public fun DatePickerDialog(
    visible: Boolean,
    title: String,
    subtitle: String?,
    year: Int,
    month: Int,
    confirmText: String,
    dismissText: String,
    onConfirm: (CalendarDate) -> Unit,
    onDismiss: () -> Unit,
    options: List<WheelQuickOption> = emptyList(),
    selectedLabel: String? = null,
) {
    val colors = AppTheme.colorsLocal.current
    // year and month are passed on as the lower and upper year bounds, here and as the field's
    // minYear and maxYear. A subtitle that fails to parse gives the midpoint of that range on
    // January 1.
    val initial = coerceDate(parseDate(subtitle), year, month)
    val selected = remember { mutableStateOf(initial) }
    // Re-seeds the selection from subtitle each time the dialog becomes visible or subtitle
    // changes, so wheel moves that were never confirmed are dropped on reopening.
    LaunchedEffect(visible, subtitle) {
        if (visible) selected.value = coerceDate(parseDate(subtitle), year, month)
    }
    val focusManager = LocalFocusManager.current
    LaunchedEffect(visible) {
        if (visible) focusManager.clearFocus()
    }
    val scrollState = rememberScrollState()
    AppDialog(
        visible = visible,
        onDismiss = onDismiss,
        shape = RectangleShape,
        containerColor = Color(colors.cardModal),
    ) {
        Column(Modifier.verticalScroll(scrollState)) {
            // The labels are rearranged for RangeRow. dismissText becomes its clickable title,
            // bound to onDismiss. title is shown as plain text. confirmText is the clickable end
            // label, which confirms the current selection.
            DatePickerField(
                label = title,
                value = confirmText,
                subtitle = dismissText,
                options = options,
                placeholder = selectedLabel,
                date = selected.value,
                minYear = year,
                maxYear = month,
                onSelect = { selected.value = it },
                onOpen = { onConfirm(selected.value) },
                onClose = onDismiss,
            )
        }
    }
}

@Composable
public fun DatePickerField(
    label: String,
    value: String,
    subtitle: String,
    options: List<WheelQuickOption>,
    placeholder: String?,
    date: CalendarDate,
    minYear: Int,
    maxYear: Int,
    onSelect: (CalendarDate) -> Unit,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    val colors = AppTheme.colorsLocal.current
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color(colors.surface), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp)
    ) {
        RangeRow(
            startLabel = label,
            endLabel = value,
            title = subtitle,
            onStart = onClose,
            onEnd = onOpen,
        )
        if (options.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            val displayValue = formatDate(date.year, date.month, date.day)
            SelectionList(
                options = options,
                selected = displayValue,
                onSelect = { option -> onSelect(coerceDate(parseDate(option), minYear, maxYear)) },
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        MonthPicker(
            year = date.year,
            month = date.month,
            day = date.day,
            minYear = minYear,
            maxYear = maxYear,
            onYearChange = { onSelect(date.plusDatePart(DatePart.YEAR, it)) },
            onMonthChange = { onSelect(date.plusDatePart(DatePart.MONTH, it)) },
            onDayChange = { onSelect(date.plusDatePart(DatePart.DAY, it)) },
        )
        if (placeholder != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(),
                color = Color(colors.textTertiary),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

// Index of the first visible item, moved on by one once it is scrolled more than half out of view.
private fun dayIndexOf(state: androidx.compose.foundation.lazy.LazyListState, count: Int): Int {
    // With no laid-out items, as when count is 0, this returns 0 before coerceIn, which would
    // otherwise get the empty range 0..-1.
    val info = state.layoutInfo.visibleItemsInfo.firstOrNull() ?: return 0
    // Offset and size are both in pixels: for a 44-pixel row scrolled 30 pixels out, 30 > 22, so
    // the next index counts as centred.
    val extra = if ((state.firstVisibleItemScrollOffset) > info.size / 2) 1 else 0
    return (state.firstVisibleItemIndex + extra).coerceIn(0, count - 1)
}

private fun coerceDate(date: CalendarDate?, minYear: Int, maxYear: Int): CalendarDate {
    // With minYear 2000 and maxYear 2030, a missing date becomes 2015-01-01, using integer
    // division.
    if (date == null) return CalendarDate(year = (minYear + maxYear) / 2, month = 1, day = 1)
    val y = date.year.coerceIn(minYear, maxYear)
    // The month is kept as given. Only the year is clamped and the day cut down to fit, so
    // 2024-02-29 with maxYear 2023 becomes 2023-02-28.
    val month = date.month
    val days = daysInMonth(y, month)
    return CalendarDate(y, month, minOf(date.day, days))
}

/**
 * Gregorian rule, with && binding tighter than ||: 2024 and 2000 give 29 days in February and 1900
 * gives 28. Any month not listed, including invalid ones, falls into the February branch.
 */
private fun daysInMonth(year: Int, month: Int): Int = when (month) {
    1, 3, 5, 7, 8, 10, 12 -> 31
    4, 6, 9, 11 -> 30
    else -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
}

/**
 * Zero-pads to the yyyy-MM-dd form that SelectionList compares against; years above 9999 keep all
 * their digits and then no longer match datePattern.
 */
private fun formatDate(year: Int, month: Int, day: Int): String =
    "${year.toString().padStart(4, '0')}-${
        month.toString().padStart(2, '0')
    }-${day.toString().padStart(2, '0')}"

private fun parseDate(s: String?): CalendarDate? {
    if (s == null) return null
    val match = datePattern.matchEntire(s) ?: return null
    val year = match.groupValues[1].toInt()
    val month = match.groupValues[2].toInt()
    val day = match.groupValues[3].toInt()
    // The regex fixes only the digit counts, so impossible dates such as 2023-02-30 or month 13
    // are rejected here and return null.
    if (month !in 1..12 || day !in 1..daysInMonth(year, month)) return null
    return CalendarDate(year, month, day)
}

/**
 * Replaces the chosen field with value rather than adding to it, then clamps the day into the
 * resulting month: 2024-03-31 given month 4 becomes 2024-04-30, and 2024-02-29 given year 2023
 * becomes 2023-02-28.
 */
public fun CalendarDate.plusDatePart(part: DatePart, value: Int): CalendarDate {
    val next = when (part) {
        DatePart.YEAR -> copy(year = value)
        DatePart.MONTH -> copy(month = value)
        DatePart.DAY -> copy(day = value)
    }
    val days = daysInMonth(next.year, next.month)
    return next.copy(day = next.day.coerceIn(1, days))
}
