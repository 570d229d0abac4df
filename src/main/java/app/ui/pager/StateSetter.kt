/*
 * One callback class stores its argument in a shared MutableState. value selects the cast: strings
 * for 0, 1 and 7, floats for 2, the root position for 3, the IntSize height for 4, a selection for
 * 6 and nullable strings otherwise. For 5 it forwards the value to a stored callback.
 */
package app.ui.pager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class StateSetter(
    resultList: MutableState<*>,
    private val value: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val resultList = resultList as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (value) {
            // An argument of another type throws ClassCastException.
            0, 1, 7 -> this.resultList.value = it as String
            2 -> this.resultList.value = it as Float
            3 -> this.resultList.value = (it as LayoutCoordinates).localToRoot(Offset.Zero)
            4 -> this.resultList.value = (it as IntSize).height
            // The state holds a callback; forward the value to it.
            5 -> (this.resultList.value as (Int) -> Unit).invoke(it as Int)
            6 -> this.resultList.value = it as SelectionValue
            // Code 8 and every unlisted code both store a nullable String.
            8 -> this.resultList.value = it as String?
            else -> this.resultList.value = it as String?
        }
    }
}
