/*
 * Holds a config function; the companion exposes a plugin factory and a key named
 * "DefaultRequest", built from the class and its runtime type, or null when typeOf throws.
 */
package app.httpclient

import kotlin.reflect.typeOf

public class DefaultRequestPlugin(public val config: (Any?) -> Any?) {

    public companion object {
        public val plugin: PluginFactory = PluginFactory(6)

        public val key: d8.a_2<DefaultRequestPlugin> = d8.a_2(
            "DefaultRequest",
            h8.a_2(
                DefaultRequestPlugin::class,
                try {
                    typeOf<DefaultRequestPlugin>()
                } catch (e: Throwable) {
                    null
                }
            )
        )
    }
}
