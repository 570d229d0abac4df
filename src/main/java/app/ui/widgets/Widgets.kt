/*
 * A top-bar back arrow, a secondary button and a status-bar spacer. The two controls take their
 * colours from AppTheme.colors, so they follow the theme provided around them, and they keep no
 * state, passing each click to the caller.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.pager.ButtonEmphasis
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets

/** The back arrow of a page's top bar; [style] 1 draws it light, for dark backgrounds. */
@Composable
fun BackButton(onClick: () -> Unit, style: Int) {
    val colors = AppTheme.colors
    // The glyph gets a localized content description for screen readers. Padding follows
    // clickable, so its 4 dp on each side is tappable. Any style but 1, such as 0, draws in
    // textPrimary.
    Text(
        "‹",
        Modifier.semantics { contentDescription = LocalizedStrings.get("auth.action.back") }
            .clickable(role = Role.Button, onClick = onClick).padding(horizontal = 4.dp),
        color = Color(if (style == 1) colors.textInverse else colors.textPrimary),
        fontSize = 28.sp,
    )
}

/** A secondary action: outlined, or on a grey fill for [ButtonEmphasis.SECONDARY_GRAY]. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    style: ButtonEmphasis = ButtonEmphasis.NORMAL,
    enabled: Boolean = true,
    fullWidth: Boolean = true,
) {
    val colors = AppTheme.colors
    // The radius is half the 48 dp height set below, so the ends are fully round.
    val shape = RoundedCornerShape(24.dp)
    val base = if (fullWidth) Modifier.fillMaxWidth() else Modifier
    // Only SECONDARY_GRAY is filled, with no outline; every other emphasis gets a 1 dp outline in
    // the border colour and no fill.
    val look = if (style == ButtonEmphasis.SECONDARY_GRAY) {
        base.background(Color(colors.btnSecondary), shape)
    } else {
        base.border(1.dp, Color(colors.border), shape)
    }
    Box(
        look.height(48.dp).clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Disabling only recolours the text; the outline or fill stays as it is.
        Text(text, color = Color(if (enabled) colors.textPrimary else colors.textDisabled), fontSize = 16.sp)
    }
}

/** Room for the status bar above a page's own top bar. */
@Composable
fun StatusBarSpacer() {
    // A top inset of zero reserves no space.
    Spacer(Modifier.height(LocalSafeAreaInsets.current.top))
}
