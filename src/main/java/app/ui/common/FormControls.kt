/*
 * Shared form pieces: a click modifier with an action label, a helper that turns an error code and
 * message into inline text, a themed button, a check box with a caption mixing text and links, and
 * a one-line text field with a placeholder and error text below it. Each composable reads the
 * current theme colours from AppTheme.colorsLocal and turns them into Color where it draws. None
 * of them keeps state of its own. The caller passes values in and gets changes back through
 * callbacks.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ComposeUtils
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import app.ui.pager.Link
import app.ui.pager.PlainText
import app.ui.pager.ProtocolItem
import app.ui.text.AppTheme

/** Clicks [onClick], announcing [onClickLabel] as the action. */
fun Modifier.labelledClickable(onClickLabel: String, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = onClickLabel, role = Role.Button, onClick = onClick)

/** The text an error shows beside its field, or null when it shows otherwise. */
fun errorMessageOf(code: String?, message: String?): String? =
    if (code == null && message == null) null else ComposeUtils.inlineErrorMessageOrNull(code, message)

/** The app's button: filled in [color], [size] high; a loading button shows "…" and takes no clicks. */
@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    color: BrandColor,
    size: ButtonSize,
    enabled: Boolean,
    loading: Boolean,
    fillWidth: Boolean,
) {
    val colors = AppTheme.colorsLocal.current
    // The fill is chosen in order. A disabled button is grey whatever its colour. Otherwise
    // PRIMARY_BRAND, RED and GREEN map to their theme colours, and any other BrandColor falls back
    // to the secondary fill. For example, color = RED with enabled = false still gets btnDisabled.
    val fill = when {
        !enabled -> colors.btnDisabled
        color == BrandColor.PRIMARY_BRAND -> colors.btnPrimary
        color == BrandColor.RED -> colors.danger
        color == BrandColor.GREEN -> colors.success
        else -> colors.btnSecondary
    }
    // Only PRIMARY_BRAND puts inverse text on its fill. Red and green buttons keep the primary
    // text colour, and a disabled button uses the disabled text colour.
    val textColor = if (!enabled) colors.textDisabled else if (color == BrandColor.PRIMARY_BRAND) colors.textInverse else colors.textPrimary
    // When fillWidth is set, fillMaxWidth is added on top of the caller's modifier; otherwise the
    // caller's modifier alone decides the width.
    val width = if (fillWidth) modifier.fillMaxWidth() else modifier
    // The corner radius is half the height, which gives round ends: ButtonSize.L is 44 dp tall
    // with 22 dp corners. Clicks are off while the button is disabled or loading. The content
    // description keeps the real text even while the label shows "…".
    Box(
        modifier = width.height(size.height.dp)
            .background(Color(fill), RoundedCornerShape(size.height.dp / 2))
            .clickable(enabled = enabled && !loading, role = Role.Button, onClick = onClick)
            .semantics { contentDescription = text },
        contentAlignment = Alignment.Center,
    ) {
        // Loading swaps the label for an ellipsis but leaves the fill alone, because the fill
        // depends only on enabled.
        Text(text = if (loading) "…" else text, color = Color(textColor), fontSize = size.textSp.sp)
    }
}

/**
 * A check box before a line of [title] pieces; a [Link] piece opens its page, the rest of the line
 * toggles the box.
 */
@Composable
fun ExpandableSelector(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: List<ProtocolItem>,
    leadingTopOffset: TextUnit,
    descriptionColor: Color,
) {
    val colors = AppTheme.colorsLocal.current
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The top padding is a quarter of leadingTopOffset's number, read as dp, so a 16 sp offset
        // gives 4 dp. When checked, the border and fill both take the brand colour; unchecked, the
        // border takes the plain border colour. A tap passes the opposite of checked to
        // onCheckedChange, so the caller must feed the new value back for the box to change.
        Box(
            modifier = Modifier.padding(top = (leadingTopOffset.value / 4).dp).size(18.dp)
                .border(1.5.dp, Color(if (checked) colors.textBrand else colors.border), RoundedCornerShape(4.dp))
                .background(Color(if (checked) colors.textBrand else 0x00000000L), RoundedCornerShape(4.dp))
                .clickable(role = Role.Checkbox) { onCheckedChange(!checked) }
                .semantics { contentDescription = if (checked) "☑" else "☐" },
            contentAlignment = Alignment.Center,
        ) {
            // The tick is drawn only when checked, in the inverse colour on the brand fill.
            if (checked) Text("✓", color = Color(colors.textInverse), fontSize = 12.sp)
        }
        Column {
            // Each caption piece is its own line of text in the column. A PlainText piece toggles
            // the box just as the box does, while a Link runs its own onClick and leaves the box
            // unchanged.
            for (item in title) when (item) {
                is PlainText -> Text(item.text, color = descriptionColor, fontSize = 13.sp, modifier = Modifier.clickable { onCheckedChange(!checked) })
                is Link -> Text(item.text, color = Color(colors.textBrand), fontSize = 13.sp, modifier = Modifier.clickable(role = Role.Button, onClick = item.onClick))
            }
        }
    }
}

/** A one-line text field with its [placeholder] and, below it, [supportingText] in the error colour. */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    supportingText: String? = null,
) {
    val colors = AppTheme.colorsLocal.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The placeholder and the input share one padded, rounded box, so the placeholder sits
        // where typed text begins.
        Box(
            modifier = Modifier.fillMaxWidth().background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                .padding(12.dp),
        ) {
            // The placeholder is drawn only while value is empty, and the field drawn after it
            // lies on top. The first character typed removes the placeholder on the next
            // recomposition.
            if (value.isEmpty()) Text(placeholder, color = Color(colors.textTertiary), fontSize = 14.sp)
            // The placeholder is also the field's content description, so the field keeps a spoken
            // name after the placeholder disappears.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = TextStyle(color = Color(colors.textPrimary), fontSize = 14.sp),
                cursorBrush = SolidColor(Color(colors.textPrimary)),
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = placeholder },
            )
        }
        // A null supportingText adds no line below the box; any other value is shown in the danger
        // colour.
        if (supportingText != null) Text(supportingText, color = Color(colors.danger), fontSize = 12.sp)
    }
}
