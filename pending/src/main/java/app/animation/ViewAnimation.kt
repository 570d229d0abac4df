/*
 * Parses an animation spec string for a view and holds the per-property tracks, a weak view
 * reference, and a listener that is told when the animation ends. end cancels every track before
 * notifying the listener. removeFromQueue detaches this instance from the view's "animationQueue"
 * map and removes the tag once the map is empty.
 */
package app.animation

import android.util.ArrayMap
import android.view.View
import accessibility.HrAnimationCallback
import accessibility.OverScrollRegistry
import app.ui.pager.LayoutUtils
import app.httpclient.ProviderFactory
import jalderel.render.RenderContext
import java.lang.ref.WeakReference

class ViewAnimation(animation: String, view: View, context: RenderContext?) {
    val type: Int
    val repeatCount: Int
    val duration: Float
    val interval: Float
    val delay: Float
    var speed = 0f
    var reversed = false
    var priority = 0
    var tag = ""
    val properties = ArrayMap<String, ProviderFactory>()
    val tracks = ArrayMap<String, AnimationBase>()
    var name: String? = null
    var listener: HrAnimationCallback? = null
    /**
     * The reference is weak so a pending animation does not keep the view alive, and
     * removeFromQueue returns early once the view has been collected.
     */
    val viewRef = WeakReference(view)
    var running = false

    init {
        val ctxRef = WeakReference(context)
        // Tokens are type, repeatCount, duration, interval and delay in dp, then an optional
        // speed, reversed flag and tag. "1 0 0.3 0 10 1.5 1 fade" gives type 1 (repeating), a
        // delay of dpToPx(10), speed 1.5, reversed true and tag "fade". Fewer than five tokens
        // throws.
        val vals = animation.split(" ")
        type = vals[0].toInt()
        repeatCount = vals[1].toInt()
        duration = vals[2].toFloat()
        interval = vals[3].toFloat()
        delay = LayoutUtils.dpToPx(ctxRef.get(), vals[4].toFloat())
        if (vals.size > 5) {
            speed = vals[5].toFloat()
        }
        if (vals.size > 6) {
            reversed = vals[6].toInt() == 1
        }
        if (vals.size > 7) {
            tag = vals[7]
        }
        // Only type 1 makes the property providers repeat.
        val repeat = type == 1
        properties.put("opacity", ProviderFactory(2, repeat))
        properties.put("transform", ProviderFactory(3, repeat))
        properties.put("backgroundColor", ProviderFactory(4, repeat))
        properties.put("frame", ProviderFactory(5, repeat))
    }

    fun end() {
        for (t in tracks.values) {
            t.cancel()
        }
        listener?.onAnimationFinished(this, true, name ?: "", tag)
    }

    fun removeFromQueue() {
        val view = viewRef.get() ?: return
        val q = OverScrollRegistry.getTag(view, "animationQueue") as ArrayMap<Int, ViewAnimation>?
        if (q == null) {
            return
        }
        // Queue entries are keyed by this instance's hashCode.
        q.remove(hashCode())
        if (q.isEmpty()) {
            OverScrollRegistry.removeTag(view, "animationQueue")
        }
    }
}
