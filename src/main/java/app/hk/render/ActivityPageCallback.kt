/*
 * Serves as a one-argument callback whose arity chooses the job: 0 queues a TaskRunnable2 on the
 * activity's UI thread with 11 and the page name, and any other value tests a weak reference.
 */
package app.hk.render

import com.bribenex.hk.JalderelRenderActivity
import app.dispatch.TaskRunnable2
import java.lang.ref.WeakReference

class ActivityPageCallback(private val activity: JalderelRenderActivity, private val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val pageName = p1 as String
                activity.runOnUiThread(TaskRunnable2(activity, 11, pageName))
                return Unit
            }
            else -> {
                val ref = p1 as WeakReference<*>
                // Matches references to this activity or ones already cleared
                return ref.get() === activity || ref.get() == null
            }
        }
    }
}
