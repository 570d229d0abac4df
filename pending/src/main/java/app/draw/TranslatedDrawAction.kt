/*
 * Emits a moveTo (kind 0) or a lineTo (any other kind) to a point shifted by the owner's offsets
 * and divided by its scale.
 */
package app.draw

import app.views.NativeCanvas

class TranslatedDrawAction(val owner: PathBuilder, val x: Float, val y: Float, val kind: Int) : (NativeCanvas) -> Unit {

    override fun invoke(p1: NativeCanvas) {
        when (kind) {
            0 -> {
                owner.run {
                    // With offsetX 10, x 30 and scale 2, the canvas receives x 20.
                    p1.moveTo(((offsetX + x) / scale), ((offsetY + y) / scale))
                }
            }
            else -> {
                owner.run {
                    p1.lineTo((offsetX + x) / scale, (offsetY + y) / scale)
                }
            }

        }

    }

}
