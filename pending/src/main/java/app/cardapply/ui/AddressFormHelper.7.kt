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
    fun EmailField(st: ApplyCardState, store: ApplyCardStore) {
        val email = st.email
        // An email supplied by the account renders as a read-only row with a locked note, so
        // store.onEmailChange is never reached on this path.
        if (st.emailFromAccount) {
            val C = AppTheme.colorsLocal.current
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                TitleSubtitleRow(LocalizedStrings.format("card.apply.email"), email)
                Text(text = LocalizedStrings.format("card.apply.email.locked"), color = Color(C.textSecondary), fontSize = 12.sp)
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                CaptionText(LocalizedStrings.format("card.apply.email"))
                AppTextField(email, { store.onEmailChange(it) },
                    LocalizedStrings.format("card.apply.email.hint"),
                    error = if (!st.emailFromAccount && email.length > 0 && !email.contains("@"))
                        LocalizedStrings.format("card.apply.check.email") else null)
            }
        }
    }
    @Composable
    fun ApplyCardSelectField(st: ApplyCardState, store: ApplyCardStore, onAction: (ApplyCardAction) -> Unit) {
        val label = LocalizedStrings.format(AddressLabels.applyCardSecondaryLabel(st))
        when (val d = st.secondaryData()) {
            is ListOf -> MoreActionRow(title = label, value = d.options.find { it.key == st.secondaryKey }?.let { opt -> AddressLabels.localizeAddressOption(opt) },
                hint = LocalizedStrings.format("card.apply.select.hint", label),
                onClick = { onAction(ApplyCardAction.PickSecondary) })
            // With FieldEmptyState there is no option list, so the user types free text, kept in
            // secondaryText rather than as a key.
            FieldEmptyState -> inputField(value = st.secondaryText, onChange = { store.onSecondaryTextChange(it) },
                label = label, placeholder = LocalizedStrings.format("card.apply.input.hint", label))
            is Auto, FieldHiddenState, null -> {}
        }
    }

    @Composable
    fun ApplyCardOptionField(st: ApplyCardState, store: ApplyCardStore, onAction: (ApplyCardAction) -> Unit) {
        val label = LocalizedStrings.format(AddressLabels.applyCardTertiaryLabel(st))
        when (val d = st.tertiaryData()) {
            is ListOf -> MoreActionRow(title = label, value = d.options.find { it.key == st.tertiaryKey }?.let { opt -> AddressLabels.localizeAddressOption(opt) },
                hint = LocalizedStrings.format("card.apply.select.hint", label),
                onClick = { onAction(ApplyCardAction.PickTertiary) })
            // Follows the same rules as the secondary field, using tertiaryKey and tertiaryText.
            FieldEmptyState -> inputField(value = st.tertiaryText, onChange = { store.onTertiaryTextChange(it) },
                label = label, placeholder = LocalizedStrings.format("card.apply.input.hint", label))
            is Auto, FieldHiddenState, null -> {}
        }
    }

    @Composable
    fun HasCardScreen(onBack: () -> Unit) {
        val C = AppTheme.colorsLocal.current
        val pad = Modifier.fillMaxSize().padding(24.dp)
        Column(modifier = pad, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = LocalizedStrings.format("card.apply.hasCard"), color = Color(C.textSecondary), fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
            PrimaryBrandButton(text = LocalizedStrings.format("card.apply.backToCard"), onClick = onBack)
        }
    }

    @Composable
    fun ComingSoonScreen(feature: String?, onBack: () -> Unit) {
        val C = AppTheme.colorsLocal.current
        Column(modifier = Modifier.fillMaxSize().background(Color(C.background))) {
            // feature may be null and is passed to NavTopBar unchanged.
            NavTopBar(feature, onBack)
            val pad = Modifier.fillMaxSize().padding(24.dp)
            Column(modifier = pad, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = LocalizedStrings.format("common.comingSoon.title"), color = Color(C.textPrimary), fontSize = 17.sp)
                Spacer(Modifier.height(8.dp))
                Text(text = LocalizedStrings.format("common.comingSoon.body"), color = Color(C.textSecondary), fontSize = 13.sp)
            }
        }
    }

    @Composable
    fun ComplianceText() {
        val C = AppTheme.colorsLocal.current
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFFCFF44E).copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                .padding(12.dp)
        ) {
            Text(text = LocalizedStrings.format("card.apply.compliance"), color = Color(C.textAccent), fontSize = 12.sp)
        }
    }

    @Composable
    fun ConfirmDialog(visible: Boolean, onPassed: (String) -> Unit, onDismiss: () -> Unit) {
        // Returning before composition removes the password screen entirely while hidden, rather
        // than merely making it invisible.
        if (!visible) return
        // onDismiss goes both to the wrapper and to PayPasswordScreen. onPassed receives the
        // string the password screen reports.
        com.bumptech.glide.d_2.b(onDismiss) {
            PayPasswordScreen(onPassed, onDismiss)
        }
    }

    @Composable
    fun CaptionText(text: String) {
        val C = AppTheme.colorsLocal.current
        Text(text = text, color = Color(C.textSecondary), fontSize = 13.sp)
    }

}
