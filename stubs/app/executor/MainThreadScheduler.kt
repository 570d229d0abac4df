/*
 * Stand-in for the page framework's main-thread scheduler (the framework is not served by any
 * registry): posts a pager's task to the Android main thread after a delay.
 */
package app.executor

import android.os.Handler
import android.os.Looper

object MainThreadScheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun schedule(pagerId: String, delayMs: Int, task: () -> Unit) {
        handler.postDelayed({ task() }, delayMs.toLong())
    }
}
