/*
 * Lays out a main content child at the origin and places extra children over rectangles supplied
 * by placements, the way inline content is embedded in text. The first measurable is the content,
 * and measurable i+1 is paired with rectangle i.
 */
package app.textfield

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * 内联内容测量策略类
 *
 * 定义内联内容的测量和布局逻辑，处理文本中嵌入内容的大小和位置计算
 *
 * @property placements 提供占位符区域列表的函数
 */
class InlineContentMeasurePolicy(
    private val placements: () -> List<Rect?>?
) : MeasurePolicy {
        /**
         * 测量文本内容
         *
         * @return 构建的测量结果
         */
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // 第一个可测量元素是主要内容
            val contentMeasurable = measurables.first()
            // The content gets the incoming constraints unchanged and sets the size of the whole
            // layout; measurables must not be empty or first() throws.
            val contentPlaceable = contentMeasurable.measure(constraints)

            // 后续的可测量元素是占位符内容
            val placeholderMeasurables = measurables.drop(1)
            // placements may return null, and then nothing extra is placed. A null rect or a
            // missing child at an index is skipped, and children beyond the list's length are
            // never measured or placed.
            val placeableRectPairs = placements()?.mapIndexedNotNull { i, placeableRect ->
                if (placeableRect == null) return@mapIndexedNotNull null
                val measurable = placeholderMeasurables.getOrNull(i) ?: return@mapIndexedNotNull null
                // 测量占位符
                val placeable = measurable.measure(
                    Constraints(
                        maxWidth = floor(placeableRect.width).toInt(),
                        maxHeight = floor(placeableRect.height).toInt()
                    )
                )
                // Each child is capped at the rect size rounded down and placed at the rect's
                // rounded top-left, e.g. a rect at (10.4, 3.6) with width 20.9 gives maxWidth 20
                // and offset (10, 4).
                Pair(placeable, IntOffset(placeableRect.left.roundToInt(), placeableRect.top.roundToInt()))
            }

            // 返回布局结果，定义如何放置每个元素
            return layout(contentPlaceable.width, contentPlaceable.height) {
                // Placeholders are placed after the content so they draw above it; they may reach
                // past the reported size, which is the content's size alone.
                contentPlaceable.place(0, 0)
                placeableRectPairs?.forEach { (placeable, position) ->
                    placeable.place(position)
                }
            }
        }
    }
