/*
 * Builds a scrollable gallery of UI component demos, each wrapped in a titled card by
 * ComponentSection. ShowcaseScreen owns the selection state and passes each value down with a
 * setter lambda, so most sections hold no state of their own; DropdownSection is the exception and
 * keeps its own expanded flag. The overlay flags live in one ErrorWrapper. OverlaysSection's
 * triggers and DialogSection both get that object, and every dismiss or action callback shown here
 * clears the flag it belongs to. The chip selection is shared between FilterChipSection and the
 * filter panel inside FilterSheet.
 */
package app.kyc.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pager.ButtonEmphasis as ActionStyle
import app.ui.pager.AppOption
import app.ui.pager.DatePickerDialog
import app.ui.pager.DialogAction
import app.ui.pager.WheelQuickOption
import app.ui.text.AppTheme
import coachmark.CoachMark
import app.ui.dialog.showDialog
import overlay.AppPopup
import overlay.OptionSheet
import sheet.FilterSheet

/**
 * DialogSection uses these three options as the OptionSheet list and passes the first id as the
 * selected value, so the list must not be empty or first() throws.
 */
val currencies = listOf(
    AppOption("HKD", "Hong Kong Dollar", "HKD"),
    AppOption("USD", "US Dollar", "USD"),
    AppOption("CNY", "Chinese Yuan", "CNY"),
)

@Composable
fun ShowcaseScreen() {
    // Each remember keeps its state across recompositions. The setter lambdas below write .value,
    // which recomposes the section with the new value.
    val switchChecked = remember { mutableStateOf(true) }
    val checkboxChecked = remember { mutableStateOf(true) }
    val selectedTab = remember { mutableStateOf(0) }
    val selectedChip = remember { mutableStateOf(0) }
    val selectedLanguage = remember { mutableStateOf("zh-CN") }
    // A single remembered ErrorWrapper is shared by the triggers and DialogSection, so a flag set
    // by one is seen by the other.
    val overlays = remember { ErrorWrapper() }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        item { ButtonSection() }
        item { SwitchSection(switchChecked.value) { switchChecked.value = it } }
        item { CheckboxSection(checkboxChecked.value) { checkboxChecked.value = it } }
        item { FilterChipSection(selectedChip.value) { selectedChip.value = it } }
        item { TabsSection(selectedTab.value) { selectedTab.value = it } }
        item { DropdownSection(selectedLanguage.value) { selectedLanguage.value = it } }
        item { TagSection() }
        item { TooltipSection() }
        item { KeyValueRowSection() }
        item { ResultSection() }
        item { OverlaysSection(overlays) }
    }

    // This sits after the LazyColumn rather than inside an item, so the overlays are still
    // composed when the Overlays item has scrolled off. It gets the chip value and setter, so a
    // choice made in the filter sheet also shows in the chip row.
    DialogSection(overlays, selectedChip.value) { selectedChip.value = it }
}

@Composable
fun ButtonSection() {
    ComponentSection("Button") { ButtonSamples() }
}

@Composable
fun SwitchSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ComponentSection("Switch") { SwitchSample(checked, onCheckedChange) }
}

@Composable
fun CheckboxSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ComponentSection("Checkbox") { CheckboxSample(checked, onCheckedChange) }
}

@Composable
fun FilterChipSection(selectedIndex: Int, onSelect: (Int) -> Unit) {
    ComponentSection("FilterChip") { FilterChipSample(selectedIndex, onSelect) }
}

@Composable
fun TabsSection(selectedIndex: Int, onSelect: (Int) -> Unit) {
    ComponentSection("Tabs") { TabsSample(selectedIndex, onSelect) }
}

@Composable
fun DropdownSection(selected: String, onSelect: (String) -> Unit) {
    // Because this is remembered inside a lazy item, the flag resets if the item is disposed after
    // scrolling off.
    val expanded = remember { mutableStateOf(false) }
    val colors = AppTheme.colors
    ComponentSection("Dropdown") { DropdownSample(selected, onSelect, expanded, colors) }
}

@Composable
fun KeyValueRowSection() {
    ComponentSection("KeyValueRow") { KeyValueRowSamples() }
}

@Composable
fun ResultSection() {
    ComponentSection("Result") { ResultSamples() }
}

@Composable
fun TagSection() {
    ComponentSection("Tag") { TagSamples() }
}

@Composable
fun TooltipSection() {
    ComponentSection("Tooltip") { TooltipSamples() }
}

@Composable
fun OverlaysSection(overlays: ErrorWrapper) {
    ComponentSection("Overlays") { OverlayTriggers(overlays) }
}

/** Hosts every overlay demo; each one is shown while its flag in [overlays] is set. */
@Composable
fun DialogSection(overlays: ErrorWrapper, selectedChip: Int, onSelectedChipChange: (Int) -> Unit) {
    val colors = AppTheme.colors

    // Cancel, Confirm and the dismiss callback all only clear showDialog; Confirm differs only in
    // being styled as PRIMARY.
    showDialog(
        overlays.showDialog.value,
        { overlays.showDialog.value = false },
        listOf(
            DialogAction("Cancel", { overlays.showDialog.value = false }),
            DialogAction("Confirm", { overlays.showDialog.value = false }, ActionStyle.PRIMARY),
        ),
        "Dialog Title",
        "This is a dialog body description.",
    )

    AppPopup(
        overlays.showPopup.value,
        { overlays.showPopup.value = false },
        "Popup Title",
        "subtitle",
    ) {
        PopupSlotContent(colors)
    }

    // The selected id is always the first currency and both callbacks only close the sheet, so a
    // pick does not change what is shown as selected next time.
    OptionSheet(
        overlays.showOptionSheet.value,
        "Option Sheet",
        currencies,
        currencies.first().id,
        { overlays.showOptionSheet.value = false },
        { overlays.showOptionSheet.value = false },
        "Search",
        "No result",
    )

    // The first callback does nothing; the other two close the sheet. FilterPanelLambda carries
    // the chip value and setter into the sheet's panel.
    FilterSheet(
        overlays.showFilterSheet.value,
        {},
        { overlays.showFilterSheet.value = false },
        { overlays.showFilterSheet.value = false },
        false,
        FilterPanelLambda(selectedChip, onSelectedChipChange),
    )

    // The confirm and cancel callbacks both just clear showTimePicker, and the quick options are
    // fixed label/value pairs.
    DatePickerDialog(
        overlays.showTimePicker.value,
        "Time Picker",
        null,
        2024,
        2030,
        "OK",
        "Cancel",
        { overlays.showTimePicker.value = false },
        { overlays.showTimePicker.value = false },
        listOf(
            WheelQuickOption("1W", "2026-07-24"),
            WheelQuickOption("1M", "2026-08-17"),
        ),
        "Within 90 days",
    )

    // Unlike the overlays above, which take their flag as an argument, CoachMark is composed only
    // while the flag is true. All three of its callbacks clear it, so any of them closes it.
    if (overlays.showCoachMark.value) {
        CoachMark(
            { overlays.showCoachMark.value = false },
            { overlays.showCoachMark.value = false },
            { overlays.showCoachMark.value = false },
            null,
            "Coach Mark",
            "1/3",
            "Skip",
            "Next",
            null,
        )
    }
}

/** Titled card that wraps one component demo. */
@Composable
fun ComponentSection(title: String, content: @Composable () -> Unit) {
    val colors = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = Color(colors.textSecondary), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // One value serves as both the card's corner radius and the gap between demo children.
        val spacing = 12.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(colors.surface), RoundedCornerShape(spacing))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            content()
        }
    }
}
