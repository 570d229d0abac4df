/*
 * Shimmer inputs built by LoadingIndicator: animated progress, sweep width, band width, tilt and
 * colours.
 */
package app.ui.pager

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class ProgressState(
    val progress: State<Float>,
    val segmentCount: Float,
    val fontFamily: Float,
    val gamelogData: Float,
    val sheetBorderColor: ArrayList<Color>,
)
