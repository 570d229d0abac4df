package app.kyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.Language
import app.ui.common.BaseButton
import app.ui.pager.AppDropdownMenuItem
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import app.ui.text.AppColors
import components.ClickableLabel
import dropdown.AppDropdownMenu

// The gallery's demos; each section of ShowcaseScreen shows one of them.

/** The filter labels; a chip's position in this list is the index it selects. */
private val filterLabels = listOf("All", "Earn", "Card")

@Composable
fun ButtonSamples() = ComponentPreviews.BUTTONS()

@Composable
fun ResultSamples() = ComponentPreviews.STATUS_BADGES()

@Composable
fun TagSamples() = ComponentPreviews.STATUS_ROWS()

@Composable
fun TooltipSamples() = ComponentPreviews.TOOLTIP()

@Composable
fun KeyValueRowSamples() = ComponentPreviews.DETAILS()

@Composable
fun CheckboxSample(checked: Boolean, onCheckedChange: (Boolean) -> Unit) = CheckboxPreviews(0, onCheckedChange, checked)()

@Composable
fun SwitchSample(checked: Boolean, onCheckedChange: (Boolean) -> Unit) = CheckboxPreviews(1, onCheckedChange, checked)()

@Composable
fun FilterChipSample(selectedIndex: Int, onSelect: (Int) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = ChipRowContent(filterLabels, selectedIndex, onSelect))
}

@Composable
fun TabsSample(selectedIndex: Int, onSelect: (Int) -> Unit) = TabPreviews(selectedIndex, 1, onSelect)()

/** The language codes in a menu that opens from the selected one. */
@Composable
fun DropdownSample(selected: String, onSelect: (String) -> Unit, expanded: MutableState<Boolean>, colors: AppColors) {
    AppDropdownMenu(
        expanded.value,
        Language.entries.map { AppDropdownMenuItem(it.tag, it.tag) },
        selected,
        { expanded.value = it },
        onSelect,
        Modifier,
    ) {
        Text("$selected ▾", color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}

/** A button per overlay demo: each sets its flag, which shows the overlay. */
@Composable
fun OverlayTriggers(overlays: ErrorWrapper) {
    for ((label, flag) in listOf(
        "Dialog" to overlays.showDialog,
        "Popup" to overlays.showPopup,
        "Option Sheet" to overlays.showOptionSheet,
        "Filter Panel" to overlays.showFilterSheet,
        "Time Picker" to overlays.showTimePicker,
        "Coach Mark" to overlays.showCoachMark,
    )) {
        BaseButton(label, { flag.value = true }, Modifier, BrandColor.SECONDARY_GRAY, ButtonSize.L, true, false, true)
    }
}

/** A filter chip, selected when [index] is [selectedIndex]; a tap hands [index] to [onSelect]. */
@Composable
fun ChipItem(label: String, selectedIndex: Int, index: Int, onSelect: (Int) -> Unit) {
    ClickableLabel(label, index == selectedIndex, { onSelect(index) }, null, false)
}
