/*
 * A guide step in a dialog over the page: a title row with its step count, an optional
 * description, then skip and next actions at the right, each calling its own callback. It uses the
 * inverse background and text colours from AppTheme.colors.
 */
package coachmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.text.AppTheme
import modifiers.pressable

/**
 * A guide step over the page: [title] with its [step] count and, when given, [description]; [skipText]
 * ends the guide, [nextText] goes on, and back or a tap outside dismisses it.
 */
@Composable
fun CoachMark(
    onDismiss: () -> Unit,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    description: String?,
    title: String,
    step: String,
    skipText: String,
    nextText: String,
    modifier: Modifier?,
) {
    val colors = AppTheme.colors
    // Default DialogProperties let both back and a tap outside dismiss the dialog, each calling
    // onDismiss.
    Dialog(onDismiss, DialogProperties()) {
        Column(
            (modifier ?: Modifier).background(Color(colors.bgInverse), RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The title's weight takes the spare width, keeping the step count at the right
                // end.
                Text(title, Modifier.weight(1f), color = Color(colors.textInverse), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(step, color = Color(colors.textTertiary), fontSize = 12.sp)
            }
            // Only null skips the description; an empty string still adds an empty Text and its 8
            // dp gap.
            if (description != null) Text(description, color = Color(colors.textInverse), fontSize = 13.sp)
            // Skip and next are packed to the end, 16 dp apart.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)) {
                Text(skipText, Modifier.pressable(role = Role.Button, onClick = onSkip), color = Color(colors.textTertiary), fontSize = 14.sp)
                Text(nextText, Modifier.pressable(role = Role.Button, onClick = onNext), color = Color(colors.textBrand), fontSize = 14.sp)
            }
        }
    }
}
