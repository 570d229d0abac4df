/*
 * Lays out the review form above a full-width done button, in a padded column with 16 dp gaps
 * between children.
 */
package app.kyc.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.kyc.KycReviewModel as KycReview
import app.locale.LocalizedStrings

@Composable
internal fun KycReviewItem(
    pageState: KycReview,
    options: List<String?>,
    selectedIndex: Int,
    onDone: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // selectedIndex reaches the form as preselectedIndex, and the form's onDone is the only
        // place onDone is used.
        KycReviewForm(
            pageState,
            options,
            false,
            preselectedIndex = selectedIndex,
            onDone = onDone,
        )
        // The button calls onClose, not onDone.
        RenderButton(
            text = LocalizedStrings.get("kyc.review.done"),
            onClick = onClose,
            fillMaxWidth = true,
        )
        // Space below the button is the 16 dp gap, plus this 24 dp spacer, plus 16 dp of padding,
        // 56 dp in all.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
