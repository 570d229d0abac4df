/*
 * Stand-in for the page framework's per-pager bridge to the host (the framework is not served by any
 * registry).
 */
package app.context2

import com.tencent.kuikly.core.IKuiklyCoreEntry
import java.util.concurrent.atomic.AtomicBoolean

class PagerBridge {
    var delegate: IKuiklyCoreEntry.Delegate? = null

    companion object {
        /** Set once the core entry has registered its pages. */
        val isInitialized = AtomicBoolean(false)
    }
}
