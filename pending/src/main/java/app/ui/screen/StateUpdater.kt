/*
 * Updates two MutableStateHolders from one event, with the integer itemsJson choosing the kind of
 * event. Page events reduce a PagerUiState with PageReset. Size events store a measured size and
 * then a copy scaled with ScaleModes.fitScale. Coordinate events split a packed maximum size into
 * two Int halves. In the size branches, the scaled value is computed from context after context is
 * written, so the order of the two writes matters.
 */
package app.ui.screen

import common.UiFunctions
import events.SizeEvent
import geometry.SizeValue
import layout.NodeCoordinates
import runtime.MutableStateHolder
import scale.ScaleModes
import screens.PageInfo
import screens.PageReset
import screens.PagerUiState

class StateUpdater(
    val context: MutableStateHolder,
    val declaration: MutableStateHolder,
    val itemsJson: Int
) : (Any?) -> Unit {

    override fun invoke(d2FontExt: Any?) {
        when (itemsJson) {
            0 -> {
                val info = d2FontExt as PageInfo
                context.value = info.payload
                // declaration must already hold a PagerUiState; it is reset only after context
                // receives the page payload.
                declaration.value = UiFunctions.reduce(declaration.value as PagerUiState, PageReset)
                return Unit
            }

            1 -> {
                val postDraw = d2FontExt as SizeEvent
                val i = postDraw.source.size()
                context.value = (SizeValue(i))
                // context is read back after the write, so declaration always reflects this
                // event's size rather than the previous one.
                declaration.value = (SizeValue.scaleBy(
                    ((context.value as SizeValue).packed),
                    ScaleModes.fitScale
                ))
                return Unit
            }

            2 -> {
                val intOffset = d2FontExt as SizeEvent
                val a = intOffset.source.size()
                context.value = (SizeValue(a))
                declaration.value = (SizeValue.scaleBy(
                    ((context.value as SizeValue).packed),
                    ScaleModes.fitScale
                ))
                return Unit
            }

            3 -> {
                val sizeEvent = d2FontExt as SizeEvent
                val b = sizeEvent.source.size()
                context.value = (SizeValue(b))
                declaration.value = (SizeValue.scaleBy(
                    ((context.value as SizeValue).packed),
                    ScaleModes.fitScale
                ))
                return Unit
            }

            4 -> {
                val info = d2FontExt as PageInfo
                // Here context, not declaration, holds the PagerUiState, the reverse of branch 0.
                // The reset runs before the rate check, so it happens even when the rate is
                // ignored.
                context.value = UiFunctions.reduce(context.value as PagerUiState, PageReset)
                val readFrameRate = info.rate
                // Values below 120 are ignored, larger ones are capped at 640
                if (readFrameRate >= 120) {
                    // Example: 90 leaves declaration unchanged, 144 stores 144 and 1000 stores
                    // 640.
                    declaration.value = (if (readFrameRate > 640) 640 else readFrameRate)
                }
                return Unit
            }

            5 -> {
                val coordinates = d2FontExt as NodeCoordinates
                val maxSize = coordinates.maxSize()
                // The high 32 bits go to context and the low 32 bits to declaration; for example,
                // 0x0000019000000064 gives 400 and 100.
                context.value = (maxSize shr 32).toInt()
                declaration.value = (coordinates.maxSize() and 0xffffffffL).toInt()
                return Unit
            }

            6 -> {
                val coordinates = d2FontExt as NodeCoordinates
                val maxSize1 = coordinates.maxSize()
                context.value = (maxSize1 shr 32).toInt()
                declaration.value = (coordinates.maxSize() and 0xffffffffL).toInt()
                return Unit
            }

            7 -> {
                val coordinates = d2FontExt as NodeCoordinates
                val pair = coordinates.maxSize()
                context.value = (pair shr 32).toInt()
                declaration.value = (coordinates.maxSize() and 0xffffffffL).toInt()
                return Unit
            }

            else -> {
                // Any other index stores the string and sets declaration to false; a null argument
                // fails the non-null String cast.
                context.value = (d2FontExt as String)
                declaration.value = false
                return Unit
            }
        }
    }
}
