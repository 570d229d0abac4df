/*
 * Builds the 3-D Secure overlay from the state of a ThreeDsStore that is looked up in Koin.
 * showPendingDialog ties the store's effects and message collector to its own time in composition.
 * It then shows one of two things: the answer sheet when a request is pending, or a wait dialog
 * that cannot be closed while a tapped push's lookup runs. A toast for any message is drawn over
 * both. The sheet is built from the amount block, detail rows, ring and text countdowns, and
 * approve or reject buttons. A tap on either button is passed as a Boolean to the effect built
 * with kind 1.
 */
@file:JvmName("ThreeDsOverlay")

package app.payment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.locale.LocalizedStrings
import app.time.AppTime
import app.ui.buttons.PrimaryButton
import app.ui.common.ToastMessage
import app.ui.common.UiHelpers
import app.ui.text.AppTheme
import app.ui.widgets.SecondaryButton
import approval.PendingInfo
import com.bribenex.presentation.threeds.ThreeDsStore
import threeds.SessionEvent

/**
 * The 3-D Secure overlay over the page the user sees ([active]): a pending purchase to approve or
 * reject before its time runs out, the lookup a tapped push started, and the answer's message.
 */
@Composable
fun showPendingDialog(active: Boolean) {
    // Returning before any remember or effect means that, while the overlay is inactive, nothing
    // is composed. When active turns false, the remembered store and message leave composition and
    // both effects end.
    if (!active) return
    // remember keeps the first instance it gets for as long as this call stays composed. It asks
    // Koin by type, with no qualifier and no parameters.
    val store = remember { UiHelpers.getKoinApplication().get<ThreeDsStore>(ThreeDsStore::class, null, null) }
    // Shown: the store looks up requests while a host is attached.
    DisposableEffect(store) { ThreeDsEffect(store, 0)(this) as DisposableEffectResult }
    // Text of the one toast shown, or null for none. It lives outside the store, so only this call
    // and the collector below change it.
    val message = remember { mutableStateOf<String?>(null) }
    // The collector starts once per store and can write into message. LaunchedEffect cancels it
    // when this call leaves composition.
    LaunchedEffect(store) { StoreCollectContinuation(store, message).invokeSuspend() }
    val state by store.state.collectAsState()
    val info = state.current
    // The sheet takes precedence. pushWakeActive is consulted only when there is no current
    // request or no pending challenge, so the wait dialog never covers the sheet.
    if (info != null && state.hasPendingChallenge) {
        // Back or a tap outside closes the request unanswered; it stays hidden until a push asks for it.
        Dialog({ store.sendAction(SessionEvent.ClearSuppressed) }, DialogProperties(usePlatformDefaultWidth = false)) {
            // The buttons are disabled while submitting is true. A card id that is null, empty or
            // blank, such as "  ", hides them.
            showPendingContent(info, state.remainingSeconds, state.totalSeconds, !state.submitting, !info.channelCardId.isNullOrBlank()) {
                // it is true for approve and false for reject, as passed by the sheet's buttons.
                ThreeDsEffect(store, 1)(it)
            }
        }
    } else if (state.pushWakeActive) {
        showThreeDsPendingScreen(state.pushLookupFailed)
    }
    // A full-screen Box lets the toast lie over the page and any dialog area. Its dismiss callback
    // sets message to null, which removes it on the next composition.
    if (message.value != null) {
        Box(Modifier.fillMaxSize()) { ToastMessage(message.value) { message.value = null } }
    }
}

/** While a tapped push's lookup runs: its progress, or that it is retrying after a failure. */
@Composable
fun showThreeDsPendingScreen(retrying: Boolean) {
    val colors = AppTheme.colors
    // The empty dismiss callback, together with back and outside taps turned off, means the user
    // cannot close this dialog. It goes away only when state no longer selects it.
    Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Text(
            LocalizedStrings.get(if (retrying) "threeds.pending.loadingRetry" else "threeds.pending.loading"),
            Modifier.background(Color(colors.cardModal), RoundedCornerShape(12.dp)).padding(24.dp),
            color = Color(colors.textPrimary),
            fontSize = 15.sp,
        )
    }
}

/**
 * The request's sheet: amount, details, countdown and the answer. The buttons wait while an answer
 * is sent ([enabled] false); a request without a card id can't be answered here ([canRespond]).
 */
