/*
 * Collects hook registrations for a plugin on one client as HookEntry records in call order;
 * addHook only appends, so repeated hooks are kept and nothing is installed here.
 */
package app.plugin

import app.dispatch.SwitchedValueProvider
import app.http.HttpClient
import app.keys.PluginKey
import java.util.ArrayList

class PluginConfigBuilder(key: PluginKey, val client: HttpClient, val pluginConfig: Any) {
    val hooks: ArrayList<HookEntry> = ArrayList()
    val cache: SwitchedValueProvider = SwitchedValueProvider(12)

    fun addHook(hook: ClientHook, callback: Function<*>?) {
        hooks.add(HookEntry(hook = hook, callback = callback))
    }
}
