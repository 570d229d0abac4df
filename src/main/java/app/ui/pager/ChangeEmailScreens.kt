/*
 * Draws the change-email flow and a network-log detail page from store state, and sends user input
 * back to the stores as actions. The main screen collects the ChangeEmailStore state, picks the
 * old-code or new-code step from its step value, and turns one-off effects into toast text and
 * per-step counts of sent codes. Those counts are passed down to each step. There they decide
 * whether the code field is enabled and, through key, rebuild the field on each send; a step
 * change sets both counts back to zero. Field edits and buttons reach the store through
 * ChangeEmailActions and ChangeEmailAction, each built from the store and a number. The log page
 * asks its store to load once on entry, then shows the entry, or a caption when
 * DebugToggle.ENABLED is false or there is no entry.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import navigation.AccountStore
import app.clipboard.AddressValidator
import app.config3.DebugToggle
import app.errors.DisplayType
import app.errors.ErrorResolver
import app.flows.CodeType
import app.flows.DoneState
import app.flows.PayPasswordShowError
import app.locale.LocalizedStrings
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.settings.maskEmail
import app.ui.text.AppTheme
import androidx.compose.material3.Text as TextLabel
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import devtools.NetworkLogDetailIntent
import emailchange.BackToOldCode
import emailchange.ResendStarted
import app.security.ChangeEmailAction
import app.security.ChangeEmailActions

/**
 * Composable screens for changing the account email.
 */
