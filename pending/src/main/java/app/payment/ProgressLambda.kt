/*
 * Acts as one function object whose behaviour is picked by kind: 0 draws a circular progress ring
 * on a DrawScope, 1 is a per-frame callback that drives a TimerState, and any other kind adds a
 * Float delta to a MutableStateHolder, clamped to the range 0 to scale. target must have the type
 * that its branch casts to, or the cast throws.
 */
package app.payment

import app.animation.TimerState
import app.deposit.MutableStateHolder
import app.graphics.ColorUtils
import app.snapshot.readable
import app.styleable.Size
import app.ui.ComposeUtils
import app.ui.text.AppColors
import draw.DrawScope
import draw.Stroke
import draw.StrokeCap
import kotlin.math.roundToLong

class ProgressLambda(
    private val target: Any,
    private val scale: Float,
    private val kind: Int,
) : (Any) -> Any {

    /**
     * Fixes kind to 2, so invoke takes the clamp branch with scale as the upper bound.
     */
    constructor(scale: Float, target: MutableStateHolder) : this(target, scale, 2)

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // Full ring first, then the progress arc starting at the top.
                val scope = p1 as DrawScope
                val strokeW = scope.toPx(4f)
                // The side is the smaller dimension minus one stroke width, and the origin moves
                // in by half a stroke, so the centred stroke stays inside the bounds: a 100 by 80
                // box with an 8 px stroke gives a 72 px square at (4, 4).
                val arcSize = ComposeUtils.packFloats(
                    Size.minDimension(scope.size) - strokeW,
                    Size.minDimension(scope.size) - strokeW
                )
                val topLeft = ComposeUtils.packFloats(strokeW / 2, strokeW / 2)
                val colors = target as AppColors
                scope.drawArc(
                    color = ColorUtils.toColor(colors.textBrandStrong),
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(width = strokeW)
                )
                // Starting at -90 degrees puts the start at twelve o'clock, and scale 0.25 sweeps
                // 90 degrees.
                scope.drawArc(
                    color = ColorUtils.toColor(colors.dividerSubtle),
                    startAngle = -90f,
                    sweepAngle = scale * 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(width = strokeW, cap = StrokeCap.Round)
                )
                return Unit
            }
            1 -> {
                // Frame callback: records the start time once, then advances by the scaled elapsed time.
                val frameTimeNanos = p1 as Long
                val state = target as TimerState
                if (!state.isRunning) {
                    val clock = state.clock
                    // Long.MIN_VALUE marks a clock that has not started, so only the first frame
                    // records the start and sets started.
                    if (readable(clock.record, clock).value == Long.MIN_VALUE) {
                        clock.start(frameTimeNanos)
                        state.state.started.value = true
                    }
                    var now = frameTimeNanos - readable(clock.record, clock).value
                    // Elapsed nanoseconds are divided by scale, so scale 2 turns 1,000,000 into
                    // 500,000. Scale 0 skips the division and is passed to tick as a flag.
                    if (scale != 0f) {
                        now = (now.toDouble() / scale).roundToLong()
                    }
                    if (state.parent == null) {
                        state.elapsed.start(now)
                    }
                    state.tick(now, scale == 0f)
                }
                return Unit
            }
            else -> {
                val delta = p1 as Float
                val holder = target as MutableStateHolder
                // With value 0.9, delta 0.3 and scale 1 the sum is 1.2, which is stored as 1. A
                // negative scale makes coerceIn throw.
                holder.value = (holder.value.toFloat() + delta).coerceIn(0f, scale)
                return Unit
            }
        }
    }
}
