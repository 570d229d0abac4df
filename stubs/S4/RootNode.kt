/*
 * Stand-in for the page framework's root layout node and its callback adapter (the framework is not
 * served by any registry).
 */
package S4

import app.flexbox.Frame

class RootNode {
    var frame: Frame? = null
        private set

    fun layoutFrame(frame: Frame) {
        this.frame = frame
    }
}

/** Kind 26 runs [task] on each callback. */
class CallbackAdapter(val kind: Int, val task: Runnable) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        task.run()
    }
}
