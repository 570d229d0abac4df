package app.kyc.ui

import androidx.compose.foundation.lazy.LazyListScope

/** LazyRow content that adds one chip item per label. */
class ChipRowContent(private val items: List<String>, private val colorSeed: Int, private val itemContent: (Int) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are added by position without keys, and an empty list adds nothing.
        items.forEachIndexed { index, label ->
            scope.item { ChipItem(label, colorSeed, index, itemContent) }
        }
    }
}
