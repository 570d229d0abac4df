/*
 * Supplies lazy-list item content as reusable function objects. Each instance fixes an index when
 * it is built and, when invoked as a composable, sends that index to one section composable. The
 * companion holds one shared instance per section, so callers can pass those instead of building
 * new ones.
 */
package app.kyc.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Lazy list item content; caseIndex selects which section is shown.
class ListItemPreviews(@JvmField val caseIndex: Int) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Any index outside 0–3, including a negative one, falls to the else branch and shows
        // TagSection; TAGS relies on this with index 4.
        when (caseIndex) {
            0 -> {
                ShowcaseItem()
            }
            1 -> {
                ResultSection()
            }
            2 -> {
                KeyValueRowSection()
            }
            3 -> {
                OverlaysSection()
            }
            else -> {
                TagSection()
            }
        }
    }

    companion object {
        @JvmField
        val SHOWCASE = ListItemPreviews(0)

        @JvmField
        val RESULT = ListItemPreviews(1)

        @JvmField
        val KEY_VALUE_ROWS = ListItemPreviews(2)

        @JvmField
        val OVERLAYS = ListItemPreviews(3)

        @JvmField
        val TAGS = ListItemPreviews(4)
    }
}
