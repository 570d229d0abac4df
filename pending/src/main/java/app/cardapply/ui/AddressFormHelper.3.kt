package app.cardapply.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card2.ApplyCardResult
import app.card2.ApplyCardState
import app.card2.CardStatus
import app.cards.ApplyCardStoreAction
import app.data.DataSuccess
import app.locale.LocalizedStrings
import app.ui.common.LabeledTextField
import app.ui.common.errorMessageOf
import app.ui.common.labelledClickable
import app.ui.pager.PageControls
import app.ui.text.LocalAppColors
import app.validation.isPhoneBlank
import app.validation.isValidSmsCode
import com.bribenex.presentation.card.ApplyCardStore

// This part of the class holds the Composable screens for the SMS code section,
// the apply status badge, the title and labelled text rows, the supplement step and the apply panel.
// Members used here, declared in other parts:
//   fun AddressSection(state: ApplyCardState, store: ApplyCardStore, onEvent: (app.cardapply.ApplyCardEvent) -> Unit)
//   fun ComplianceText()
//   fun EmailField(state: ApplyCardState, store: ApplyCardStore)
//   fun CaptionText(text: String)

// ── SMS code input section ────────────────────────────────────────────────────

@androidx.compose.runtime.Composable
fun SmsCodeSection(
    state: ApplyCardState,
    store: ApplyCardStore,
) {
    val colors = LocalAppColors.current
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        CaptionText(text = LocalizedStrings.format("card.apply.smsCode"))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                // The store's error message takes priority. The local format hint shows only when
                // there is no store error and a non-empty code fails isValidSmsCode. An empty
                // field therefore shows no hint.
                LabeledTextField(
                    value = state.smsCode,
                    onValueChange = { store.dispatch(ApplyCardStoreAction.UpdateSmsCode(it)) },
                    placeholder = LocalizedStrings.format("card.apply.smsCode.hint"),
                    supportingText =
                        errorMessageOf(state.errorCode, state.errorMsg)
                            ?: if (state.smsCode.isNotEmpty() && !isValidSmsCode(state.smsCode)) {
                                LocalizedStrings.format("card.apply.check.smsCode")
                            } else {
                                null
                            },
                )
            }
            Spacer(Modifier.size(8.dp))
            val countdown = state.resendRemainingSec
            // A countdown above zero shows the resend-in label with the remaining seconds, for
            // example 42. Zero or a negative value shows the plain send label.
            val sendLabel =
                if (countdown > 0) {
                    LocalizedStrings.format(
                        "card.apply.smsCode.resendIn",
                        countdown,
                    )
                } else {
                    LocalizedStrings.format("card.apply.smsCode.send")
                }
            // The send label is highlighted only while a code can be requested.
            val canSend = !isPhoneBlank(state.phone) && !state.isSendingSms && countdown <= 0
            // The click label and the content description both use sendLabel, so accessibility
            // services announce the current countdown text.
            Text(
                text = sendLabel,
                modifier =
                    Modifier
                        .labelledClickable(onClickLabel = sendLabel) {
                            store.dispatch(ApplyCardStoreAction.SendSmsCode)
                        }
                        .semantics { contentDescription = sendLabel },
                color = Color(if (canSend) colors.primary else colors.textSecondary),
                fontSize = 13.sp,
            )
        }
    }
}

// ── Apply status ──────────────────────────────────────────────────────────────

@androidx.compose.runtime.Composable
fun showApplyStatus(
    status: CardStatus,
    color: Long,
) {
    Box(
        modifier =
            Modifier
                .size(56.dp)
                .border(2.dp, Color(color), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // ONGOING draws a quarter arc instead of text. It starts at -90°, which is 12 o'clock, and
        // sweeps 90° clockwise to 3 o'clock. Every other status shows its displayText in the ring
        // colour.
        if (status == CardStatus.ONGOING) {
            // The canvas matches the 56dp box and uses the same 2dp stroke as the border, so the
            // arc sits exactly on the border circle.
            Canvas(modifier = Modifier.size(56.dp)) {
                drawArc(
                    color = Color(color),
                    startAngle = -90f,
                    sweepAngle = 90f,
                    useCenter = false,
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
        } else {
            Text(
                text = status.displayText(),
                color = Color(color),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

// ── Title and labelled text ───────────────────────────────────────────────────

@androidx.compose.runtime.Composable
fun showTitleText(text: String) {
    Text(
        text = text,
        color = Color(LocalAppColors.current.textPrimary),
        fontSize = 17.sp,
    )
}

@androidx.compose.runtime.Composable
fun showLabelledText(
    label: String,
    value: String,
) {
    val colors = LocalAppColors.current
    // The label and value are merged into one content description, "label value", so the row is
    // read as a single phrase.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics { contentDescription = "$label $value" },
    ) {
        Text(text = label, color = Color(colors.textSecondary), fontSize = 13.sp)
        // The weighted spacer takes the free width, which pushes the value to the right edge.
        Spacer(Modifier.weight(1f))
        Text(text = value, color = Color(colors.textPrimary), fontSize = 13.sp)
    }
}

// ── Supplement step ───────────────────────────────────────────────────────────

@androidx.compose.runtime.Composable
fun showSupplementStep(
    state: ApplyCardState,
    store: ApplyCardStore,
    onEvent: (app.cardapply.ApplyCardEvent) -> Unit,
) {
    @Suppress("UNUSED_VARIABLE")
    val applyResult = (state.submitState as? DataSuccess)?.data as ApplyCardResult?
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The order of this column is the on-screen order: title, compliance text, email, address
        // caption, address fields, then any error.
        showTitleText(LocalizedStrings.format("card.apply.step.supplement"))
        ComplianceText()
        EmailField(state, store)
        CaptionText(LocalizedStrings.format("card.apply.address.section"))
        AddressSection(state, store, onEvent)
        // The error text is rendered only when errorMessageOf returns non-null. Otherwise nothing
        // takes space below the address section.
        val errorText = errorMessageOf(state.errorCode, state.errorMsg)
        if (errorText != null) {
            Text(
                text = errorText,
                color = Color(LocalAppColors.current.danger),
                fontSize = 12.sp,
            )
        }
    }
}

// ── Apply step layout ─────────────────────────────────────────────────────────

@androidx.compose.runtime.Composable
fun applyCardStep(
    state: ApplyCardState,
    store: ApplyCardStore,
    onEvent: (app.cardapply.ApplyCardEvent) -> Unit,
) {
    // The supplement form sits inside the page controls and comes first. The SMS code section
    // follows after a 12dp gap, so it always renders below the form.
    Column(modifier = Modifier.fillMaxSize()) {
        PageControls(modifier = g3.t_2.a(Modifier.fillMaxWidth())) {
            showSupplementStep(
                state = state,
                store = store,
                onEvent = onEvent,
            )
        }
        Spacer(Modifier.height(12.dp))
        io.sentry.config.a_2.b {
            SmsCodeSection(state, store)
        }
    }
}
