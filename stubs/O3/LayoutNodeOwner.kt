/*
 * Stand-in for the page framework's layout owner (the framework is not served by any registry): it
 * runs posted layout work on the Android main thread.
 */
package O3

import android.os.Handler
import android.os.Looper

class LayoutNodeOwner {
    var layoutRequests = 0
        private set

    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }

    internal fun requestLayout() {
        layoutRequests++
    }
}

/** Kind 0 asks the owner for a new layout pass. */
class OwnerTask(val owner: LayoutNodeOwner, val kind: Int) : Runnable {
    override fun run() {
        owner.requestLayout()
    }
}
