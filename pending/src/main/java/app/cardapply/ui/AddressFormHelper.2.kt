package app.cardapply.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.common.BaseButton
import app.ui.common.ExpandableSelector
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import app.ui.pager.Link
import app.ui.pager.PlainText
import app.ui.pager.ProtocolItem
import app.ui.text.LocalAppColors
import app.ui.widget.AssetIcon
import app.ui.widget.labeledClickable

/*
 * Composable helpers that render the protocol card, the title and subtitle
 * rows, the dropdown label, the more-action row and the primary button.
 */
object AddressFormHelper {

    @Composable
    fun DropdownLabel(
        text: String,
        value: String,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        // The spoken label is value followed directly by text, with no separator. The visible text
        // gets a trailing ▾ that is not part of the description.
        Box(
            modifier = Modifier
                .background(Color(colors.cardBackground), RoundedCornerShape(12.dp))
                .labeledClickable(label = value) { onClick() }
                .semantics { contentDescription = value + text }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "$text ▾",
                color = Color(colors.textColor1),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    fun TitleSubtitleRow(title: String, subtitle: String) {
        val colors = LocalAppColors.current
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SectionLabel(title)
            // This row has no click handler; its description reads title then subtitle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(colors.cardBackground), RoundedCornerShape(12.dp))
                    .padding(12.dp)
                    .semantics { contentDescription = title + subtitle },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = subtitle,
                    color = Color(colors.textColor1),
                    fontSize = 14.sp
                )
            }
        }
    }

    @Composable
    fun MoreActionRow(title: String, subtitle: String?, arrowPlaceholder: String, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SectionLabel(title)
            // Background and click handling come before padding, so the whole padded card takes
            // the tap and shows the rounded fill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(colors.cardBackground), RoundedCornerShape(12.dp))
                    .labeledClickable(label = title) { onClick() }
                    .semantics { contentDescription = title + (subtitle ?: arrowPlaceholder) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When subtitle is null, the placeholder is shown in the dimmer textColor6. The
                // content description above uses the same fallback, so what is spoken matches what
                // is drawn.
                Text(
                    text = subtitle ?: arrowPlaceholder,
                    color = Color(if (subtitle != null) colors.textColor1 else colors.textColor6),
                    fontSize = 14.sp
                )
                // The weighted spacer pushes the icon to the trailing edge of the full-width row.
                Spacer(modifier = Modifier.weight(1f))
                AssetIcon("ic_more.png", 24, colors.textColor6)
            }
        }
    }

    @Composable
    fun ApplyProtocolCard(
        checked: Boolean,
        onChange: (Boolean) -> Unit,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        // The selector's reported value is ignored: onChange always receives the negation of the
        // current checked. The caller's checked state alone therefore decides which way the toggle
        // goes.
        ExpandableSelector(
            checked = checked,
            onCheckedChange = { onChange(!checked) },
            title = listOf<ProtocolItem>(
                PlainText(LocalizedStrings.get("card.apply.protocol.prefix")),
                Link(
                    LocalizedStrings.get("card.apply.protocol.name"),
                    onClick = onClick
                )
            ),
            leadingTopOffset = 13.sp,
            descriptionColor = Color(colors.descriptionColor)
        )
    }

    @Composable
    fun PrimaryBrandButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false
    ) {
        // Arguments are passed by position, so their order must match BaseButton's parameters.
        // Reordering those parameters would silently shift enabled, loading and the final flag.
        BaseButton(
            text,
            onClick,
            modifier,
            BrandColor.PRIMARY_BRAND,
            ButtonSize.XL,
            enabled,
            loading,
            true
        )
    }

}