object ChangeEmailScreens {
    /**
     * The effect collector writes pendingMessage and the toast clears it on dismiss, so the two
     * share that one holder. The step counters live here rather than in the steps, so they survive
     * recomposition of either step.
     */
    @Composable
    @JvmStatic
    fun showChangeEmailScreen(store: ChangeEmailStore, snackBus: AccountStore) {
        val state by store.state.collectAsState()
        val pendingMessage = remember { mutableStateOf<String?>(null) }
        // Counts of the codes sent in each step: a sent code opens its field, keyed afresh.
        val oldCooldown = remember { mutableStateOf(0) }
        val newCooldown = remember { mutableStateOf(0) }
        // Keyed on Unit, the collector starts once when the screen enters composition and keeps
        // running across step changes until the screen leaves.
        LaunchedEffect(Unit) {
            store.effectFlow.collect { effect ->
                when (effect) {
                    ResendStarted -> {
                        // The counter is chosen by the store's step at the moment the effect
                        // arrives: OLD_CODE bumps the old counter, and any other step bumps the
                        // new one.
                        if (store.state.value.step == CodeType.OLD_CODE) oldCooldown.value++ else newCooldown.value++
                        pendingMessage.value = LocalizedStrings.format("security.changeEmail.codeSent")
                    }
                    is DoneState -> pendingMessage.value = LocalizedStrings.format("security.changeEmail.success")
                    // Errors shown at their field are left to the form.
                    is PayPasswordShowError -> if (ErrorResolver.presentationFor(effect.code).display != DisplayType.INLINE) {
                        pendingMessage.value = ErrorResolver.resolve(effect.code, effect.msg, LocalizedStrings::format)
                    }
                }
            }
        }
        // Runs on entry and on each step change, setting both counters to 0. A step's code field
        // therefore starts disabled until a code is sent in that step, and going back to OLD_CODE
        // closes its field again.
        LaunchedEffect(state.step) {
            oldCooldown.value = 0
            newCooldown.value = 0
        }
        val c = AppTheme.colorsLocal.current
        Box(
            Modifier.fillMaxSize()
                .background(Color(c.bg))
        ) {
            Column(Modifier.fillMaxSize()) {
                // From NEW_CODE, back returns to the first step through the store; from any other
                // step it leaves the screen through snackBus.
                TitleBar(
                    title = LocalizedStrings.format("security.changeEmail.title"),
                    backLabel = LocalizedStrings.format("common.action.back"),
                    onBack = {
                        if (state.step == CodeType.NEW_CODE) {
                            store.sendAction(BackToOldCode)
                        } else {
                            snackBus.back()
                        }
                    }
                )
                // weight(1f) gives the scrolling body all the height left under the title bar, so
                // the bar stays fixed while the step scrolls.
                Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                    Box(Modifier.padding(24.dp)) {
                        Column(Modifier.fillMaxWidth()) {
                            // Steps other than OLD_CODE and NEW_CODE draw nothing in the body.
                            when (state.step) {
                                CodeType.OLD_CODE -> ChangeEmailScreens.showVerifyOldEmailStep(
                                    store,
                                    oldCooldown.value
                                )

                                CodeType.NEW_CODE -> ChangeEmailScreens.showVerifyNewEmailStep(
                                    store,
                                    newCooldown.value
                                )

                                else -> Unit
                            }
                        }
                    }
                }
            }
            // Declared after the content, so the toast draws above it, 64 dp from the bottom.
            Box(
                Modifier.fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                ToastMessage(pendingMessage.value, onDismiss = { pendingMessage.value = null })
            }
            // Any of the four busy flags shows the masked spinner. It is declared last, so it
            // draws over both the content and the toast.
            if (state.sendingOldCode || state.sendingNewCode || state.verifyingOldCode || state.submitting) {
                Box(Modifier.fillMaxSize().background(Color(c.bgMask)), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * Step one shows the masked current email, the old-code field with its send link, and the Next
     * button. Cooldown here is the count of codes sent in this step, not seconds; the link gets
     * its seconds from oldResendRemainingSec.
     */
    @Composable
    @JvmStatic
    fun showVerifyOldEmailStep(store: ChangeEmailStore, cooldown: Int) {
        val state by store.state.collectAsState()
        val c = AppTheme.colorsLocal.current
        Spacer(Modifier.height(32.dp))
        TextLabel(
            LocalizedStrings.format("security.changeEmail.step.verifyOld"),
            color = Color(c.textPrimary),
            fontSize = 22.sp
        )
        Spacer(Modifier.height(8.dp))
        TextLabel(
            LocalizedStrings.format("security.changeEmail.verifyOld.subtitle"),
            color = Color(c.textSecondary),
            fontSize = 14.sp
        )
        Spacer(Modifier.height(24.dp))
        // If the masked email is blank, -- is shown instead.
        ChangeEmailScreens.showLabeledValue(
            labelText = LocalizedStrings.format("security.changeEmail.field.currentEmail"),
            valueText = maskEmail(state.currentEmail)
                .ifBlank { "--" }
        )
        Spacer(Modifier.height(12.dp))
        // Recreate the code field whenever the cooldown changes
        key(cooldown) {
            // fieldErrors holds string keys per field name, passed through
            // LocalizedStrings.format; with no entry for oldCode the field shows no error.
            val oldCodeError = state.fieldErrors["oldCode"]?.let { LocalizedStrings.format(it) }
            // The field stays disabled until cooldown is above 0, that is, until a code has been
            // sent in this step. Edits go through ChangeEmailActions with 2; the new-email step
            // uses 0 and 1 for its two fields.
            ValidatedInput(
                value = state.oldCode,
                onValueChange = ChangeEmailActions(store, 2),
                label = LocalizedStrings.format("security.changeEmail.ph.code"),
                modifier = Modifier.semantics { contentType = ContentType.SmsOtpCode },
                hint = LocalizedStrings.format("security.changeEmail.field.code"),
                error = oldCodeError,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                enabled = cooldown > 0,
                actionLabel = {
                    ChangeEmailScreens.showResendAction(
                        state.oldResendRemainingSec,
                        !state.sendingOldCode,
                        onClick = ChangeEmailAction(store, 4)
                    )
                }
            )
        }
        Spacer(Modifier.height(24.dp))
        // Next is enabled by isOldCodeSubmittable(); PrimaryBrandButton also turns it off while
        // verifyingOldCode is true.
        PrimaryBrandButton(
            text = LocalizedStrings.format("security.changeEmail.action.next"),
            onClick = ChangeEmailAction(store, 1),
            enabled = state.isOldCodeSubmittable(),
            loading = state.verifyingOldCode
        )
    }

    /**
     * Step two: the new email, the new code and commit. The email field sits outside the keyed
     * block, so it keeps its state when a code is sent, while the code field is rebuilt.
     */
    @Composable
    @JvmStatic
    fun showVerifyNewEmailStep(store: ChangeEmailStore, cooldown: Int) {
        val state by store.state.collectAsState()
        val c = AppTheme.colorsLocal.current
        Spacer(Modifier.height(32.dp))
        TextLabel(
            LocalizedStrings.format("security.changeEmail.step.verifyNew"),
            color = Color(c.textPrimary),
            fontSize = 22.sp
        )
        Spacer(Modifier.height(8.dp))
        TextLabel(
            LocalizedStrings.format("security.changeEmail.verifyNew.subtitle"),
            color = Color(c.textSecondary),
            fontSize = 14.sp
        )
        Spacer(Modifier.height(24.dp))
        val newEmailError = state.fieldErrors["newEmail"]?.let { LocalizedStrings.format(it) }
        ValidatedInput(
            value = state.newEmail,
            onValueChange = ChangeEmailActions(store, 0),
            label = LocalizedStrings.format("security.changeEmail.ph.newEmail"),
            modifier = Modifier.semantics { contentType = ContentType.EmailAddress },
            hint = LocalizedStrings.format("security.changeEmail.field.newEmail"),
            error = newEmailError,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        )
        Spacer(Modifier.height(12.dp))
        // Recreate the code field whenever the cooldown changes
        key(cooldown) {
            val newCodeError = state.fieldErrors["newCode"]?.let { LocalizedStrings.format(it) }
            // Sending a code here is allowed only when canSubmitNewEmail() holds, while step one
            // checks only that no old code is being sent.
            ValidatedInput(
                value = state.newCode,
                onValueChange = ChangeEmailActions(store, 1),
                label = LocalizedStrings.format("security.changeEmail.ph.code"),
                modifier = Modifier.semantics { contentType = ContentType.SmsOtpCode },
                hint = LocalizedStrings.format("security.changeEmail.field.code"),
                error = newCodeError,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                enabled = cooldown > 0,
                actionLabel = {
                    ChangeEmailScreens.showResendAction(
                        state.newResendRemainingSec,
                        state.canSubmitNewEmail(),
                        onClick = ChangeEmailAction(store, 3)
                    )
                }
            )
        }
        Spacer(Modifier.height(24.dp))
        // Commit needs the NEW_CODE step, a non-blank new code, and no send or submit in progress.
        PrimaryBrandButton(
            text = LocalizedStrings.format("security.changeEmail.action.commit"),
            onClick = ChangeEmailAction(store, 2),
            enabled = state.step == CodeType.NEW_CODE && state.newCode.isNotBlank() && !state.sendingNewCode && !state.submitting,
            loading = state.submitting
        )
    }

    /**
     * While seconds remain, shows the countdown text formatted with that number (for 45, the
     * resend text with 45) and takes no clicks. At 0 or below it shows the get-code link, which is
     * clickable and brand-coloured only when enabled and uses its own text as the click label.
     */
    @Composable
    @JvmStatic
    fun showResendAction(cooldown: Int, enabled: Boolean, onClick: () -> Unit) {
        val c = AppTheme.colorsLocal.current
        if (cooldown > 0) {
            TextLabel(
                LocalizedStrings.format("security.changeEmail.action.resend", cooldown),
                color = Color(c.textSecondary),
                fontSize = 14.sp
            )
        } else {
            val text = LocalizedStrings.format("security.changeEmail.action.getCode")
            TextLabel(
                text,
                modifier = Modifier.clickable(
                    enabled = enabled,
                    onClickLabel = text,
                    onClick = { onClick() }
                ),
                color = Color(if (enabled) c.textBrand else c.textDisabled),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Gives a read-only value the look of a field: the label sits above a 48 dp rounded box. The
     * box's contentDescription joins label and value with a space, so both are read together.
     */
    @Composable
    @JvmStatic
    fun showLabeledValue(labelText: String, valueText: String) {
        val c = AppTheme.colorsLocal.current
        Column(Modifier.fillMaxWidth()) {
            TextLabel(labelText, color = Color(c.textSecondary), fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            Box(
                Modifier.fillMaxWidth()
                    .height(48.dp)
                    .background(Color(c.bgSecondary), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp)
                    .semantics { contentDescription = "$labelText $valueText" },
                contentAlignment = Alignment.CenterStart
            ) {
                TextLabel(valueText, color = Color(c.textSecondary), fontSize = 16.sp)
            }
        }
    }


    /** The step's main button; while [loading] it can't be pressed again. */
    @Composable
    private fun PrimaryBrandButton(text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean) {
        // The label text stays the same while loading; only enabled changes, and no progress is
        // shown inside the button.
        Button(onClick = onClick, enabled = enabled && !loading, modifier = Modifier.fillMaxWidth()) {
            TextLabel(text)
        }
    }

    /** A field titled [hint] with [label] as its placeholder, its error below and [actionLabel] at its end. */
    @Composable
    private fun ValidatedInput(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        modifier: Modifier,
        hint: String,
        error: String?,
        keyboardType: KeyboardType,
        imeAction: ImeAction,
        enabled: Boolean = true,
        actionLabel: (@Composable () -> Unit)? = null,
    ) {
        // Only error != null drives the error look, so an empty string still marks the field. The
        // trailing slot exists only when actionLabel is non-null, and hint also becomes the
        // contentDescription on top of the caller's modifier.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth().semantics { contentDescription = hint },
            enabled = enabled,
            label = { TextLabel(hint) },
            placeholder = { TextLabel(label) },
            trailingIcon = actionLabel?.let { { Box(Modifier.padding(end = 12.dp)) { it() } } },
            isError = error != null,
            supportingText = error?.let { { TextLabel(it) } },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            singleLine = true,
        )
    }

    @Composable
    @JvmStatic
    fun showCaption(text: String) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            TextLabel(text, color = Color(AppTheme.colorsLocal.current.textSecondary), fontSize = 14.sp)
        }
    }

    @Composable
    @JvmStatic
    fun showNetworkLogDetail(
        store: NetworkLogDetailStore,
        snackBus: AccountStore,
        pagerCoordinator: AddressValidator,
    ) {
        // The message holder is shared by the actions next to the title and by the toast at the
        // bottom, which clears it on dismiss.
        val c = AppTheme.colorsLocal.current
        val state by store.state.collectAsState()
        val scope = rememberCoroutineScope()
        val message = remember { mutableStateOf<String?>(null) }
        LaunchedEffect(Unit) {
            // Asks the store to load once on entry; until the state holds an entry, the page shows
            // the evicted caption.
            store.sendAction(NetworkLogDetailIntent.Load)
        }
        Box(
            Modifier.fillMaxSize()
                .background(Color(c.bg))
        ) {
            Column(Modifier.fillMaxSize()) {
                Box {
                    TitleBar(
                        title = LocalizedStrings.format("networkLogs.detailTitle"),
                        backLabel = LocalizedStrings.format("common.action.back"),
                        onBack = { snackBus.back() },
                    )
                    // The actions sit at the end of the title bar's box and receive the coroutine
                    // scope, the coordinator, the current state and the message holder.
                    Row(Modifier.align(Alignment.CenterEnd)) { NetworkLogActions(scope, pagerCoordinator, state, message) }
                }
                val entry = state.entry
                when {
                    // DebugToggle.ENABLED is checked first, so when it is false the caption shows
                    // even if an entry is loaded.
                    !DebugToggle.ENABLED -> ChangeEmailScreens.showCaption(LocalizedStrings.format("devtools.releaseOnly"))
                    entry == null -> ChangeEmailScreens.showCaption(LocalizedStrings.format("networkLogs.evicted"))
                    else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        // The call, when it started and how long it took, then the request and the reply as the recorder keeps them.
                        TextLabel("${entry.method} ${entry.url}", color = Color(c.textPrimary), fontSize = 14.sp)
                        // Duration is completedAtMs minus startedAtMs, so 1000 and 1250 give 250
                        // ms; with no completion time the pending text shows instead.
                        val finished = entry.completedAtMs?.let { "${it - entry.startedAtMs} ms" } ?: LocalizedStrings.format("networkLogs.pending")
                        // The start time is printed with java.util.Date's toString, in the
                        // device's default time zone.
                        TextLabel(LocalizedStrings.format("networkLogs.startedAt") + ": " + java.util.Date(entry.startedAtMs), color = Color(c.textSecondary), fontSize = 12.sp)
                        TextLabel(LocalizedStrings.format("networkLogs.duration") + ": " + finished, color = Color(c.textSecondary), fontSize = 12.sp)
                        // When no status code was recorded, the status falls back to the error,
                        // then to -.
                        TextLabel(LocalizedStrings.format("networkLogs.status") + ": " + (entry.statusCode ?: entry.error ?: "-"), color = Color(c.textSecondary), fontSize = 12.sp)
                        TextLabel(LocalizedStrings.format("networkLogs.request"), color = Color(c.textPrimary), fontSize = 14.sp)
                        TextLabel(entry.request.toLogString, color = Color(c.textSecondary), fontSize = 12.sp)
                        TextLabel(LocalizedStrings.format("networkLogs.response"), color = Color(c.textPrimary), fontSize = 14.sp)
                        // A missing response shows the same pending text as an unfinished
                        // duration.
                        TextLabel(entry.response?.toLogString ?: LocalizedStrings.format("networkLogs.pending"), color = Color(c.textSecondary), fontSize = 12.sp)
                    }
                }
            }
            // The toast box is declared after the page content, so it draws above it, 32 dp from
            // the bottom.
            Box(
                Modifier.fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                ToastMessage(message.value, onDismiss = { message.value = null })
            }
        }
    }
}
