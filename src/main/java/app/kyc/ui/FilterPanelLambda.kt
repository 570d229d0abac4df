/*
 * Renders one of two layouts inside a column scope, chosen by which constructor was used. The
 * first is a padded, spaced row of three filter chips that share the stored selected index and tap
 * callback. The second is a full-width column that runs captured composable content and then adds
 * a spacer whose height in dp is the stored number.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FilterPanelLambda : @Composable (ColumnScope) -> Unit {
    @JvmField val tag: Int
    /**
     * For tag 1 this Int is not an index: it is the spacer height in dp, so 12 gives a 12.dp
     * spacer below the content.
     */
    @JvmField val selectedIndex: Int
    @JvmField val content: Any?

    constructor(selectedIndex: Int, content: ((Int) -> Unit)?) {
        this.tag = 0
        this.selectedIndex = selectedIndex
        this.content = content
    }

    constructor(content: (@Composable ColumnScope.() -> Unit)?, selectedIndex: Int) {
        this.tag = 1
        this.content = content
        this.selectedIndex = selectedIndex
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope) {
        when (this.tag) {
            0 -> {
                Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                    // The three labels are fixed, and each chip receives its position 0, 1 or 2
                    // together with the shared selected index and callback.
                    listOf("All", "Earn", "Card").forEachIndexed { index, label ->
                        ChipItem(label, this@FilterPanelLambda.selectedIndex, index, this@FilterPanelLambda.content as (Int) -> Unit)
                    }
                }
            }
            else -> {
                Column(Modifier.fillMaxWidth()) {
                    (this@FilterPanelLambda.content as @Composable ColumnScope.() -> Unit)()
                    Spacer(Modifier.fillMaxWidth().height(this@FilterPanelLambda.selectedIndex.dp))
                }
            }
        }
    }
}
