/*
 * Small Compose controls that draw from the AppTheme palette, turning each palette entry into a
 * Compose Color where it is used. PagerControls, ButtonGroup and ActionPanel only map their own
 * parameters onto one heading, three labels and three actions and hand them to ThreeActions, whose
 * style picks how the labels turn into taps. InputField, TimedProgress, ProgressToggle,
 * AppSelectorRow, StyledLabel, TwoLineRow and StatusCard each stand alone and keep no state beyond
 * the animation inside TimedProgress. Taps go through the pressable modifier, which is given an
 * accessible label and a role along with the action.
 */
package app.ui.pager

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppColors
import app.ui.text.AppTheme
import modifiers.pressable

/*
 * The small controls whose restart lambdas (ContentLambda3, ButtonLambda, ComponentLambda,
 * InputLambda, SliderLambda, ToggleLambda, ArrowLambda, BackgroundLambda, ItemContent) the tree
 * holds; the shrinker merged the composables themselves into its holders.
 */

/** A heading over three actions: buttons, page arrows around the middle one, or plain texts, as [style] says. */
@Composable
private fun ThreeActions(heading: String, labels: List<String>, actions: List<() -> Unit>, style: PagerStyle) {
    // The palette is read once here, and every text below takes its colour from it, so a theme
    // change reaches all three actions together.
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(heading, color = Color(colors.textPrimary), fontSize = 15.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Labels and actions are matched by index, so BUTTONS needs at least as many actions
            // as labels and PAGE_ARROWS needs three of each; the three public wrappers always pass
            // exactly three of each.
            when (style) {
                PagerStyle.BUTTONS -> labels.forEachIndexed { i, label ->
                    Text(
                        label,
                        Modifier.background(Color(colors.btnSecondary), RoundedCornerShape(8.dp))
                            .pressable(label, Role.Button, actions[i]).padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color(colors.textPrimary),
                        fontSize = 14.sp,
                    )
                }
                PagerStyle.PAGE_ARROWS -> {
                    // The outer two labels only name the arrows for accessibility and are not
                    // drawn; only the middle label shows as text between the glyphs.
                    Text("‹", Modifier.pressable(labels[0], Role.Button, actions[0]), color = Color(colors.textPrimary), fontSize = 24.sp)
                    Text(labels[1], Modifier.pressable(labels[1], Role.Button, actions[1]), color = Color(colors.textPrimary), fontSize = 14.sp)
                    Text("›", Modifier.pressable(labels[2], Role.Button, actions[2]), color = Color(colors.textPrimary), fontSize = 24.sp)
                }
                // In this style the labels are plain texts and no action is attached to any of
                // them.
                PagerStyle.NONE -> labels.forEach { Text(it, color = Color(colors.textSecondary), fontSize = 13.sp) }
            }
        }
    }
}

/** ApiRequests.PagerControls: three pager buttons with their texts. */
@Composable
fun PagerControls(
    first: () -> Unit, second: () -> Unit, third: () -> Unit,
    title: String, subtitle: String, label: String, text: String, style: PagerStyle,
) = ThreeActions(title, listOf(subtitle, label, text), listOf(first, second, third), style)

/** ApiRequests.buttonGroup: three buttons with their texts and a hint. */
@Composable
fun ButtonGroup(
    onPrimary: () -> Unit, onSecondary: () -> Unit, onTertiary: () -> Unit,
    primaryText: String, secondaryText: String, tertiaryText: String, hint: String, style: PagerStyle,
) = ThreeActions(hint, listOf(primaryText, secondaryText, tertiaryText), listOf(onPrimary, onSecondary, onTertiary), style)

/** ApiRequests.actionPanel: three actions with a title, a hint and a description. */
@Composable
fun ActionPanel(
    onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit,
    title: String, hint: String, description: String, actionLabel: String, style: PagerStyle,
) = ThreeActions(title, listOf(hint, description, actionLabel), listOf(onFirst, onSecond, onThird), style)

/**
 * ApiRequests.inputField: a field that is picked rather than typed; a tap calls [onPress], the
 * clear mark [onDismiss], and a drag over it ends in [onDragEnd].
 */
@Composable
fun InputField(
    value: String,
    label: String,
    placeholder: String,
    supportingText: String?,
    style: PagerStyle,
    required: Boolean,
    minHeight: Float = 48f,
    onPress: () -> Unit,
    onDismiss: () -> Unit,
    onDragEnd: () -> Unit,
) {
    // All the field's colours come from this one palette read.
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A required field's label gets a trailing star, so "Amount" becomes "Amount *".
        Text(if (required) "$label *" else label, color = Color(colors.textSecondary), fontSize = 13.sp)
        // The pointerInput is keyed on onDragEnd, so a new callback restarts the drag detector;
        // drag deltas are ignored and only the end of a vertical drag calls onDragEnd.
        Row(
            Modifier.fillMaxWidth().heightIn(min = minHeight.dp)
                .background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                .pressable(label, Role.Button, onPress)
                .pointerInput(onDragEnd) { detectVerticalDragGestures(onDragEnd = { onDragEnd() }) { _, _ -> } }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty value shows the placeholder instead, in the dimmer tertiary colour, and the
            // weight keeps the clear mark pushed to the right end.
            Text(
                value.ifEmpty { placeholder },
                Modifier.weight(1f),
                color = Color(if (value.isEmpty()) colors.textTertiary else colors.textPrimary),
                fontSize = 14.sp,
            )
            // The clear mark appears only once something has been picked, and never in the NONE
            // style.
            if (value.isNotEmpty() && style != PagerStyle.NONE) {
                Text("×", Modifier.pressable(role = Role.Button, onClick = onDismiss), color = Color(colors.textSecondary), fontSize = 18.sp)
            }
        }
        // The helper line under the field is left out entirely when there is no supporting text.
        if (supportingText != null) Text(supportingText, color = Color(colors.textTertiary), fontSize = 12.sp)
    }
}

