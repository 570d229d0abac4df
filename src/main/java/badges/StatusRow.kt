/*
 * A small tag showing a dot and a label. Its colours come from toneColors, which maps each
 * StatusTone to an ink and a fill from AppTheme.colors, so tags follow the current theme.
 */
package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pager.StatusTone
import app.ui.text.AppTheme

/** A tag: [text] after a dot, both in the colours of [tone]. */
@Composable
fun StatusRow(text: String, tone: StatusTone) {
    // The first value is the ink for the dot and text, the second the fill behind them.
    val (ink, fill) = toneColors(tone)
    Row(
        Modifier.background(Color(fill), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).background(Color(ink), CircleShape))
        Text(text, color = Color(ink), fontSize = 12.sp)
    }
}

/** The ink and fill colours of [tone]. */
@Composable
fun toneColors(tone: StatusTone): Pair<Long, Long> {
    val colors = AppTheme.colors
    // With no else branch this when must cover every tone, so a new StatusTone needs its own pair
    // here.
    return when (tone) {
        StatusTone.SUCCESS -> colors.success to colors.bgGreen
        // Warning pairs the strong brand text with the orange fill.
        StatusTone.WARNING -> colors.textBrandStrong to colors.bgOrange
        StatusTone.ERROR -> colors.danger to colors.bgRed
        StatusTone.BRAND -> colors.textBrand to colors.bgBrand
        // Neutral and disabled share the grey fill and differ only in ink.
        StatusTone.NEUTRAL -> colors.textSecondary to colors.bgGray
        StatusTone.DISABLED -> colors.textDisabled to colors.bgGray
    }
}
