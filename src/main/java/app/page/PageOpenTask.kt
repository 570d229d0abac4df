package app.page

import com.bribenex.hk.JalderelRenderActivity
import org.json.JSONObject

/**
 * Work run on a render activity's UI thread; [kind] 5 opens page [pageName] with [pageData] in
 * [activity], replacing the page it shows.
 */
class PageOpenTask(
    private val kind: Int,
    private val activity: JalderelRenderActivity,
    private val pageData: JSONObject,
    private val pageName: String,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> activity.openPage(pageName, pageData)
        }
    }
}
