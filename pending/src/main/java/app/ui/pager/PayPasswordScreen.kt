package app.ui.pager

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flows.PasswordAction
import app.locale.LocalizedStrings
import app.ui.button.PrimaryButton
import app.ui.common.ErrorToast
import app.ui.common.appClickable
import app.ui.common.screenContainer
import app.ui.field.AppTextField
import app.ui.node.ViewNode
import app.ui.overlay.LoadingOverlay
import app.ui.text.LocalAppColors
import app.ui.topbar.AppTopBar
import com.bribenex.presentation.security.PayPasswordEvent
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.presentation.shell.NetworkLogsStore
import navigation.AccountStore
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate

@Composable
fun ForgotPasswordAction(store: PayPasswordStore) {
    val colors = LocalAppColors.current
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = LocalizedStrings.text("security.payPwd.action.forgot"),
        modifier = Modifier
            .semantics { role = Role.Button }
            .appClickable(onClick = { store.onForgotPassword() }),
        color = Color(colors.textLink),
        fontSize = 14.sp,
    )
}

@Composable
fun NetworkLogsScreen(store: NetworkLogsStore, navigator: AccountStore) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxSize().background(Color(colors.background))) {
        AppTopBar(title = LocalizedStrings.text("networkLogs.title"), onBack = navigator::back)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = LocalizedStrings.text("devtools.releaseOnly"),
                color = Color(colors.textSecondary),
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
fun OldPasswordField(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    PasswordField(
        value = state.preField,
        onValueChange = { store.onPreField(it) },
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
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so events are collected once for as long as this screen stays in composition.
    LaunchedEffect(Unit) {
        store.events.collect { event ->
            when (event) {
                is PayPasswordEvent.Success -> successMessage = event.message
                is PayPasswordEvent.Error -> errorMessage = event.message
                is PayPasswordEvent.Close -> navigator.back(event.result)
            }
        }
    }
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.background))
            .screenContainer()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopBar(
                title = LocalizedStrings.text("security.payPwd.title"),
                onBack = { navigator.back() },
            )
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                val success = successMessage
                // A success message takes precedence over loading and hides the form for the rest
                // of this screen's life, because nothing resets it.
                if (success != null) {
                    SuccessContent(success)
                } else if (state.loading) {
                    Shimmer { PayPasswordSkeleton() }
                } else {
                    ScrollableContent { PayPasswordForm(store) }
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Dismissing the toast clears the message, so a repeated identical error can show
            // again.
            ErrorToast(message = errorMessage, onDismiss = { errorMessage = null })
        }
        // This is declared last in the Box so it draws above the form and the toast.
        LoadingOverlay(visible = state.sendingCode || state.submitting)
    }
}

