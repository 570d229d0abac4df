/*
 * Renders one 44dp row of a lazy wheel list, mapping the list index to a data index shifted by two
 * so that rows without data show empty text. The row whose data index equals the shared selected
 * index is drawn at 17sp, semibold, in the brand colour, and every other row at 14sp, normal
 * weight, in the tertiary colour.
 */
package app.ui.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text as TextLabel
import app.ui.text.AppColors

/**
 * Row content of the wheel list. List indices are shifted by two; rows outside the data show empty text.
 */
class CarouselItemContent(
    private val itemCount: Int,
    private val itemText: (Int) -> String,
    private val selectedIndexState: MutableState<Int>,
    private val theme: AppColors
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // For example, list index 2 shows data item 0, while list indices 0 and 1 map to -2 and -1
        // and stay blank.
        val realIndex = index - 2
        val text = if (realIndex in 0 until itemCount) itemText(realIndex) else ""
        // Reading the state value here makes the row recompose whenever the selected index
        // changes.
        val isSel = realIndex == selectedIndexState.value
        
        val m: Modifier = Modifier.fillMaxWidth(1f).height(44.dp)
        // The accessibility description is the row text, so blank rows describe themselves with an
        // empty string.
        val modifier = m.semantics(mergeDescendants = false) { contentDescription = text }
        
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            val color = if (isSel) {
                theme.textBrandStrong
            } else {
                theme.textTertiary
            }
            
            val fontSize = if (isSel) 17 else 14
            val fontWeight = if (isSel) FontWeight.SemiBold else FontWeight.Normal
            
            TextLabel(
                text = text,
                color = Color(color),
                fontSize = fontSize.sp,
                fontWeight = fontWeight
            )
        }
    }
}
