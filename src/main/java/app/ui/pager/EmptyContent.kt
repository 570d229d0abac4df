/*
 * Row-scoped composable that emits no UI and adds nothing to the layout.
 */
package app.ui.pager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Intentionally draws nothing.
    }
}
