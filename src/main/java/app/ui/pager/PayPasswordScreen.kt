/*
 * Composes a pay-password screen that sets, changes or resets the password, plus a network-log
 * viewer, a form skeleton and segmented tabs. PayPasswordScreen collects store.state and shows, in
 * priority order, the success message, a spinner while loading, or PayPasswordForm. The form
 * chooses its title, its extra field and its button text from state.mode. Every field sends edits
 * through PayPasswordActions(store, n) and every button through PayPasswordAction(store, n), with
 * a different n at each call site, so the store owns all input and the composables only read it.
 * One-shot effects from store.effectFlow are written by a handler into remembered success and
 * error states, which drive the success view and the toast.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config3.DebugToggle
import app.devtools.NavigateAction
import app.devtools.NetworkLogEvent
import app.kyc.ui2.KycActionHandler
import app.flows.PasswordAction
import app.locale.LocalizedStrings
import app.security.PayPasswordAction
import app.security.PayPasswordActions
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.pager.ProgressBar as SkeletonBox
import app.ui.text.AppTheme
import app.ui.text.AppTheme.colorsLocal as LocalAppColors
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.presentation.shell.NetworkLogsStore
import modifiers.pressable as appClickable
import navigation.AccountStore

/**
 * Shown only in CHANGE mode, from PayPasswordForm. The Role.Button semantics make accessibility
 * services announce the text as a button, and a tap goes to PayPasswordAction with 2.
 */
@Composable
fun ForgotPasswordAction(store: PayPasswordStore) {
    val colors = AppTheme.colors
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = LocalizedStrings.text("security.payPwd.action.forgot"),
        modifier = Modifier
            .semantics { role = Role.Button }
            .clickable(onClick = PayPasswordAction(store, 2)),
        color = Color(colors.textBrand),
        fontSize = 14.sp,
    )
}

/**
 * Edits go through PayPasswordActions with 0. The error is looked up under "old" in fieldErrors,
 * which holds string keys that PasswordField translates.
 */