/** ApiRequests.TimedProgress: the bar runs from [progress] to full over [timeoutMillis] while [active]. */
@Composable
fun TimedProgress(timeoutMillis: Long, active: Boolean, progress: Float) {
    // While active, the target is 1 with a tween of timeoutMillis, so 30000 fills the bar over 30
    // s from whatever it shows at that moment; when inactive, the duration is 0 and the bar jumps
    // straight to progress.
    val shown by animateFloatAsState(
        if (active) 1f else progress,
        tween(if (active) timeoutMillis.toInt() else 0),
    )
    // The lambda reads the animated value, so each animation frame reaches the indicator.
    LinearProgressIndicator(progress = { shown }, modifier = Modifier.fillMaxWidth())
}

/** ApiRequests.ProgressToggle: a ring of [progress] while [enabled]. */
@Composable
fun ProgressToggle(enabled: Boolean, progress: Float) {
    // When disabled, nothing is drawn at all, so the ring takes up no space.
    if (enabled) CircularProgressIndicator(progress = { progress })
}

/** ApiRequests.AppSelectorRow: one choice of the app selector; a tap hands it to [onSelect]. */
@Composable
fun AppSelectorRow(option: AppSelectorItem, onSelect: (AppSelectorItem) -> Unit) {
    // The row reads the palette for its main and trailing texts.
    val colors = AppTheme.colors
    Row(
        Modifier.fillMaxWidth().pressable(option.label, Role.Button) { onSelect(option) }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the label all the width the trailing text leaves free.
        Text(option.label, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
        // Options without a trailing text show the label alone.
        option.trailing?.let { Text(it, color = Color(colors.textSecondary), fontSize = 13.sp) }
    }
}

/** AccountScreens.StyledLabel: a title in the given style and palette. */
@Composable
fun StyledLabel(title: String, style: TextStyle, colors: AppColors) {
    // The palette comes in as a parameter here rather than from AppTheme, so the caller decides
    // its colours.
    Text(title, color = Color(colors.textPrimary), style = style)
}

/** c_2.j: a two-line row; a tap calls [onClick] while [enabled]. */
@Composable
fun TwoLineRow(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean) {
    val colors = AppTheme.colors
    // A disabled row gets no tap modifier, so it is neither clickable nor announced as a button;
    // an enabled one is announced as its title and subtitle joined by a space.
    val rowModifier = if (enabled) modifier.pressable("$title $subtitle", Role.Button, onClick) else modifier
    // The caller's modifier comes before the tap, width and padding, so its own layout settings
    // apply outside them.
    Box(rowModifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only the title dims when the row is disabled; the subtitle keeps its colour.
            Text(title, color = Color(if (enabled) colors.textPrimary else colors.textDisabled), fontSize = 15.sp)
            Text(subtitle, color = Color(colors.textSecondary), fontSize = 13.sp)
        }
    }
}

/**
 * ApiRequests.StatusCard (DualModeLambda's first mode): a result mark, a title and a message over
 * two actions, which take taps while [enabled].
 */
@Composable
fun StatusCard(
    success: Boolean,
    title: String,
    message: String,
    primaryLabel: String,
    secondaryLabel: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    enabled: Boolean = true,
) {
    val colors = AppTheme.colors
    Column(
        Modifier.fillMaxWidth().background(Color(colors.bgSecondary), RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Success shows a check mark in the success colour; anything else shows "!" in the danger
        // colour.
        Text(if (success) "✓" else "!", color = Color(if (success) colors.success else colors.danger), fontSize = 28.sp)
        Text(title, color = Color(colors.textPrimary), fontSize = 17.sp)
        Text(message, color = Color(colors.textSecondary), fontSize = 13.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both actions are built the same way from label–action pairs, so the primary one is
            // always on the left.
            listOf(primaryLabel to onPrimary, secondaryLabel to onSecondary).forEach { (label, action) ->
                val tap = if (enabled) Modifier.pressable(label, Role.Button, action) else Modifier
                // A disabled card leaves its buttons drawn but untappable, with their labels in
                // the disabled colour.
                Text(
                    label,
                    tap.background(Color(colors.btnSecondary), RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color(if (enabled) colors.textPrimary else colors.textDisabled),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
