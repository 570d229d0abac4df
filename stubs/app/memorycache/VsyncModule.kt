/*
 * Stand-in for the page framework's frame-clock module (the framework is not served by any registry):
 * "registerVsync" adds a page's frame callback to the clock that the host ticks once per frame.
 */
package app.memorycache

import pager.Module

class VsyncModule : Module() {
    override fun toNative(sync: Boolean, method: String, params: Any?, callback: ((Any?) -> Unit)?, keepAlive: Boolean): Any? {
        when (method) {
            "registerVsync" -> if (callback != null) FrameClock.register(instanceId, callback)
            "unRegisterVsync" -> FrameClock.unregister(instanceId)
        }
        return null
    }
}

/** The frames every open page draws: [tick] calls each page's registered callback once. */
object FrameClock {
    private val callbacks = LinkedHashMap<String, (Any?) -> Unit>()

    @Synchronized
    fun register(pagerId: String, callback: (Any?) -> Unit) {
        callbacks[pagerId] = callback
    }

    @Synchronized
    fun unregister(pagerId: String) {
        callbacks.remove(pagerId)
    }

    fun tick() {
        val now = synchronized(this) { callbacks.values.toList() }
        now.forEach { it(null) }
    }
}
