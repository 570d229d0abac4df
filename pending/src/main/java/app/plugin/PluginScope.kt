/*
 * Holds a plugin key, its config and its handler; closing the scope runs whatever cleanup function
 * is assigned at that moment.
 */
package app.plugin

import app.dispatch.SwitchedValueProvider
import app.keys.PluginKey
import java.io.Closeable

class PluginScope(
    val key: PluginKey,
    val config: Any,
    val handler: Function1<*, *>?,
) : Closeable {
    var cleanup: Function0<*> = SwitchedValueProvider(12)

    override fun close() {
        cleanup.invoke()
    }
}