@Composable
fun PayPasswordForm(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    val colors = LocalAppColors.current
    // Every mode other than SET and CHANGE is treated as a reset here and in the action label
    // below.
    val titleKey = when (state.mode) {
        PasswordAction.SET -> "security.payPwd.title.set"
        PasswordAction.CHANGE -> "security.payPwd.title.change"
        else -> "security.payPwd.title.reset"
    }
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
        // RESET has no subtitle, so its spacer is skipped as well.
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
        PasswordField(
            value = state.newPwd,
            onValueChange = { store.onNewPwd(it) },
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
        PasswordField(
            value = state.confirmPwd,
            onValueChange = { store.onConfirmPwd(it) },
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
        PrimaryButton(
            text = actionText,
            onClick = { store.submit() },
            enabled = state.canSubmit(),
            loading = state.submitting,
        )
        // Only the change flow offers a way out when the old password is unknown.
        if (state.mode == PasswordAction.CHANGE) {
            ForgotPasswordAction(store)
        }
    }
}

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

@Composable
fun SuccessContent(message: String) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(56.dp).background(Color(colors.accent), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "\u2713",
                color = Color(colors.onAccent),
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

@Composable
fun CodeField(store: PayPasswordStore) {
    val state by store.state.collectAsState()
    // Field errors are looked up by fixed keys: "code" here, and "old", "new" and "confirm" for
    // the password fields.
    val codeError = state.fieldErrors["code"]
    AppTextField(
        value = state.code,
        onValueChange = { store.onCode(it) },
        placeholder = LocalizedStrings.text("security.payPwd.ph.code"),
        label = LocalizedStrings.text("security.payPwd.field.code"),
        error = if (codeError != null) LocalizedStrings.text(codeError) else null,
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // While the countdown is above zero the button shows the remaining seconds. Whether it can be
    // pressed depends on canSendCode.
    val sendText = if (state.resendSeconds > 0) {
        LocalizedStrings.text("security.payPwd.action.resend", state.resendSeconds)
    } else {
        LocalizedStrings.text("security.payPwd.action.sendCode")
    }
    PrimaryButton(
        text = sendText,
        onClick = { store.sendCode() },
        enabled = state.canSendCode(),
        loading = state.sendingCode,
    )
    Spacer(modifier = Modifier.height(12.dp))
}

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
    val colors = LocalAppColors.current
    // A corner radius far larger than the 28dp height makes each tab a full pill.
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
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .background(if (isSelected) Color(colors.surface) else Color.Transparent, shape)
                    .appClickable(onClickLabel = item, role = Role.Tab, onClick = { onSelect(index) })
                    .semantics {
                        contentDescription = item
                        // The selected state is exposed to accessibility services along with the
                        // Tab role.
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

fun logTask(task: Task, queue: TaskQueue, message: String) {
    // "%-22s" left-aligns the message and pads it to 22 characters so task names line up. Longer
    // messages are not cut.
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}

fun Modifier.composedModifier(factory: @Composable Modifier.() -> Modifier): Modifier =
    composed(factory = factory)

/** Formats a nanosecond duration rounded to s, ms or µs, padded to six characters. */
fun formatDuration(ns: Long): String {
    val text = when {
        // Integer division truncates toward zero, so negative values subtract half a unit and
        // positive ones add it, rounding half away from zero. For example, -1_500_000 ns gives -2
        // ms and 1_499_999 ns gives 1 ms.
        ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
        // The cut-off is 999_500 rather than 1_000_000 so that values which would round to "1000
        // µs" show as "1 ms" instead. 999_500 ns gives (999_500 + 500_000) / 1_000_000 = 1 ms.
        ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    // Right-aligns to at least six characters. Longer text, such as a many-digit seconds value, is
    // not truncated.
    return String.format("%6s", text)
}

/** Hides every leaf view below [node], remembering whether it was visible. */
fun hideViews(node: ViewNode) {
    if (node.isGroup) {
        node.children().forEach { child ->
            val childNode = child as? ViewNode
            if (childNode != null) {
                hideViews(childNode)
            }
        }
    } else if (node.savedVisibility == null) {
        val view = node.view
        // Any visibility value other than 0 is saved as true, and restoreViews writes it back as
        // 1.
        node.savedVisibility = view.attributes().values["visibility"] != 0
        view.attributes().set("visibility", 0)
    }
}

/** Resolves composed modifiers in [modifier] against this composer. */
fun Composer.materializeModifier(modifier: Modifier): Modifier {
    // If no element is composed, the same instance is returned and no group is started.
    if (modifier.all { it !is ComposedModifier }) {
        return modifier
    }
    // This group must stay balanced with the endReplaceableGroup below on every path that gets
    // past the early return.
    startReplaceableGroup(1219399079)
    // foldIn walks from the outermost element inward, so the rebuilt chain keeps the original
    // element order.
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        acc.then(
            if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                // The factory's result may contain further composed modifiers, so it is
                // materialized recursively until only plain elements remain.
                materializeModifier(factory(Modifier, this, 0))
            } else {
                element
            }
        )
    }
    endReplaceableGroup()
    return result
}

@Throws(NoSuchAlgorithmException::class)
fun certificatePin(certificate: X509Certificate): String {
    // The pin is "sha256/" followed by the base64 SHA-256 of the public key. It covers only the
    // key, so it still matches after a certificate is reissued with the same key.
    return "sha256/" + certificate.publicKeySha256().base64()
}

/** Restores the visibility saved by [hideViews]. */
fun restoreViews(node: ViewNode) {
    if (node.isGroup) {
        node.children().forEach { child ->
            val childNode = child as? ViewNode
            if (childNode != null) {
                restoreViews(childNode)
            }
        }
    } else {
        val saved = node.savedVisibility
        // Leaves that hideViews never recorded are left unchanged.
        if (saved != null) {
            node.view.attributes().set("visibility", if (saved) 1 else 0)
            // Clearing the saved value lets a later hideViews record the visibility afresh.
            node.savedVisibility = null
        }
    }
}

@Throws(NoSuchAlgorithmException::class)
fun X509Certificate.publicKeySha256(): ByteString {
    // The hash is taken over the key's encoded form, not over the whole certificate.
    return publicKey.encoded.toByteString().sha256()
}
