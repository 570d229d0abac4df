/*
 * Stand-in for the page framework's pager delegate (the framework is not served by any registry):
 * passes a pager's calls to the host on to the core entry's delegate.
 */
package Z3

import com.tencent.kuikly.core.IKuiklyCoreEntry

class CoreEntryCallback(private val entry: IKuiklyCoreEntry) : IKuiklyCoreEntry.Delegate {
    override fun callNative(methodId: Int, a0: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?): Any? =
        entry.getDelegate()?.callNative(methodId, a0, a1, a2, a3, a4, a5)
}
