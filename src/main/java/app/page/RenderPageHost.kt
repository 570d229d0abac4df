package app.page

import android.view.ViewGroup
import android.widget.FrameLayout
import app.render.RenderBridge
import app.render.RenderView
import com.bribenex.hk.JalderelRenderActivity
import java.lang.ref.WeakReference

/**
 * A page that a [JalderelRenderActivity] opens: its render view inside [view] (which starts
 * transparent and fades in), its [bridge], the name and data it was opened with, and the render
 * activities that were live when it opened (a root replacement finishes them once it shows).
 */
class RenderPageHost(activity: JalderelRenderActivity, val pageName: String?, val pageData: String?) {
    val renderView = RenderView(activity)
    val bridge = RenderBridge(renderView)
    val renderer: RenderBridge get() = bridge
    val view = FrameLayout(activity).apply {
        alpha = 0f
        addView(renderView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    val activities: List<WeakReference<JalderelRenderActivity>> = ArrayList(JalderelRenderActivity.activityRefs)
}
