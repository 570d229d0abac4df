/*
 * Adapts one MutableStateHolder to many single-argument callbacks, with the integer itemsJson
 * choosing how the incoming value is converted before it is stored. Most slots write the argument,
 * or a value derived from it, into the holder and return Unit. Slot 10 instead returns a
 * PixelOffset built from the holder without changing it. Slots 8 and 17 treat the holder's current
 * value as a function and call it. Any slot outside 0 to 28 stores the root-relative bounds of a
 * NodeCoordinates argument.
 */
package app.ui.screen

import common.UiFunctions
import geometry.OffsetValue
import geometry.SizeValue
import image.LoadedImage
import layout.LayoutUtils
import layout.NodeCoordinates
import metrics.PixelOffset
import metrics.PixelSize
import runtime.MutableStateHolder
import screens.PageChange
import screens.PagerUiState
import settings.SettingsCatalog
import token.TokenSelection
import com.bumptech.glide.UiUtils

/**
 * itemsJson is used only as the branch selector in invoke.
 */
class StateSetter(
    val context: MutableStateHolder,
    val itemsJson: Int
) : (Any?) -> Any? {

    override fun invoke(q: Any?): Any? {
        val d2FontExt = q

        // Several slots do the same conversion: 0 and 13; 1 and 2; 4, 5 and 6; 7, 14, 16 and 23;
        // and the Int and Boolean stores repeated from 11 onward.
        when (itemsJson) {
            0 -> {
                val l = d2FontExt as Int
                // The holder must already contain a PagerUiState, and the new state comes from
                // reducing it with a PageChange for the received page index.
                context.value = UiFunctions.reduce(context.value as PagerUiState, PageChange(l))
                return Unit
            }

            1 -> {
                val image = d2FontExt as LoadedImage
                // Width and height of the loaded image are packed into one value with
                // UiUtils.packSize and stored as a SizeValue.
                context.value = SizeValue(UiUtils.packSize(image.width, image.height))
                return Unit
            }

            2 -> {
                val image = d2FontExt as LoadedImage
                context.value = SizeValue(UiUtils.packSize(image.width, image.height))
                return Unit
            }

            3 -> {
                val coordinates = d2FontExt as NodeCoordinates
                // The node's local zero offset is converted to root coordinates, which gives where
                // the node sits within the root.
                val position = coordinates.toRootPosition(OffsetValue.zero)
                context.value = OffsetValue(position)
                return Unit
            }

            4 -> {
                context.value = false
                return Unit
            }

            5 -> {
                context.value = false
                return Unit
            }

            6 -> {
                context.value = false
                return Unit
            }

            7 -> {
                context.value = (q as String)
                return Unit
            }

            8 -> {
                val start = d2FontExt as Float
                (context.value as (Any?) -> Any?)
                    .invoke(start)
                return Unit
            }

            9 -> {
                // Width is packed into the high 32 bits
                context.value = ((d2FontExt as PixelSize).packed shr 32).toInt().toFloat()
                return Unit
            }

            10 -> {
                // Any Number works. The value is truncated to Int for x and paired with y 0, so
                // 12.7 gives an offset of (12, 0).
                val scale = (context.value as Number).toFloat()
                return PixelOffset(UiUtils.packOffset(scale.toInt(), 0))
            }

            11 -> {
                context.value = (d2FontExt as Boolean)
                return Unit
            }

            12 -> {
                context.value = (d2FontExt as TokenSelection)
                return Unit
            }

            13 -> {
                val l = d2FontExt as Int
                context.value = UiFunctions.reduce(context.value as PagerUiState, PageChange(l))
                return Unit
            }

            14 -> {
                context.value = (q as String)
                return Unit
            }

            15 -> {
                context.value = (d2FontExt as Int)
                return Unit
            }

            16 -> {
                context.value = (q as String)
                return Unit
            }

            17 -> {
                (context.value as (Any?) -> Any?)(q as OffsetValue)
                return Unit
            }

            18 -> {
                context.value = (q as Int)
                return Unit
            }

            19 -> {
                val bool = d2FontExt as Boolean
                SettingsCatalog.entries
                context.value = bool
                return Unit
            }

            20 -> {
                val bool = d2FontExt as Boolean
                SettingsCatalog.entries
                context.value = bool
                return Unit
            }

            21 -> {
                val event = d2FontExt as Int
                SettingsCatalog.entries
                context.value = (event)
                return Unit
            }

            22 -> {
                val pos = d2FontExt as Int
                SettingsCatalog.entries
                context.value = (pos)
                return Unit
            }

            23 -> {
                val event = q as String
                SettingsCatalog.entries
                context.value = event
                return Unit
            }

            24 -> {
                val text = d2FontExt as Boolean
                SettingsCatalog.entries
                context.value = (text)
                return Unit
            }

            25 -> {
                context.value = (d2FontExt as Boolean)
                return Unit
            }

            26 -> {
                context.value = (d2FontExt as Boolean)
                return Unit
            }

            27 -> {
                context.value = (d2FontExt as Int)
                return Unit
            }

            28 -> {
                context.value = (q as Int)
                return Unit
            }

            else -> {
                val coordinates = q as NodeCoordinates
                // Bounds are measured against the root of the same coordinates, and the true flag
                // is passed through unchanged to boundsOf.
                context.value = LayoutUtils.rootOf(coordinates).boundsOf(coordinates, true)
                return Unit
            }
        }
    }
}
