/*
 * Draws the login screen and shows why a previous session ended. LoginScreen collects the store's
 * state and passes it down to LoginContent and ThirdPartyLogin. Typing, submitting and third-party
 * taps go to the store as actions through sendAction, while back, forgot-password and register go
 * through the actions object. The notice parameter is read once, on first composition. KickOut and
 * BeReplaced open a dialog, and any other non-null status shows a toast. A LoginObserver started
 * in a LaunchedEffect shares the toast's MutableState, so it can post toast messages too.
 */
package app.auth7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth3.EmailChanged
import app.auth3.LoginPasswordChanged
import app.auth3.LoginState
import app.auth3.LoginSubmitClicked
import app.auth3.ThirdPartyRequested
import app.auth5.TokenStatus
import app.errors.DisplayType
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.LoginProvider
import app.ui.Toast
import app.ui.buttons.PrimaryButton
import app.ui.clickableNoIndication
import app.ui.dialog.showDialog
import app.ui.dismissKeyboardOnTap
import app.ui.form.LabeledTextField
import app.ui.pager.ButtonEmphasis
import app.ui.pager.DialogAction
import app.ui.pager.PageContainer
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets
import app.ui.widgets.BackButton
import app.ui.widgets.SecondaryButton
import app.ui.widgets.StatusBarSpacer
import com.bribenex.presentation.auth.LoginStore
import components.LoadingMask

// 第三方登录提供方的展示顺序
val thirdPartyProviders: List<LoginProvider> =
    listOf(LoginProvider.APPLE, LoginProvider.GOOGLE)

@Composable
fun LoginContent(s: LoginState, store: LoginStore, actions: LoginActions) {
    val c = AppTheme.colors
    // The values in fieldErrors are localization keys, keyed by field name, and are resolved to
    // text here. A missing "email" entry gives null, so no error shows.
    val emailErr = s.fieldErrors["email"]?.let { LocalizedStrings.get(it) }
    // This is a var because a password field error takes priority. The screen-level error code is
    // only checked when that field error is absent.
    var passwordErr = s.fieldErrors["password"]?.let { LocalizedStrings.get(it) }
    if (passwordErr == null) {
        // 没有字段错误时，INLINE 类型的错误码显示在密码框下方
        val code = s.errorCode
        // presentation is null when there is no errorCode or when the resolver returns null for
        // it.
        val presentation = code?.let { ErrorResolver.presentationFor(it) }
        // Only INLINE codes are shown here. For example, with no "password" field error and an
        // errorCode whose display is INLINE, its message appears under the password field. Any
        // other display type leaves the field without an error.
        passwordErr = if (presentation != null && presentation.display == DisplayType.INLINE) {
            LocalizedStrings.get(presentation.messageKey)
        } else {
            null
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        StatusBarSpacer()
        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            BackButton(onClick = { actions.onBack() }, style = 0)
        }
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = LocalizedStrings.get("login.head.title"),
            color = Color(c.textPrimary),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = LocalizedStrings.get("login.head.subtitle"),
            color = Color(c.textSecondary),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The field shows s.email from state, so typed text only appears after the store handles
        // EmailChanged and emits a new state.
        LabeledTextField(
            value = s.email,
            onValueChange = { store.sendAction(EmailChanged(it)) },
            placeholder = LocalizedStrings.get("auth.ph.email"),
            label = LocalizedStrings.get("login.field.email"),
            error = emailErr,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        )
        Spacer(modifier = Modifier.height(24.dp))
        LabeledTextField(
            value = s.password,
            onValueChange = { store.sendAction(LoginPasswordChanged(it)) },
            placeholder = LocalizedStrings.get("auth.ph.password"),
            label = LocalizedStrings.get("login.field.password"),
            isPassword = true,
            error = passwordErr,
            imeAction = ImeAction.Done,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = LocalizedStrings.get("login.action.forgot"),
            modifier = Modifier.clickableNoIndication(
                onClickLabel = LocalizedStrings.get("login.action.forgot"),
                onClick = { actions.onForgotPassword() },
            ),
            color = Color(c.textSecondary),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Both fields must be non-blank and no request may be loading. For example, a password of
        // "   " counts as blank and keeps the button disabled. Blocking the button while loading
        // also prevents a second submit.
        PrimaryButton(
            text = LocalizedStrings.get("login.action.submit"),
            onClick = { store.sendAction(LoginSubmitClicked) },
            enabled = !s.email.isBlank() && !s.password.isBlank() && !s.loading,
            loading = s.loading,
        )
        // This may draw nothing at all when no listed provider is available.
        ThirdPartyLogin(s, store)
    }
}

@Composable
fun LoginScreen(
    store: LoginStore,
    actions: LoginPageNavigator,
    notice: TokenStatus?,
) {
    // Collecting without an initial value works because store.state is a StateFlow. Each new state
    // recomposes the screen.
    val state by store.state.collectAsState()

    // 被踢下线/被顶替时以弹窗提示，其它原因以 Toast 提示
    var reasonDialog by remember {
        // remember has no keys, so this runs only on the first composition. If notice changes
        // later while the screen stays composed, the dialog does not change.
        mutableStateOf(
            if (notice != null && (notice == TokenStatus.KickOut || notice == TokenStatus.BeReplaced)) notice else null
        )
    }
    // The MutableState object itself is kept, not just a delegated var, so the same holder can be
    // given to LoginObserver. Its writes and toastMessage therefore read and write one value.
    val toastState = remember {
        mutableStateOf(
            if (notice != null && notice != TokenStatus.KickOut && notice != TokenStatus.BeReplaced) {
                LocalizedStrings.get(reasonMessageKey(notice))
            } else {
                null
            }
        )
    }
    var toastMessage by toastState

    // The Unit key starts the observer once when the screen enters composition. The coroutine is
    // cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        LoginObserver(store, actions, toastState).run()
    }

    val c = AppTheme.colors
    // Children are drawn in order, so later ones sit on top. The toast and dialog cover the form,
    // and LoadingMask, drawn last, covers everything.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(c.bg)).dismissKeyboardOnTap(),
        contentAlignment = Alignment.TopCenter,
    ) {
        PageContainer {
            LoginContent(state, store, actions)
        }
        // This keeps the register prompt 24dp above the bottom safe-area inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = LocalSafeAreaInsets.current.bottom + 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            RegisterPrompt(actions)
        }
        // The toast sits at a fixed 64dp from the bottom, without adding the safe-area inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Setting the message to null hides the toast. The observer can later set a new one
            // through the same state.
            Toast(message = toastMessage, onDismiss = { toastMessage = null })
        }
        val reason = reasonDialog
        if (reason != null) {
            // Dismissing sets reasonDialog to null. Because the state is remembered without keys,
            // the dialog stays gone while this screen is composed.
            ReasonDialog(reason, onDismiss = { reasonDialog = null })
        }
        LoadingMask(state.loading)
    }
}

