/*
 * Fills a lazy list with two items in fixed order, the header row and then the review item.
 * itemCount is passed to the review item as its selectedIndex.
 */
package app.kyc.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.kyc.KycReviewModel as KycReview

internal class KycLazyListContent(
    private val showHeader: Boolean,
    private val title: KycReview,
    private val items: List<String?>,
    private val itemCount: Int,
    private val onDone: () -> Unit,
    private val onClose: () -> Unit,
) {
    operator fun invoke(lc: LazyListScope) {
        lc.item {
            KycHeaderRow(showHeader)
        }
        lc.item {
            KycReviewItem(title, items, itemCount, onDone, onClose)
        }
    }
}
