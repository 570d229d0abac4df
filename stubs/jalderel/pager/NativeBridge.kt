/*
 * Stand-in for the page framework's page registry and its bridge to the host (the framework is not
 * served by any registry). The app's core entry registers its pages here by name and creates,
 * drives and destroys them by pager id.
 */
package jalderel.pager

import app.context2.PagerBridge
import pager.ComposeContainer

object NativeBridge {
    /** Whether the host catches the errors of calls into the core. */
    const val ENABLED = true

    var currentPagerId: String = ""
    val deadPagers = HashMap<String, Any>()
    val pagerEntries = HashMap<String, PagerBridge>()

    fun registerPager(name: String, factory: () -> ComposeContainer) {
        PagerRegistry.handlers[name.lowercase()] = factory
    }

    /** Calls the host of the current pager. */
    fun callNative(methodId: Int, a0: Any?, a1: Any?, a2: Any?, a3: Any?): Any? =
        (pagerEntries[currentPagerId] ?: pagerEntries.values.firstOrNull())
            ?.delegate?.callNative(methodId, a0, a1, a2, a3, null, null)

    /** Reports [message] of pager [pagerId] to its host through native method [methodId] (15: a fatal error). */
    fun log(methodId: Int, pagerId: String, message: String) {
        pagerEntries[pagerId]?.delegate?.callNative(methodId, pagerId, message, null, null, null, null)
    }
}

object PagerRegistry {
    val handlers = HashMap<String, () -> ComposeContainer>()
    val pagers = HashMap<String, ComposeContainer>()
    val observers = HashMap<String, app.state.observer.PagerObserver>()

    fun currentPager(): ComposeContainer? = pagers[NativeBridge.currentPagerId]

    fun getPager(pagerId: String): ComposeContainer? = pagers[pagerId]
}
