/*
 * Draws one circular arc of a PathBuilder onto a NativeCanvas when the action is invoked as a
 * function. Points are shifted by the owner's offsetX/offsetY and then divided by its scale. An
 * optional moveTo to the start offset is emitted first.
 */
package app.draw

import app.geometry.Offset
import app.views.NativeCanvas
import kotlin.math.absoluteValue
import kotlin.math.sign

class ArcDrawAction(val hasStart: Boolean, val owner: PathBuilder, val startOffset: Offset, val center: Offset, val radius: Float, val startAngle: Float, val sweep: Float) : (NativeCanvas) -> Unit {

    override fun invoke(p1: NativeCanvas) {
        val x0: Float
        val y0: Float
        owner.run {
            if (hasStart) {
                p1.moveTo((offsetX + startOffset.x) / scale, (offsetY + startOffset.y) / scale)
            }

            x0 = (offsetX + center.x) / scale
            y0 = (offsetY + center.y) / scale
        }
        // The radius is scaled like the points, but it gets no offset.
        val r = radius / owner.scale
        // 0.017453292f converts degrees to radians; full turns are split into two arcs
        if (sweep.absoluteValue < 360f)
            // The last argument marks the arc as counter-clockwise exactly when the sweep is
            // negative.
            p1.arc(x0, y0, r, 0.017453292f * startAngle, 0.017453292f * (startAngle + sweep), (sweep < 0f))
        else {
            val sign = sweep.sign
            // Each half is half of (|sweep| mod 360 + 360). For sweep 360, swp is 180, giving arcs
            // start→start+180→start+360. For sweep -450, swp is -225, giving
            // start→start-225→start-450.
            val swp = sign * 0.5f * ((sweep.absoluteValue % 360f + 360f))
            val sax = startAngle + swp
            p1.arc(x0, y0, r, 0.017453292f * startAngle, 0.017453292f * sax, (sweep < 0f))
            p1.arc(x0, y0, r, 0.017453292f * sax, 0.017453292f * (startAngle + 2 * swp), (sweep < 0f))
        }
    }

}
