/*
 * Composable lambda with a ColumnScope receiver that, on each invocation, bundles its stored sheet
 * values into a SheetBodyContent and passes that with state to d_2.j.
 */
package app.ui.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.settings2.SheetBodyContent
import com.bumptech.glide.d_2
import app.ui.text.AppColors

class ModalSheetContent2(
    private val state: SheetState,
    private val onDismiss: AppColors,
    private val title: String,
    private val subtitle: String,
    private val sheetStyle: SheetHandleStyle,
    private val onAction: () -> Unit,
    private val sheetState: ComposableLambda,
    private val requestId: Int
) : @Composable (ColumnScope.() -> Unit) {

    @Composable
    override fun invoke(scope: ColumnScope) {
        val content = SheetBodyContent(
            onDismiss = onDismiss,
            title = title,
            subtitle = subtitle,
            sheetStyle = sheetStyle,
            onAction = onAction,
            sheetState = sheetState,
            requestId = requestId
        )

        // state goes only to this call and not into SheetBodyContent, and the ColumnScope receiver
        // is never read.
        d_2.j(state, content)
    }
}
