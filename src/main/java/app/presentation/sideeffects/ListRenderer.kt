/*
 * One Function1 serves three uses chosen by kind. Kind 0 returns a list key for the TxnRecord at
 * an index, and kind 1 returns the message of the MessageItem at an index. Any other kind treats
 * items as rows of booleans and draws them as a grid of squares.
 */
package app.presentation.sideeffects

import app.model.TxnRecord
import app.ui.components.MessageItem
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ListRenderer(
    val kind: Int,
    val items: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val entry = items[input as Int] as TxnRecord
            "${entry.kind.name}:${entry.value}"
        }
        1 -> (items[input as Int] as MessageItem).message
        else -> {
            val drawScope = input as DrawScope
            if (items.isNotEmpty()) {
                // Each set cell of the grid becomes a black square, with a two-cell margin around the grid
                val cellSize = drawScope.size.width / (items.size + 4)
                val color = Color(4278190080L)
                items.forEachIndexed { row, line ->
                    (line as List<Boolean>).forEachIndexed { col, filled ->
                        if (filled) {
                            val left = (col + 2) * cellSize
                            val top = (row + 2) * cellSize
                            drawScope.drawRect(color, Offset(left, top), Size(cellSize, cellSize))
                        }
                    }
                }
            }
            Unit
        }
    }
}
