/*
 * Building blocks shared by the account pages. AuthScaffold stacks the top bar over a scrolling
 * form, then overlays a toast and the loading mask; each screen remembers the message state and
 * hands it both to the scaffold and to its own coroutine. SendCodeButton turns a resend countdown
 * into its label and enabled state, and HumanCheckDialog offers a bar whose tap reports a pass.
 */
package app.auth7

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.locale.LocalizedStrings
import app.ui.Toast
import app.ui.dismissKeyboardOnTap
import app.ui.pager.ButtonEmphasis
import app.ui.text.AppTheme
import app.ui.widgets.SecondaryButton
import components.LoadingMask
import titlebar.TitleBar

/**
 * An account page: its top bar, a scrolling form, the one-line [message] over the bottom and, while
 * [loading], the loading mask.
 */
@Composable
internal fun AuthScaffold(
    title: String,
    onBack: () -> Unit,
    message: MutableState<String?>,
    loading: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = AppTheme.colors
    Box(Modifier.fillMaxSize().background(Color(colors.bg)).dismissKeyboardOnTap()) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(title, onBack)
            // Padding comes after verticalScroll, so the 16 dp inset scrolls with the form instead
            // of framing a fixed viewport.
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), content = content)
        }
        // Drawn after the form column inside the Box, so the toast sits over the form, 64 dp above
        // the bottom edge.
        Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 64.dp), contentAlignment = Alignment.Center) {
            // Dismissing resets the state to null, so a later message equal to the last one is
            // still a change and shows again.
            Toast(message.value) { message.value = null }
        }
        // Last child of the Box, so while loading it is drawn over the bar, the form and the
        // toast.
        LoadingMask(loading)
    }
}

/** A page's explanation under its top bar. */
@Composable
internal fun AuthSubtitle(text: String) {
    Text(text, color = Color(AppTheme.colors.textSecondary), fontSize = 14.sp)
    Spacer(Modifier.height(24.dp))
}

/** The send-code button: its countdown while a resend must wait, else [label]. */
@Composable
internal fun SendCodeButton(label: String, remainingSec: Int, enabled: Boolean, onClick: () -> Unit) {
    // With remainingSec 42 the text is the resendIn string formatted with 42; at 0 or below it
    // falls back to label.
    val text = if (remainingSec > 0) LocalizedStrings.get("register.action.resendIn", remainingSec) else label
    // The button is disabled during the countdown even when enabled is true.
    SecondaryButton(text, onClick, ButtonEmphasis.SECONDARY_GRAY, enabled && remainingSec <= 0, true)
}

/** The human check before a code is sent: sliding the bar to its end passes it. */
@Composable
internal fun HumanCheckDialog(onPass: () -> Unit, onDismiss: () -> Unit) {
    val colors = AppTheme.colors
    // With default DialogProperties, a back press or a tap outside the dialog calls onDismiss.
    Dialog(onDismiss, DialogProperties()) {
        Column(Modifier.background(Color(colors.cardModal), RoundedCornerShape(16.dp)).padding(24.dp)) {
            Text(LocalizedStrings.get("register.hint.slider"), color = Color(colors.textPrimary), fontSize = 15.sp)
            Spacer(Modifier.height(16.dp))
            // The bar is a single click target: one tap anywhere on it calls onPass.
            Box(
                Modifier.fillMaxWidth().height(44.dp).background(Color(colors.bgSecondary), RoundedCornerShape(22.dp))
                    .clickable(role = Role.Button, onClick = onPass),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text("»", Modifier.padding(horizontal = 16.dp), color = Color(colors.textBrand), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
