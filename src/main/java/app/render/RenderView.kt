package app.render

import android.content.Context
import android.widget.FrameLayout
import com.tencent.kuikly.core.IKuiklyCoreEntry
import org.json.JSONObject

/**
 * Shows one page: creates it by name through the app's core entry, passes the host's events to it
 * and destroys it. The core entry is the generated class that registers the app's pages, loaded by
 * name as the framework loads it.
 */
class RenderView(context: Context) : FrameLayout(context) {
    val pagerId: String = (nextPagerId++).toString()
    private val core: IKuiklyCoreEntry = Class.forName(CORE_ENTRY).getDeclaredConstructor().newInstance() as IKuiklyCoreEntry
    var isDestroyed = false
        private set

    /** Creates page [pageName] with [pageData] as its parameters, sized to the screen. */
    fun init(pageName: String, pageData: JSONObject?) {
        val metrics = resources.displayMetrics
        val params = JSONObject()
            .put("rootViewWidth", (metrics.widthPixels / metrics.density).toDouble())
            .put("rootViewHeight", (metrics.heightPixels / metrics.density).toDouble())
            .put("deviceWidth", (metrics.widthPixels / metrics.density).toDouble())
            .put("deviceHeight", (metrics.heightPixels / metrics.density).toDouble())
            .put("density", metrics.density.toDouble())
            .put("platform", "android")
            .put("osVersion", android.os.Build.VERSION.RELEASE ?: "")
            .put("param", pageData ?: JSONObject())
        core.callKotlinMethod(CREATE_PAGER, pagerId, pageName, params.toString(), null, null, null)
    }

    /** Sends the page event [event] with [data]. */
    fun sendEvent(event: String, data: Map<String, Any?>) {
        if (!isDestroyed) core.callKotlinMethod(PAGER_EVENT, pagerId, event, JSONObject(data).toString(), null, null, null)
    }

    /** Asks the page to lay itself out again. */
    fun refresh() {
        if (!isDestroyed) core.callKotlinMethod(RELAYOUT, pagerId, null, null, null, null, null)
    }

    fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        core.callKotlinMethod(DESTROY_PAGER, pagerId, null, null, null, null, null)
    }

    private companion object {
        const val CORE_ENTRY = "com.tencent.kuikly.core.android.JalderelCoreEntry"
        const val CREATE_PAGER = 1
        const val PAGER_EVENT = 2
        const val DESTROY_PAGER = 3
        const val RELAYOUT = 6
        var nextPagerId = 0
    }
}
