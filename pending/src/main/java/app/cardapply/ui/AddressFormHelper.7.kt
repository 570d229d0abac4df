/*
 * Shows a payment-password step for the card application screen, but only while a visibility flag
 * is set. When shown, an outside helper gets the dismiss callback and a content block that hosts
 * PayPasswordScreen, and the caller's callbacks pass straight through.
 */
package app.cardapply.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card2.AddressLabels
import app.card2.ApplyCardState
import app.card3.Auto
import app.card3.FieldEmptyState
import app.card3.FieldHiddenState
import app.card3.ListOf
import app.locale.LocalizedStrings
import app.textfield.AppTextField
import app.topbar.NavTopBar
import app.ui.pager.PayPasswordScreen
import app.ui.text.AppTheme
import com.bribenex.presentation.card.ApplyCardStore

// Composable address-form sections and small text rows of the card apply screen.
object AddressFormHelper {

    @Composable
    fun ConfirmDialog(visible: Boolean, onPassed: (String) -> Unit, onDismiss: () -> Unit) {
        // Returning before any composable call emits nothing while hidden, so state remembered
        // inside the screen is dropped and starts fresh each time visible turns true.
        if (!visible) return
        com.bumptech.glide.d_2.b(onDismiss) {
            // The same onDismiss goes to both the wrapper and the screen, so either one can close
            // it.
            PayPasswordScreen(onPassed, onDismiss)
        }
    }

}
