/*
 * Renders the change-login-password form from the store's state and sends field edits and the
 * submit click back to the store. A coroutine started per store gets the shared message state,
 * which the scaffold shows as a toast.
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
import androidx.compose.ui.unit.dp
import app.auth3.SubmitClick
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryButton
import app.ui.form.LabeledTextField
import app.ui.text.AppTheme
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.ui.auth.ChangeLoginPasswordPage
import navigation.AccountStore

/** The change-password page's content: its screen inside the app theme. */
@Composable
internal fun ChangeLoginPasswordScreenContent(page: ChangeLoginPasswordPage) {
    AppTheme.Theme { ChangeLoginPasswordScreen(page.store, page.navigator.value) }
}

/**
 * Old, new and confirmed password; a success says so and the store then ends the session, an error
 * of a field shows under it and any other as a message.
 */
@Composable
internal fun ChangeLoginPasswordScreen(store: ChangeLoginPasswordStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    // Keyed on the store: the coroutine starts once per store instance and is cancelled and
    // restarted if a different store arrives.
    LaunchedEffect(store) { ChangeLoginPasswordCoroutine(store, message) }
    // Field errors are held as string keys; a field with no entry gets null and shows no error.
    val error = { key: String -> state.fieldErrors[key]?.let { LocalizedStrings.get(it) } }
    AuthScaffold(LocalizedStrings.get("auth.changePassword.title"), { navigator.back() }, message, state.submitting) {
        AuthSubtitle(LocalizedStrings.get("auth.changePassword.subtitle"))
        // The three fields share ChangeLoginPasswordAction and are told apart by 0, 1 and 2 in
        // on-screen order.
        LabeledTextField(
            state.oldPassword, ChangeLoginPasswordAction(store, 0), LocalizedStrings.get("auth.ph.password"),
            LocalizedStrings.get("auth.changePassword.field.old"), error("oldPassword"), isPassword = true,
        )
        Spacer(Modifier.height(16.dp))
        LabeledTextField(
            state.newPassword, ChangeLoginPasswordAction(store, 1), LocalizedStrings.get("auth.ph.pwdRule"),
            LocalizedStrings.get("auth.changePassword.field.new"), error("newPassword"), isPassword = true,
        )
        Spacer(Modifier.height(16.dp))
        LabeledTextField(
            state.confirmPassword, ChangeLoginPasswordAction(store, 2), LocalizedStrings.get("auth.ph.pwdAgain"),
            LocalizedStrings.get("auth.changePassword.field.confirm"), error("confirmPassword"), isPassword = true,
        )
        Spacer(Modifier.height(32.dp))
        // submitting drives both this button's loading state and the scaffold's mask; canSubmit
        // alone decides whether it is enabled.
        PrimaryButton(
            LocalizedStrings.get("auth.changePassword.action.submit"),
            { store.sendAction(SubmitClick) },
            enabled = state.canSubmit,
            loading = state.submitting,
        )
    }
}