@Composable
fun OldPasswordField(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    PasswordField(
        value = state.oldPassword,
        onValueChange = PayPasswordActions(store, 0),
        label = LocalizedStrings.text("security.payPwd.field.changeOld"),
        placeholder = LocalizedStrings.text("security.payPwd.ph.old"),
        errorKey = state.fieldErrors["old"],
        imeAction = ImeAction.Next,
    )
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun PayPasswordScreen(store: PayPasswordStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    // Success and error are kept as MutableState objects, not just delegated vars, because
    // KycActionHandler is given the objects themselves to write into.
    val error = remember { mutableStateOf<String?>(null) }
    var errorMessage by error
    val success = remember { mutableStateOf<String?>(null) }
    val successMessage by success
    // Keyed on Unit, so events are collected once for as long as this screen stays in composition;
    // KycActionHandler's kind 1 shows the pay-password outcomes (the code notice and errors in error).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { store.effectFlow.collect(KycActionHandler(1, navigator, success, error as MutableState<Any?>)) }
    val colors = AppTheme.colors
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.bg))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBar(
                title = LocalizedStrings.text("security.payPwd.title"),
                backLabel = LocalizedStrings.text("common.action.back"),
                onBack = { navigator.back() },
            )
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Copying the delegated value into a local lets the null check smart-cast it. The
                // success message takes priority over isLoading, which takes priority over the
                // form.
                val success = successMessage
                if (success != null) {
                    SuccessContent(success)
                } else if (state.isLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                } else {
                    // The form scrolls vertically so its fields and button stay reachable when the
                    // space is shorter than the form.
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { PayPasswordForm(store) }
                }
            }
        }
        // The toast is drawn above the content, 64 dp from the bottom. Dismissing it sets
        // errorMessage back to null, so a later error with the same text is shown again.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            ToastMessage(message = errorMessage, onDismiss = { errorMessage = null })
        }
        // Drawn last inside the Box, so the dim mask and spinner sit above the content and the
        // toast while a code is being sent or the form is submitting.
        if (state.isSendingCode || state.isSubmitting) {
            Box(Modifier.fillMaxSize().background(Color(colors.bgMask)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun PayPasswordForm(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    val colors = AppTheme.colors
    // Every mode other than SET and CHANGE, RESET included, gets the reset title and button text.
    val titleKey = when (state.mode) {
        PasswordAction.SET -> "security.payPwd.title.set"
        PasswordAction.CHANGE -> "security.payPwd.title.change"
        else -> "security.payPwd.title.reset"
    }
    // Only SET and CHANGE have a subtitle; for any other mode the key is null and the subtitle and
    // its spacer are left out.
    val subtitleKey = when (state.mode) {
        PasswordAction.SET -> "security.payPwd.subtitle.set"
        PasswordAction.CHANGE -> "security.payPwd.subtitle.change"
        else -> null
    }
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = LocalizedStrings.text(titleKey),
            color = Color(colors.textPrimary),
            fontSize = 22.sp,
        )
        if (subtitleKey != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = LocalizedStrings.text(subtitleKey),
                color = Color(colors.textSecondary),
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Changing needs the old password, resetting needs a verification code.
        when (state.mode) {
            PasswordAction.CHANGE -> OldPasswordField(store)
            PasswordAction.RESET -> CodeField(store)
            else -> {}
        }
        // The new-password field is always shown and sends edits through PayPasswordActions with
        // 2; only CHANGE mode uses the "changeNew" label.
        PasswordField(
            value = state.newPassword,
            onValueChange = PayPasswordActions(store, 2),
            label = if (state.mode == PasswordAction.CHANGE) {
                LocalizedStrings.text("security.payPwd.field.changeNew")
            } else {
                LocalizedStrings.text("security.payPwd.field.new")
            },
            placeholder = LocalizedStrings.text("security.payPwd.ph.new"),
            errorKey = state.fieldErrors["new"],
            imeAction = ImeAction.Next,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The confirm field is the last one, so it uses ImeAction.Done. Its error key is
        // "confirm", and SET mode gives it its own label.
        PasswordField(
            value = state.confirmPassword,
            onValueChange = PayPasswordActions(store, 3),
            label = if (state.mode == PasswordAction.SET) {
                LocalizedStrings.text("security.payPwd.field.setConfirm")
            } else {
                LocalizedStrings.text("security.payPwd.field.confirm")
            },
            placeholder = LocalizedStrings.text("security.payPwd.ph.confirm"),
            errorKey = state.fieldErrors["confirm"],
            imeAction = ImeAction.Done,
        )
        Spacer(modifier = Modifier.height(24.dp))
        val actionText = LocalizedStrings.text(
            when (state.mode) {
                PasswordAction.SET -> "security.payPwd.action.set"
                PasswordAction.CHANGE -> "security.payPwd.action.change"
                else -> "security.payPwd.action.reset"
            }
        )
        // The button is enabled only while state.canSubmit() is true, and PrimaryButton also
        // disables it while isSubmitting, so a form that is already being sent cannot be submitted
        // again.
        PrimaryButton(
            text = actionText,
            onClick = PayPasswordAction(store, 0),
            enabled = state.canSubmit(),
            loading = state.isSubmitting,
        )
        if (state.mode == PasswordAction.CHANGE) {
            ForgotPasswordAction(store)
        }
    }
}

@Composable
fun SuccessContent(message: String) {
    val colors = AppTheme.colors
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 56 dp circle in the primary button colour, with a check mark in the inverse text
        // colour.
        Box(
            modifier = Modifier.size(56.dp).background(Color(colors.btnPrimary), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "\u2713",
                color = Color(colors.textInverse),
                fontSize = 28.sp,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            color = Color(colors.textPrimary),
            fontSize = 16.sp,
        )
    }
}

/**
 * Shown in RESET mode only. The code field keeps digits alone through KeyboardType.Number and has
 * no length limit, unlike the password fields.
 */
@Composable
fun CodeField(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    val codeError = state.fieldErrors["code"]
    AppTextField(
        value = state.code,
        onValueChange = PayPasswordActions(store, 1),
        placeholder = LocalizedStrings.text("security.payPwd.ph.code"),
        label = LocalizedStrings.text("security.payPwd.field.code"),
        error = if (codeError != null) LocalizedStrings.text(codeError) else null,
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // While resendInSec is above 0, the countdown is passed as a format argument to the resend
    // text; at 0 or below, the plain send-code text is shown.
    val sendText = if (state.resendInSec > 0) {
        LocalizedStrings.text("security.payPwd.action.resend", state.resendInSec)
    } else {
        LocalizedStrings.text("security.payPwd.action.sendCode")
    }
    // The button is enabled only while canSendCode() is true and is disabled while isSendingCode;
    // a tap goes to PayPasswordAction with 1.
    PrimaryButton(
        text = sendText,
        onClick = PayPasswordAction(store, 1),
        enabled = state.canSendCode(),
        loading = state.isSendingCode,
    )
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Turns the error key into text and passes everything on to AppTextField as a masked numeric
 * field. AppTextField keeps digits first and then cuts to 6, so pasting "12a34567" yields
 * "123456".
 */
@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    errorKey: String?,
    imeAction: ImeAction,
) {
    val error = if (errorKey != null) LocalizedStrings.text(errorKey) else null
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        modifier = Modifier.semantics { contentDescription = label },
        label = label,
        isPassword = true,
        error = error,
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
        maxLength = 6,
    )
}

@Composable
fun SegmentedTabs(
    items: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Int = 16,
) {
    // Which tab is selected lives with the caller: onSelect only reports the tapped index. A
    // selectedIndex outside 0 until items.size highlights no tab.
    val colors = LocalAppColors.current
    // A corner radius far larger than the 28 dp height rounds each tab into a full pill.
    val shape = RoundedCornerShape(9999.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(start = startPadding.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            // Each tab is announced with Role.Tab and its selected state, so screen readers report
            // which one is active.
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .background(if (isSelected) Color(colors.surface) else Color.Transparent, shape)
                    .appClickable(onClickLabel = item, role = Role.Tab, onClick = { onSelect(index) })
                    .semantics {
                        contentDescription = item
                        selected = isSelected
                    }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = item,
                    color = Color(if (isSelected) colors.textPrimary else colors.textTertiary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/** The form's main button; while [loading] it can't be pressed again. */
@Composable
private fun PrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean) {
    Button(onClick = onClick, enabled = enabled && !loading, modifier = Modifier.fillMaxWidth()) {
        Text(text)
    }
}

/** A labelled text field with its error below; at most [maxLength] characters (digits in a number field) are taken. */
@Composable
private fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    label: String,
    error: String?,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    modifier: Modifier = Modifier.semantics { contentDescription = label },
    isPassword: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
) {
    // Digits are filtered before take(maxLength), so maxLength counts digits only. The supporting
    // text is passed only when there is an error, which keeps the field without an empty line
    // under it.
    OutlinedTextField(
        value = value,
        onValueChange = { text -> onValueChange((if (keyboardType == KeyboardType.Number) text.filter(Char::isDigit) else text).take(maxLength)) },
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        singleLine = true,
    )
}

/**
 * The title bar is always shown. The log body appears only when DebugToggle.ENABLED is true, and
 * otherwise a fixed message is shown instead.
 */
@Composable
fun NetworkLogsScreen(store: NetworkLogsStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    Column(modifier = Modifier.fillMaxSize().background(Color(colors.bg))) {
        TitleBar(
            title = LocalizedStrings.text("networkLogs.title"),
            backLabel = LocalizedStrings.text("common.action.back"),
            onBack = navigator::back,
        )
        if (DebugToggle.ENABLED) {
            NetworkLogsBody(store, navigator)
            // Leaves the Column lambda so the fallback message below is not composed as well.
            return@Column
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = LocalizedStrings.text("devtools.releaseOnly"),
                color = Color(colors.textSecondary),
                fontSize = 14.sp,
            )
        }
    }
}

/** The recorder's calls of this run (debug builds): a URL filter, the count shown, clear, and each call opening its detail. */
@Composable
private fun NetworkLogsBody(store: NetworkLogsStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    val state by store.state.collectAsState()
    // Start is sent once while the body stays in composition. collect then suspends for good, and
    // only NavigateAction effects are acted on; any other effect is ignored.
    LaunchedEffect(Unit) {
        store.sendAction(NetworkLogEvent.Start)
        store.effectFlow.collect { if (it is NavigateAction) navigator.navigate(it.route) }
    }
    // The match ignores case, and an empty filter keeps every entry, because every URL contains
    // the empty string.
    val shown = state.entries.filter { it.url.contains(state.urlFilter, ignoreCase = true) }
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        val filter = LocalizedStrings.text("networkLogs.filter")
        AppTextField(state.urlFilter, { store.sendAction(NetworkLogEvent.FilterChanged(it)) }, filter, filter, null, KeyboardType.Uri, ImeAction.Done)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows two counts: entries matching the filter, then all entries.
            Text(LocalizedStrings.text("networkLogs.summary", shown.size, state.entries.size), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp)
            TextButton(onClick = { store.sendAction(NetworkLogEvent.ClearRequest) }) { Text(LocalizedStrings.text("networkLogs.clear")) }
        }
        if (shown.isEmpty()) {
            // Tells "no calls yet" apart from "calls recorded but none match the filter".
            Text(LocalizedStrings.text(if (state.entries.isEmpty()) "networkLogs.empty" else "networkLogs.noMatch"), color = Color(colors.textSecondary), fontSize = 14.sp)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Keying rows by entry id keeps each row's identity while filtering changes the list;
            // LazyColumn throws on duplicate keys, so ids must be unique.
            items(shown, key = { it.id }) { entry ->
                Column(Modifier.fillMaxWidth().clickable(role = Role.Button) { store.sendAction(NetworkLogEvent.Tap(entry.id)) }.padding(vertical = 8.dp)) {
                    // Falls back from the status code to the error text to the pending label; e.g.
                    // a call with no status and no error shows as pending.
                    val outcome = entry.statusCode?.toString() ?: entry.error ?: LocalizedStrings.text("networkLogs.pending")
                    Text("${entry.method} · $outcome", color = Color(colors.textSecondary), fontSize = 12.sp)
                    Text(entry.url, color = Color(colors.textPrimary), fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * Mirrors the form's layout while it loads: a half-width title bar, three 48 dp field bars, then a
 * 48 dp button bar.
 */
@Composable
fun PayPasswordSkeleton() {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Spacer(modifier = Modifier.height(32.dp))
        SkeletonBox(Modifier.fillMaxWidth(0.5f).height(24.dp))
        Spacer(modifier = Modifier.height(24.dp))
        repeat(3) {
            SkeletonBox(skeletonFieldModifier(1f))
            Spacer(modifier = Modifier.height(12.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        SkeletonBox(Modifier.fillMaxWidth().height(48.dp))
    }
}

/** The skeleton of one form field, [widthFraction] of the row wide. */
fun skeletonFieldModifier(widthFraction: Float): Modifier = Modifier.fillMaxWidth(widthFraction).height(48.dp)
