/*
 * Stand-in for the page framework's pager tasks (the framework is not served by any registry): kind 5
 * drains a root view's queue, kind 15 stamps the end of the first frame.
 */
package V2

import R1.EntryHolderRoot
import m4.PagerTiming

class PagerCallback(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val queue = (target as EntryHolderRoot).queue
                while (queue.isNotEmpty()) queue.removeAt(0)()
            }
            15 -> (target as PagerTiming).firstFrameEnd = System.currentTimeMillis()
        }
    }
}
