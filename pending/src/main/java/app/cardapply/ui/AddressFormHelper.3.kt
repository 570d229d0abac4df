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