@Composable
fun RegisterPrompt(actions: LoginActions) {
    val c = AppTheme.colors
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Text(
            text = LocalizedStrings.get("login.switch.noAccount"),
            color = Color(c.textSecondary),
            fontSize = 14.sp,
        )
        Text(
            text = LocalizedStrings.get("login.action.register"),
            modifier = Modifier.padding(start = 4.dp).clickableNoIndication(
                onClickLabel = LocalizedStrings.get("login.action.register"),
                onClick = { actions.onRegister() },
            ),
            color = Color(c.textBrand),
            fontSize = 14.sp,
        )
    }
}

/**
 * 登录失效原因弹窗，仅有一个确认按钮。
 */
@Composable
fun ReasonDialog(reason: TokenStatus, onDismiss: () -> Unit) {
    // The dialog is always passed show = true. The caller hides it by no longer composing
    // ReasonDialog.
    val title = LocalizedStrings.get("login.reason.title")
    val msg = LocalizedStrings.get(reasonMessageKey(reason))
    val confirm = LocalizedStrings.get("login.reason.ack")
    // The confirm button and the dismiss action both call onDismiss, so either one closes the
    // dialog.
    showDialog(
        show = true,
        onDismiss = onDismiss,
        onConfirm = listOf(
            DialogAction(text = confirm, onClick = onDismiss, emphasis = ButtonEmphasis.PRIMARY),
        ),
        title = title,
        message = msg,
    )
}

// 分隔线 + 已启用的第三方登录按钮；没有可用的提供方时不显示
@Composable
fun ThirdPartyLogin(s: LoginState, store: LoginStore) {
    // Display order follows thirdPartyProviders, not availableProviders. An enabled provider missing
    // from that list never appears.
    val providers = thirdPartyProviders.filter { p -> s.availableProviders.any { it.provider == p } }
    // Returning early skips the spacer and divider as well, so no empty gap is left.
    if (providers.isEmpty()) return
    val c = AppTheme.colors
    Spacer(modifier = Modifier.height(24.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f).height(1.dp).background(Color(c.dividerSubtle)))
        Text(
            text = LocalizedStrings.get("login.thirdParty.divider"),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = Color(c.textSecondary),
            fontSize = 12.sp,
        )
        Box(modifier = Modifier.weight(1f).height(1.dp).background(Color(c.dividerSubtle)))
    }
    // Each button gets 16dp of space above it. The first button's space sits below the divider.
    for (provider in providers) {
        Spacer(modifier = Modifier.height(16.dp))
        val label = LocalizedStrings.get(
            when (provider) {
                LoginProvider.APPLE -> "login.thirdParty.apple"
                LoginProvider.GOOGLE -> "login.thirdParty.google"
            }
        )
        // Buttons are disabled while loading, the same rule as the submit button. This keeps a
        // third-party request from starting during another request.
        SecondaryButton(
            text = label,
            onClick = { store.sendAction(ThirdPartyRequested(provider)) },
            style = ButtonEmphasis.SECONDARY_GRAY,
            enabled = !s.loading,
            fullWidth = true,
        )
    }
}

/**
 * Both the toast and ReasonDialog use this mapping. Any status not listed, for example one that is
 * neither a kick-out nor a timeout nor a freeze, falls back to the generic message key.
 */
fun reasonMessageKey(reason: TokenStatus): String = when (reason) {
    TokenStatus.KickOut -> "login.reason.kickOut"
    TokenStatus.BeReplaced -> "login.reason.beReplaced"
    TokenStatus.TokenTimeout -> "login.reason.tokenTimeout"
    TokenStatus.TokenFreeze -> "login.reason.tokenFreeze"
    else -> "login.reason.generic"
}
