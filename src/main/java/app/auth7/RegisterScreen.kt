package app.auth7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth3.OpenLegalAction
import app.auth3.RecoveryMethod
import app.locale.LocalizedStrings
import app.model.AboutLinkType
import app.ui.buttons.PrimaryButton
import app.ui.clickableNoIndication
import app.ui.form.LabeledTextField
import app.ui.text.AppTheme
import authflow.BackIntent
import authflow.SendCodeIntent
import authflow.SubmitIntent
import authflow.ToggleAgreementAction
import authflow.VerificationDismissedIntent
import authflow.VerifyCodeIntent
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.auth.RegisterStore
import navigation.AccountStore

/**
 * Register in three steps: the e-mail with the agreement, the code sent to it, then the password;
 * a completed registration is signed in and opens the app.
 */
@Composable
fun showRegisterContent(store: RegisterStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(store) {
        RegisterObserver(store, navigator, message).run()
    }
    val colors = AppTheme.colors
    val error = { key: String -> state.fieldErrors[key]?.let { LocalizedStrings.get(it) } }
    val busy = state.sendingCode || state.verifyingCode || state.submitting
    val title = LocalizedStrings.get(
        when (state.step) {
            RecoveryMethod.EMAIL -> "register.title"
            RecoveryMethod.CODE -> "register.code.title"
            RecoveryMethod.PASSWORD -> "register.password.title"
        },
    )
    AuthScaffold(title, { if (state.step == RecoveryMethod.EMAIL) navigator.back() else store.sendAction(BackIntent) }, message, busy) {
        when (state.step) {
            RecoveryMethod.EMAIL -> {
                LabeledTextField(
                    state.email, RegisterInputHandler(1, store), LocalizedStrings.get("auth.ph.email"),
                    LocalizedStrings.get("register.field.email"), error("email"), keyboardType = KeyboardType.Email,
                )
                Spacer(Modifier.height(16.dp))
                Row(Modifier.fillMaxWidth()) {
                    Text(
                        if (state.protocolAgreed) "☑" else "☐",
                        Modifier.clickable(role = Role.Checkbox) { store.sendAction(ToggleAgreementAction) }.padding(end = 8.dp),
                        color = Color(colors.textPrimary),
                        fontSize = 16.sp,
                    )
                    Text(LocalizedStrings.get("register.protocol.prefix"), color = Color(colors.textSecondary), fontSize = 13.sp)
                }
                Row(Modifier.fillMaxWidth().padding(start = 24.dp)) {
                    LegalLink("register.protocol.terms") { store.sendAction(OpenLegalAction(AboutLinkType.TERMS)) }
                    Text(LocalizedStrings.get("register.protocol.and"), color = Color(colors.textSecondary), fontSize = 13.sp)
                    LegalLink("register.protocol.privacy") { store.sendAction(OpenLegalAction(AboutLinkType.PRIVACY)) }
                }
                Spacer(Modifier.height(32.dp))
                PrimaryButton(LocalizedStrings.get("auth.action.sendCode"), { store.sendAction(SendCodeIntent) }, state.canSendCode, state.sendingCode)
            }
            RecoveryMethod.CODE -> {
                AuthSubtitle(LocalizedStrings.get("register.hint.codeSent", state.email, state.codeExpireSec / 60))
                LabeledTextField(
                    state.code, RegisterInputHandler(3, store), LocalizedStrings.get("auth.ph.code"),
                    LocalizedStrings.get("register.field.code"), error("code"), keyboardType = KeyboardType.Number,
                )
                Spacer(Modifier.height(12.dp))
                SendCodeButton(LocalizedStrings.get("register.action.resend"), state.resendRemainingSec, state.canSendCode) {
                    store.sendAction(SendCodeIntent)
                }
                Spacer(Modifier.height(32.dp))
                PrimaryButton(LocalizedStrings.get("register.action.next"), { store.sendAction(VerifyCodeIntent) }, state.canVerifyCode, state.verifyingCode)
            }
            RecoveryMethod.PASSWORD -> {
                AuthSubtitle(LocalizedStrings.get("register.password.subtitle", state.email))
                LabeledTextField(
                    state.password, RegisterInputHandler(4, store), LocalizedStrings.get("auth.ph.pwdRule"),
                    LocalizedStrings.get("register.field.password"), error("password"), isPassword = true,
                )
                Spacer(Modifier.height(16.dp))
                LabeledTextField(
                    state.passwordConfirm, RegisterInputHandler(0, store), LocalizedStrings.get("auth.ph.pwdAgain"),
                    LocalizedStrings.get("register.field.passwordConfirm"), error("passwordConfirm"), isPassword = true,
                )
                Spacer(Modifier.height(32.dp))
                PrimaryButton(LocalizedStrings.get("register.action.submit"), { store.sendAction(SubmitIntent) }, state.canSubmitPassword, state.submitting)
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Text(LocalizedStrings.get("register.switch.hasAccount"), color = Color(colors.textSecondary), fontSize = 14.sp)
            Text(
                LocalizedStrings.get("register.switch.login"),
                Modifier.padding(start = 4.dp).clickableNoIndication { navigator.navigate(Route.Login(null)) },
                color = Color(colors.textBrand),
                fontSize = 14.sp,
            )
        }
    }
    if (state.verificationVisible) {
        HumanCheckDialog({ RegisterInputHandler(2, store)("") }, { store.sendAction(VerificationDismissedIntent) })
    }
}

@Composable
private fun LegalLink(key: String, onClick: () -> Unit) {
    Text(
        LocalizedStrings.get(key),
        Modifier.clickableNoIndication(onClick = onClick),
        color = Color(AppTheme.colors.textBrand),
        fontSize = 13.sp,
    )
}
