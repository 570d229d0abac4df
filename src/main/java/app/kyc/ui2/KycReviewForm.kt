package app.kyc.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import app.components.ActionButton
import app.kyc.KycReviewModel
import app.locale.LocalizedStrings
import components.Body
import components.KycReviewItem as KycImageItem
import components.Row2
import components.Title

/** The page's title over the review, when [showHeader]. */
@Composable
internal fun KycHeaderRow(showHeader: Boolean) {
    if (showHeader) Title(LocalizedStrings.get("kyc.title"))
}

/**
 * What was submitted: [pageState]'s profile, then its ID images [options] (front, back), "…" while
 * [loading]; an image that failed to load is tapped to fetch it anew ([onDone]). The images are
 * composed anew when [preselectedIndex], the count of such fetches, changes.
 */
@Composable
internal fun KycReviewForm(pageState: KycReviewModel, options: List<String?>, loading: Boolean, preselectedIndex: Int, onDone: () -> Unit) {
    Title(LocalizedStrings.get("kyc.review.title"))
    Row2("kyc.confirm.name", pageState.fullName)
    Row2("kyc.confirm.idType", LocalizedStrings.get("kyc.idType.${pageState.idType}"))
    Row2("kyc.confirm.idNumber", pageState.maskedIdNumber)
    Body(LocalizedStrings.get("kyc.review.media"))
    if (loading) {
        Body("…")
    } else {
        key(preselectedIndex) { options.indices.forEach { KycImageItem(pageState, it, onDone) } }
    }
    if (pageState.faceCompleted) Row2("kyc.review.face", LocalizedStrings.get("kyc.review.faceCompleted"))
}

@Composable
internal fun RenderButton(text: String, onClick: () -> Unit, fillMaxWidth: Boolean) =
    ActionButton(text, onClick, modifier = if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