@Composable
fun showPendingContent(
    info: PendingInfo,
    remainingSeconds: Long,
    totalSeconds: Long,
    enabled: Boolean,
    canRespond: Boolean,
    onAction: (Boolean) -> Unit,
) {
    val colors = AppTheme.colors
    // BottomCenter places the column at the screen's foot, which is why only its top corners are
    // rounded.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth().background(Color(colors.cardModal), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the remaining width, which pushes the verified
                // label to the row's end.
                Text(LocalizedStrings.get("threeds.pending.title"), Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(LocalizedStrings.get("threeds.pending.verified"), color = Color(colors.textTertiary), fontSize = 12.sp)
            }
            showThreeDsPending(info)
            showPendingDetails(info)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                showCountdown(remainingSeconds, totalSeconds)
                PendingCountdown(remainingSeconds)
            }
            if (canRespond) {
                PrimaryButton(LocalizedStrings.get("threeds.pending.approve"), { onAction(true) }, enabled, !enabled)
                SecondaryButton(LocalizedStrings.get("threeds.pending.reject"), { onAction(false) }, enabled = enabled)
            } else {
                // Shown in place of both buttons, so a request without a card id has no approve or
                // reject here.
                Text(LocalizedStrings.get("threeds.pending.unavailable"), color = Color(colors.danger), fontSize = 14.sp)
            }
        }
    }
}

/** The purchase's amount, with its USDT equivalent. */
@Composable
fun showThreeDsPending(info: PendingInfo) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Missing parts are dropped before joining. For example, amount "12.50" with a null
        // currency shows "12.50", and both null shows an empty line.
        Text(listOfNotNull(info.txnAmount, info.txnCurrency).joinToString(" "), color = Color(colors.textPrimary), fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
        // The USDT line is left out entirely when usdtAmount is null.
        info.usdtAmount?.let { Text(LocalizedStrings.get("threeds.pending.usdt", it), color = Color(colors.textSecondary), fontSize = 13.sp) }
    }
}

/** Merchant, card and time of the purchase. */
@Composable
fun showPendingDetails(info: PendingInfo) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Missing values show as empty text instead of being skipped. The time is formatted only
        // when present, and a null card mask still fills the card template with an empty string.
        detailRow("threeds.pending.merchant", info.merchantName.orEmpty())
        detailRow("threeds.pending.card", LocalizedStrings.get("threeds.pending.cardValue", info.cardNoMask.orEmpty()))
        detailRow("threeds.pending.time", info.channelStartTime?.let(AppTime::formatDateTime).orEmpty())
    }
}

/**
 * One label-value line: the label, looked up by key, takes all the spare width, so the value sits
 * at the row's end.
 */
@Composable
private fun detailRow(labelKey: String, value: String) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth()) {
        Text(LocalizedStrings.get(labelKey), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
        Text(value, color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}

/** The time left to answer, in words. */
@Composable
fun PendingCountdown(remainingSeconds: Long) {
    // remainingSeconds is passed as the template's argument, so the wording and the number's place
    // come from the localized string.
    Text(LocalizedStrings.get("threeds.pending.countdown", remainingSeconds), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
}

/** The time left as a ring: the used part of [totalSeconds] is drawn over the brand ring from the top. */
@Composable
fun showCountdown(remainingSeconds: Long, totalSeconds: Long) {
    val colors = AppTheme.colors
    // scale is the used fraction. With total 60 and remaining 15, it is 1 - 15/60 = 0.75, so a
    // 270° arc is drawn. A total of 0 or less gives 1, a fully drawn used arc.
    val scale = if (totalSeconds > 0) 1f - remainingSeconds.toFloat() / totalSeconds else 1f
    Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val strokeW = 4.dp.toPx()
            // Both arcs are inset by half the stroke width on each side, so the stroke stays
            // inside the 48 dp box.
            val arcSize = Size(size.minDimension - strokeW, size.minDimension - strokeW)
            val topLeft = Offset(strokeW / 2, strokeW / 2)
            drawArc(Color(colors.textBrandStrong), 0f, 360f, false, topLeft, arcSize, style = Stroke(strokeW))
            // Drawn from -90°, which is twelve o'clock, clockwise in the divider colour over the
            // full brand ring. The brand colour left visible is the time still remaining.
            drawArc(Color(colors.dividerSubtle), -90f, scale * 360f, false, topLeft, arcSize, style = Stroke(strokeW, cap = StrokeCap.Round))
        }
        // The number and the localized unit are joined with no space between them.
        Text("$remainingSeconds" + LocalizedStrings.get("threeds.pending.secondsUnit"), color = Color(colors.textPrimary), fontSize = 13.sp)
    }
}
