/*
 * Holds three unrelated three-argument callbacks selected by kind: a measure step that reports
 * either the measured size or V3.h.b, a release step on a W8.d_2, and a pointer step that feeds
 * changes into a channel read by a coroutine started once per handler.
 */
package app.screen

class LayoutBlock(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val aux: Any?,
) : C8.f_2 {
    override fun f(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as L3.N_2
            val measurable = p2 as L3.J_2
            val constraints = p3 as V3.a_2
            val maxSize = measurable.u(constraints.a)
            // The measured size is used when it.k() is false or when owner, applied to the current
            // value of aux.d, returns true; only otherwise does V3.h.b replace it.
            val size = if (!it.k() || (owner as C8.c_2).invoke((aux as W2.f0).d.getValue()) as Boolean) {
                E8.a_2.Y0(maxSize.h_2, maxSize.i)
            } else {
                V3.h.b
            }
            val sizeX = size shr 32
            val sizeY = size and 4294967295L
            it.I(sizeX.toInt(), sizeY.toInt(), A3.i_2(maxSize, 2))
        }
        1 -> {
            val mutex = owner as W8.d_2
            W8.d_2.g.set(mutex, null)
            mutex.f(null)
            Unit
        }
        else -> {
            val change = p1 as I3.i_2
            val previous = p2 as I3.i_2
            val offset = p3 as C3.c_2
            val handler = owner as d3.y_2
            handler.x.invoke(change)
            if (!handler.B) {
                // The first event creates z if it is missing, sets B and starts the O8.z_2.w
                // coroutine; later events skip this block and only send into z.
                if (handler.z == null) {
                    handler.z = com.bumptech.glide.d_2.f(Int.MAX_VALUE, 6, null)
                }
                handler.B = true
                O8.z_2.w(
                    handler.X(),
                    null,
                    d3.r_2(handler, null),
                    3
                )
            }
            J3.e.a(aux as J3.d_2, change)
            val canvasOffset = C3.c_2.e(
                previous.c,
                offset.a
            )
            val channel = handler.z
            channel?.j(d3.f_2(canvasOffset))
            Unit
        }
    }
}
