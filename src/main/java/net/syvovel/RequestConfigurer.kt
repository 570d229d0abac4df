/*
 * Function object used as a configuration block, where mode picks the target. Modes 0 and 2 cast
 * the argument to HttpTimeoutConfig and copy the three network timeouts. Mode 1 sets the default
 * request URL from baseUrl, and any other mode also sets an Accept-Language header from the
 * current locale. An argument of the wrong type for the mode throws ClassCastException, and every
 * call returns Unit.
 */
package net.syvovel

import app.config3.AppConfig
import app.locale.LocaleManager2
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder as RouteRegistry
import io.ktor.client.plugins.HttpTimeoutConfig as PluginState
import io.ktor.http.takeFrom

internal class RequestConfigurer(
    val config: AppConfig,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val config1: AppConfig = config
        when (mode) {
            0, 2 -> {
                // Copies the configured timeouts into the timeout plugin
                val timeouts = obj as PluginState
                val builder = config1.network

                val connectTimeout: Long? = builder.connectTimeoutMs
                // Each value is checked as it is stored; the fields are nullable, so null
                // passes through.
                timeouts.connectTimeoutMillis = connectTimeout

                val requestTimeout: Long? = builder.requestTimeoutMs
                timeouts.requestTimeoutMillis = requestTimeout

                val socketTimeout: Long? = builder.socketTimeoutMs
                timeouts.socketTimeoutMillis = socketTimeout
            }
            1 -> {
                val request = obj as RouteRegistry
                request.url.takeFrom(config1.baseUrl)
            }
            else -> {
                val request = obj as RouteRegistry
                request.url.takeFrom(config1.baseUrl)
                // set replaces any earlier Accept-Language value instead of adding a second one.
                request.headers.set("Accept-Language", LocaleManager2.getLocale().languageTag())
            }
        }
        return Unit
    }

}
