package app.page

import android.view.ViewGroup
import android.widget.FrameLayout
import app.render.RenderBridge
import app.render.RenderView
import com.bribenex.hk.JalderelRenderActivity
import java.lang.ref.WeakReference

/**
 * A page that a [JalderelRenderActivity] opens: its render view inside [view] (which starts
 * transparent and fades in), its [bridge], and the name and data it was opened with. When it
 * replaces the page an activity shows (a new root), [activities] are the render activities that
 * were live when it opened, which it finishes once it shows; an activity's first page finishes none.
 */
class RenderPageHost(activity: JalderelRenderActivity, val pageName: String?, val pageData: String?, replacesRoot: Boolean) {
    val renderView = RenderView(activity)
    val bridge = RenderBridge(renderView)
    val renderer: RenderBridge get() = bridge
    val view = FrameLayout(activity).apply {
        alpha = 0f
        addView(renderView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    val activities: List<WeakReference<JalderelRenderActivity>> =
        if (replacesRoot) ArrayList(JalderelRenderActivity.activityRefs) else emptyList()
}
