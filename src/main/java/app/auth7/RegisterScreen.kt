/*
 * Renders the three-step sign-up page, picking the form from state.step, and exposes these
 * functions to Java under the class name RegisterForms. Field edits reach the store through
 * RegisterInputHandler and taps through RegisterNavigationAction, each told apart by an index;
 * RegisterObserver runs with the navigator and the toast message, and the login link and human
 * check dialog are shared by every step.
 */
@file:JvmName("RegisterForms")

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
import app.auth3.RecoveryMethod
import app.auth3.RegisterState
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryButton
import app.ui.clickableNoIndication
import app.ui.form.LabeledTextField
import app.ui.text.AppTheme
import authflow.VerificationDismissedIntent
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
    // Keyed on the store, so the observer starts once per store and restarts only when the store
    // instance changes.
    LaunchedEffect(store) {
        RegisterObserver(store, navigator, message).run()
    }
    val colors = AppTheme.colors
    val busy = state.sendingCode || state.verifyingCode || state.submitting
    // No else branch: each RecoveryMethod maps to its own title key.
    val title = LocalizedStrings.get(
        when (state.step) {
            RecoveryMethod.EMAIL -> "register.title"
            RecoveryMethod.CODE -> "register.code.title"
            RecoveryMethod.PASSWORD -> "register.password.title"
        },
    )
    // Back leaves the page from the e-mail step; from the code or password step it calls
    // navigation index 4.
    AuthScaffold(title, { if (state.step == RecoveryMethod.EMAIL) navigator.back() else RegisterNavigationAction(store, 4).invoke() }, message, busy) {
        when (state.step) {
            RecoveryMethod.EMAIL -> showEmailForm(state, store)
            RecoveryMethod.CODE -> showPhoneForm(state, store)
            RecoveryMethod.PASSWORD -> showPasswordForm(state, store)
        }
        Spacer(Modifier.height(24.dp))
        // The switch to log in shows under every step and opens Login with a null argument.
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
    // Shown over any step while verificationVisible is set; passing calls input index 2 with an
    // empty string, dismissing sends VerificationDismissedIntent.
    if (state.verificationVisible) {
        HumanCheckDialog({ RegisterInputHandler(2, store)("") }, { store.sendAction(VerificationDismissedIntent) })
    }
}

/** The e-mail step: the e-mail, the agreement with its legal links, and send code. */
@Composable
fun showEmailForm(stepData: RegisterState, store: RegisterStore) {
    val colors = AppTheme.colors
    // Input indices: 0 confirmation, 1 e-mail, 2 check passed, 3 code, 4 password.
    LabeledTextField(
        stepData.email, RegisterInputHandler(1, store), LocalizedStrings.get("auth.ph.email"),
        LocalizedStrings.get("register.field.email"), fieldError(stepData, "email"), keyboardType = KeyboardType.Email,
    )
    Spacer(Modifier.height(16.dp))
    Row(Modifier.fillMaxWidth()) {
        // The box glyph mirrors protocolAgreed; tapping it calls navigation index 0, and padding
        // after clickable keeps the 8 dp gap inside the tap area.
        Text(
            if (stepData.protocolAgreed) "☑" else "☐",
            Modifier.clickable(role = Role.Checkbox, onClick = RegisterNavigationAction(store, 0)).padding(end = 8.dp),
            color = Color(colors.textPrimary),
            fontSize = 16.sp,
        )
        Text(LocalizedStrings.get("register.protocol.prefix"), color = Color(colors.textSecondary), fontSize = 13.sp)
    }
    // The links sit on their own row indented 24 dp, each calling its navigation index: 2 terms, 3
    // privacy.
    Row(Modifier.fillMaxWidth().padding(start = 24.dp)) {
        LegalLink("register.protocol.terms", RegisterNavigationAction(store, 2))
        Text(LocalizedStrings.get("register.protocol.and"), color = Color(colors.textSecondary), fontSize = 13.sp)
        LegalLink("register.protocol.privacy", RegisterNavigationAction(store, 3))
    }
    Spacer(Modifier.height(32.dp))
    // Send code is navigation index 1, the same index the code step's resend uses; canSendCode
    // enables it and sendingCode is its loading flag.
    PrimaryButton(LocalizedStrings.get("auth.action.sendCode"), RegisterNavigationAction(store, 1), stepData.canSendCode, stepData.sendingCode)
}

/** The code step (the name the form's restart lambda calls): the code sent to the e-mail, resend, next. */
@Composable
fun showPhoneForm(stepData: RegisterState, store: RegisterStore) {
    // Integer division turns seconds into whole minutes: codeExpireSec 300 gives 5, and 90 gives
    // 1.
    AuthSubtitle(LocalizedStrings.get("register.hint.codeSent", stepData.email, stepData.codeExpireSec / 60))
    LabeledTextField(
        stepData.code, RegisterInputHandler(3, store), LocalizedStrings.get("auth.ph.code"),
        LocalizedStrings.get("register.field.code"), fieldError(stepData, "code"), keyboardType = KeyboardType.Number,
    )
    Spacer(Modifier.height(12.dp))
    // Resend reuses index 1, and SendCodeButton also keeps it disabled while resendRemainingSec is
    // above zero.
    SendCodeButton(LocalizedStrings.get("register.action.resend"), stepData.resendRemainingSec, stepData.canSendCode, RegisterNavigationAction(store, 1))
    Spacer(Modifier.height(32.dp))
    // Next is navigation index 6, enabled by canVerifyCode.
    PrimaryButton(LocalizedStrings.get("register.action.next"), RegisterNavigationAction(store, 6), stepData.canVerifyCode, stepData.verifyingCode)
}

/** The password step: the password twice, then sign up. */
@Composable
fun showPasswordForm(stepData: RegisterState, store: RegisterStore) {
    // The subtitle is formatted with the e-mail entered on the first step.
    AuthSubtitle(LocalizedStrings.get("register.password.subtitle", stepData.email))
    LabeledTextField(
        stepData.password, RegisterInputHandler(4, store), LocalizedStrings.get("auth.ph.pwdRule"),
        LocalizedStrings.get("register.field.password"), fieldError(stepData, "password"), isPassword = true,
    )
    Spacer(Modifier.height(16.dp))
    LabeledTextField(
        stepData.passwordConfirm, RegisterInputHandler(0, store), LocalizedStrings.get("auth.ph.pwdAgain"),
        LocalizedStrings.get("register.field.passwordConfirm"), fieldError(stepData, "passwordConfirm"), isPassword = true,
    )
    Spacer(Modifier.height(32.dp))
    // Sign up is navigation index 5, enabled by canSubmitPassword.
    PrimaryButton(LocalizedStrings.get("register.action.submit"), RegisterNavigationAction(store, 5), stepData.canSubmitPassword, stepData.submitting)
}

/**
 * Returns null when the state has no error for key, else the stored string key translated.
 */
private fun fieldError(state: RegisterState, key: String) = state.fieldErrors[key]?.let { LocalizedStrings.get(it) }

/**
 * Reads its text by key, so the two links differ only in key and action.
 */
@Composable
private fun LegalLink(key: String, onClick: () -> Unit) {
    Text(
        LocalizedStrings.get(key),
        Modifier.clickableNoIndication(onClick = onClick),
        color = Color(AppTheme.colors.textBrand),
        fontSize = 13.sp,
    )
}
