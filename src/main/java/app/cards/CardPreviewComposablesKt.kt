/*
 * Compose UI for a card product preview, built from small composables that share AppTheme colors
 * and localized strings. CardPreviewSection stacks three blocks with 24dp gaps: the card image,
 * BasicSection (which draws the same card image again inside a titled rounded panel), and a
 * scenarios list of two full-width badge rows. CardItem, ApplyButton and BottomSpacer are
 * standalone pieces that this file's layouts do not call. CardItem shows a label with a fee value,
 * ApplyButton shows a bottom action lifted above the safe-area inset, and BottomSpacer reserves
 * sectionPadding of empty height.
 */
@file:JvmName("CardPreviewComposablesKt")

package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.UiHelpers
import app.ui.text.AppTheme
import app.ui.pager.ButtonSize
import app.ui.pager.CardTheme
import app.ui.pager.CardProductPreviewModel
import app.ui.pager.DialogSupport
import app.ui.pager.FeeValueDisplay
import locals.LocalSafeAreaInsets
import app.ui.pager.SectionTitle
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryButton
import common.AssetImage as AppIcon

/**
 * Read as dp by BottomSpacer; for example, an XL height of 56 would give 88dp.
 */
val sectionPadding: Int = ButtonSize.XL.height + 32

@Composable
fun CardTypeLabel(model: CardProductPreviewModel?) {
    // Width is the window container width in dp, truncated to an int. Worked values: 360 gives
    // 282, and 500 gives 422, which is capped to 400. Under 78 the result is negative. remember
    // recomputes only when the width changes.
    val screenWidth = LocalWindowInfo.current.containerDpSize.width.value.toInt()
    // Card width follows the screen but never exceeds 400
    val cardWidth = remember(screenWidth) { minOf(screenWidth - 78, 400) }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The title is whatever maskCardNumber returns for a null number, so no model data reaches
        // it.
        val network = UiHelpers.maskCardNumber(null)
        // Falls back to the localized virtual-card text when either the model or its cardLabel is
        // null.
        val label = model?.cardLabel ?: LocalizedStrings.format("card.type.virtual")
        // The theme is fixed to BLACK whatever the model holds.
        DialogSupport.visaCard(
            theme = CardTheme.BLACK,
            title = network,
            width = cardWidth,
            subtitle = label
        )
    }
}

@Composable
fun CardPreviewSection(model: CardProductPreviewModel?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardTypeLabel(model = model)

        Spacer(modifier = Modifier.height(24.dp))

        BasicSection(model = model)

        Spacer(modifier = Modifier.height(24.dp))

        ScenariosSection()
    }
}

@Composable
fun BasicSection(model: CardProductPreviewModel?) {
    // Puts the card image inside SectionHeader's rounded panel. When reached through
    // CardPreviewSection, the image therefore appears twice.
    SectionHeader(title = LocalizedStrings.format("card.preview.section.basic")) {
        Column {
            CardTypeLabel(model = model)
        }
    }
}

@Composable
fun ScenariosSection() {
    // The same 16dp serves as the vertical gap under the title and as the horizontal inset of the
    // badge list.
    val spacing = 16.dp

    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(LocalizedStrings.format("card.preview.section.scenarios"))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each row holds a single badge weighted 1f, so it spans the full row. A null subtitle
            // becomes an empty string.
            BottomRow {
                TitleBadge(
                    title = ScenarioItem.first.title,
                    subtitle = ScenarioItem.first.subtitle.orEmpty(),
                    modifier = Modifier.weight(1f)
                )
            }
            BottomRow {
                TitleBadge(
                    title = ScenarioItem.second.title,
                    subtitle = ScenarioItem.second.subtitle.orEmpty(),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun CardItem(
    title: String,
    value: FeeValueDisplay
) {
    // Colors are wrapped in Color(...) at every use, because the theme supplies raw values.
    val colors = AppTheme.colorsLocal.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color(colors.textSecondary),
            fontSize = 14.sp
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When there is no struck original value, only the primary text is shown, with nothing
            // placed before it.
            value.struckOriginalText?.let {
                Text(
                    text = it,
                    color = Color(colors.textTertiary),
                    fontSize = 14.sp,
                    style = TextStyle(textDecoration = TextDecoration.LineThrough)
                )
            }
            Text(
                text = value.primaryText,
                color = Color(colors.textPrimary),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun BottomSpacer() {
    // This height lets content scrolled to the end sit above an overlaid bottom button of XL
    // height.
    Spacer(modifier = Modifier.height(sectionPadding.dp))
}

/**
 * Draws the title above a full-width panel with a secondary background and 12dp rounded corners.
 * Caller content goes inside that panel with 16dp horizontal and 8dp vertical padding.
 */
@Composable
fun SectionHeader(
    title: String,
    content: @Composable () -> Unit
) {
    val colors = AppTheme.colorsLocal.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Color(colors.textPrimary),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(colors.bgSecondary), RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            content()
        }
    }
}

@Composable
fun BottomRow(content: @Composable RowScope.() -> Unit) {
    // The row height is the tallest child's minimum intrinsic height. Children that fill height
    // can then match each other instead of stretching without bound.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

@Composable
fun ApplyButton(
    onApply: () -> Unit,
    modifier: Modifier
) {
    val bottomInset = LocalSafeAreaInsets.current.bottom
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = bottomInset + 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryButton(LocalizedStrings.format("card.action.apply"), onApply)
    }
}

@Composable
fun TitleBadge(
    title: String,
    subtitle: String,
    modifier: Modifier
) {
    val colors = AppTheme.colorsLocal.current
    Column(
        modifier = modifier
            .heightIn(min = 90.dp)
            .background(Color(colors.bgSecondary), RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The subtitle string is passed to AppIcon with size 28 and the primary text color; the
        // subtitle is never drawn as text.
        AppIcon(subtitle, 28, colors.textPrimary)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = Color(colors.textPrimary),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
