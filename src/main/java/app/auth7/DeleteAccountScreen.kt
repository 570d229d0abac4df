/*
 * Drives the delete-account page through two steps chosen by state.step: the e-mail code, then the
 * password and a reason. Edits go to the store through DeleteAccountStoreAction by field index,
 * button taps through DeleteAccountNavigationAction by index, and a coroutine started per store
 * gets the toast message.
 */
package app.auth7

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth3.DeliveryStatus
import app.auth3.LoginMethod
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryButton
import app.ui.form.LabeledTextField
import app.ui.text.AppTheme
import authstate.ResetToCode
import com.bribenex.presentation.auth.DeleteAccountStore
import navigation.AccountStore

/**
 * Delete account: the code sent to the account's e-mail, then the password and a reason; once the
 * account is gone the store ends the session.
 */
@Composable
internal fun DeleteAccountScaffold(store: DeleteAccountStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(store) { DeleteAccountCoroutine(store, message) }
    val colors = AppTheme.colors
    val error = { key: String -> state.fieldErrors[key]?.let { LocalizedStrings.get(it) } }
    val code = state.step == LoginMethod.CODE
    // Any of the three requests in flight shows the mask.
    val busy = state.sendingCode || state.verifyingCode || state.submitting
    // Back leaves the page from the code step; from the password step it sends ResetToCode
    // instead, returning to the code step.
    AuthScaffold(LocalizedStrings.get("auth.delete.title"), { if (code) navigator.back() else store.sendAction(ResetToCode) }, message, busy) {
        Text(LocalizedStrings.get("auth.delete.warning"), color = Color(colors.danger), fontSize = 14.sp)
        Spacer(Modifier.height(24.dp))
        if (code) {
            // The when has no else, so it covers every DeliveryStatus; for example FAILED picks
            // the send-failed subtitle instead of the usual one.
            val outcome = when (state.sendOutcome) {
                DeliveryStatus.SENT -> "auth.delete.code.subtitle"
                DeliveryStatus.FAILED -> "auth.delete.code.sendFailed"
                DeliveryStatus.DEAD -> "auth.delete.code.expired"
                DeliveryStatus.PENDING -> "auth.delete.code.sending"
            }
            AuthSubtitle(LocalizedStrings.get(outcome))
            // Field indices: 0 password, 1 reason, 2 code.
            LabeledTextField(
                state.code, DeleteAccountStoreAction(store, 2), LocalizedStrings.get("auth.ph.code"),
                LocalizedStrings.get("auth.delete.field.emailCode"), error("emailCode"), keyboardType = KeyboardType.Number,
            )
            Spacer(Modifier.height(12.dp))
            // Navigation indices: 0 resend, 1 next, 2 submit. Resend is off while a send is in
            // flight and, inside SendCodeButton, while the countdown runs.
            SendCodeButton(LocalizedStrings.get("register.action.resend"), state.resendRemainingSec, !state.sendingCode, DeleteAccountNavigationAction(store, 0))
            Spacer(Modifier.height(32.dp))
            // Next is enabled once the code has any non-blank text; verifyingCode is its loading
            // flag.
            PrimaryButton(LocalizedStrings.get("register.action.next"), DeleteAccountNavigationAction(store, 1), state.code.isNotBlank(), state.verifyingCode)
        } else {
            LabeledTextField(
                state.password, DeleteAccountStoreAction(store, 0), LocalizedStrings.get("auth.ph.password"),
                LocalizedStrings.get("auth.delete.field.password"), error("password"), isPassword = true,
            )
            Spacer(Modifier.height(16.dp))
            // The reason has an empty placeholder and a null error, so it never shows a field
            // error.
            LabeledTextField(
                state.reason, DeleteAccountStoreAction(store, 1), "",
                LocalizedStrings.get("auth.delete.field.reason"), null,
            )
            Spacer(Modifier.height(32.dp))
            // state.isSubmittable alone enables the final delete; submitting is its loading flag.
            PrimaryButton(LocalizedStrings.get("auth.delete.action.submit"), DeleteAccountNavigationAction(store, 2), state.isSubmittable, state.submitting)
        }
    }
}
