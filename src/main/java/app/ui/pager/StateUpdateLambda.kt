/*
 * Tracks where a page item's bottom edge sits and publishes that value to a shared PageState. Mode
 * 0 receives layout coordinates: it stores the item's root-relative top plus its height in
 * progress, and copies the value to the selected page when this token is current. Mode 1 receives
 * a boolean. On true it claims the current page for this token, pushes the stored value and
 * increments the page index; on false it releases the page, but only if this token held it.
 */
package app.ui.pager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class StateUpdateLambda(
    private val state: PageState?,
    private val token: Any?,
    private val progress: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val pageToken = token
        val offsetState = progress
        val pageState = state
        when (mode) {
            0 -> {
                val source = arg as LayoutCoordinates
                val left = source.localToRoot(Offset.Zero).y
                val packed = source.size
                val right = packed.height
                // For example, a top at 400 px with a height of 120 stores 520.
                offsetState.value = (left + right)
                val total = ((offsetState.value) as Number).toFloat()
                // Mode 0 requires a non-null state; a null state throws here.
                val st = pageState!!
                // This is an identity check, so only this exact token object matches, not an equal
                // one.
                if (st.getCurrentPage() === pageToken) {
                    st.getSelectedPage().value = total
                }
                return
            }
            else -> {
                val entering = arg as Boolean
                if (pageState != null) {
                    // The cast fails if progress does not yet hold a number.
                    val amount = ((offsetState.value) as Number).toFloat()
                    val handle = pageState.getSelectedPage()
                    if (entering) {
                        pageState.setCurrentPage(pageToken)
                        handle.value = amount
                        val idx = pageState.getPageIndex()
                        val prev = ((idx.value) as Number).toInt()
                        idx.value = (prev + 1)
                    } else if (pageState.getCurrentPage() === pageToken) {
                        pageState.setCurrentPage(null)
                        handle.value = null
                    }
                }
                return
            }
        }
    }
}
