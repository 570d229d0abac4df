/*
 * Composable body that forwards requestedDate, together with a lambda, to d_2.j. The lambda passes
 * all the other fields unchanged to a DialogOverlay.
 */
package app.ui.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.d_2

class ModalSheetContent(
    private val requestedDate: SheetStyle,
    private val selectedDate: String,
    private val selectedTime: String,
    private val hasText: String,
    private val storedCategories: List<*>,
    private val updatedCategories: String,
    private val correlationID: Int,
    private val secondaryIndex: Int,
    private val oldCategories: (String) -> Unit,
    private val categories: () -> Unit,
    private val requestedCategories: MutableState<*>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        d_2.j(requestedDate) {
            // A new DialogOverlay is built on each run of the lambda and invoked at once through
            // the trailing (). Argument order must match its constructor.
            DialogOverlay(
                selectedDate,
                selectedTime,
                hasText,
                storedCategories,
                updatedCategories,
                correlationID,
                secondaryIndex,
                oldCategories,
                categories,
                requestedCategories,
            )()
        }
    }
}
