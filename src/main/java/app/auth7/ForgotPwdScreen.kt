/*
 * Runs the forgot-password page over two steps picked by state.step: VERIFY asks for the e-mail
 * and code, the other step for the new password twice. Edits go through ForgotPwdStoreAction by
 * index and clicks as authflow actions; a coroutine per store receives the toast message and the
 * done flag, and done turning true starts the delayed close.
 */
package app.auth7

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth3.ResetMode
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryButton
import app.ui.form.LabeledTextField
import authflow.SendCodeClicked
import authflow.SessionReview
import authflow.SubmitClicked
import authflow.VerificationDismissed
import authflow.VerifyCodeClicked
import com.bribenex.presentation.auth.ForgotPwdStore
import navigation.AccountStore

/**
 * Forgot password in two steps: the e-mail and its code, then the new password; after the reset
 * the page closes back to log in.
 */
@Composable
internal fun RenderForgotPwdScreen(store: ForgotPwdStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    // Passed to ForgotPwdCoroutine; while it is false the delayed close below is not in the
    // composition.
    val done = remember { mutableStateOf(false) }
    LaunchedEffect(store) { ForgotPwdCoroutine(store, message, done) }
    // The effect enters composition when done turns true; keyed on Unit, it runs
    // DelayedCallCoroutine once and is not restarted by later recompositions.
    if (done.value) LaunchedEffect(Unit) { DelayedCallCoroutine(navigator) }
    val error = { key: String -> state.fieldErrors[key]?.let { LocalizedStrings.get(it) } }
    val busy = state.sendingCode || state.verifyingCode || state.submitting
    val verify = state.step == ResetMode.VERIFY
    val title = LocalizedStrings.get(if (verify) "forgot.title" else "forgot.reset.title")
    // From the code step back leaves the page; from the new-password step it sends SessionReview
    // to the store.
    AuthScaffold(title, { if (verify) navigator.back() else store.sendAction(SessionReview) }, message, busy) {
        if (verify) {
            AuthSubtitle(LocalizedStrings.get("forgot.verify.subtitle"))
            // Field indices: 1 new password, 2 confirmation, 3 e-mail, 4 code; 0 is the check
            // dialog's pass.
            LabeledTextField(
                state.email, ForgotPwdStoreAction(store, 3), LocalizedStrings.get("auth.ph.email"),
                LocalizedStrings.get("forgot.field.email"), error("email"), keyboardType = KeyboardType.Email,
            )
            Spacer(Modifier.height(16.dp))
            LabeledTextField(
                state.code, ForgotPwdStoreAction(store, 4), LocalizedStrings.get("auth.ph.code"),
                LocalizedStrings.get("forgot.field.code"), error("code"), keyboardType = KeyboardType.Number,
            )
            Spacer(Modifier.height(12.dp))
            // Enabled only when canSendCode holds and no countdown is left.
            SendCodeButton(LocalizedStrings.get("auth.action.sendCode"), state.resendRemainingSec, state.canSendCode) {
                store.sendAction(SendCodeClicked)
            }
            Spacer(Modifier.height(32.dp))
            PrimaryButton(LocalizedStrings.get("register.action.next"), { store.sendAction(VerifyCodeClicked) }, state.canVerifyCode, state.verifyingCode)
        } else {
            // The reset step's subtitle is formatted with the e-mail kept from the first step.
            AuthSubtitle(LocalizedStrings.get("forgot.reset.subtitle", state.email))
            LabeledTextField(
                state.newPassword, ForgotPwdStoreAction(store, 1), LocalizedStrings.get("auth.ph.pwdRule"),
                LocalizedStrings.get("forgot.field.newPwd"), error("newPwd"), isPassword = true,
            )
            Spacer(Modifier.height(16.dp))
            LabeledTextField(
                state.newPasswordConfirm, ForgotPwdStoreAction(store, 2), LocalizedStrings.get("auth.ph.pwdAgain"),
                LocalizedStrings.get("forgot.field.newPwdConfirm"), error("newPwdConfirm"), isPassword = true,
            )
            Spacer(Modifier.height(32.dp))
            PrimaryButton(LocalizedStrings.get("forgot.action.submit"), { store.sendAction(SubmitClicked) }, state.canSubmitNewPassword, state.submitting)
        }
    }
    // The dialog is drawn outside the scaffold while state.verificationVisible is set; passing it
    // calls index 0 with an empty string, and dismissing sends VerificationDismissed.
    if (state.verificationVisible) {
        HumanCheckDialog({ ForgotPwdStoreAction(store, 0)("") }, { store.sendAction(VerificationDismissed) })
    }
}
