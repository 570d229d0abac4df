/*
 * Attaches a caller-supplied callback to one interception point of an HttpClient, chosen by the
 * integer kind fixed at construction. Kind 0 adds an InterceptLambda to the SemanticsHost plugin
 * found on the client. Kinds 1 to 3 intercept the send or request pipeline at a fixed phase. Any
 * other kind intercepts the response pipeline's transform phase. The companion holds one shared
 * instance for each kind from 0 to 4.
 */
package app.plugin

import app.client.ClientPlugins
import app.client.MutableState
import app.client.SemanticsHost
import app.http.HttpClient
import app.http.RequestInterceptLambda
import app.http.ResponseInterceptLambda
import app.intercept.InterceptLambda
import app.request.RequestPhases
import app.response.ResponsePhases

/** Installs a hook handler into the client; [kind] selects where it is attached. */
class HookFactory(val kind: Int) : ClientHook {

    /**
     * Each branch casts the callback to the function arity its lambda expects, so a callback of
     * another arity throws ClassCastException, while null passes through the nullable cast.
     */
    override fun install(client: HttpClient, callback: Function<*>?) {
        when (kind) {
            0 -> {
                val block = callback as Function3<*, *, *, *>?
                val key = SemanticsHost.key
                // This cast throws if find returns anything other than a SemanticsHost.
                val plugin = ClientPlugins.find(client) as SemanticsHost
                plugin.interceptors.add(
                    InterceptLambda(block, client, null, 2),
                )
            }
            1 -> {
                val block = callback as Function3<*, *, *, *>?
                client.sendPipeline.intercept(RequestPhases.sendPhase, MutableState(block, null, 3))
            }
            2 -> {
                val block = callback as Function2<*, *, *>?
                client.requestPipeline.intercept(RequestPhases.beforePhase, RequestInterceptLambda(block, null, 4))
            }
            3 -> {
                val block = callback as Function4<*, *, *, *, *>?
                client.requestPipeline.intercept(RequestPhases.transformPhase, RequestInterceptLambda(block, null, 5))
            }
            else -> {
                // Reached for kind 4 and for every value outside 0 to 3.
                val block = callback as Function4<*, *, *, *, *>?
                client.responsePipeline.intercept(ResponsePhases.transformPhase, ResponseInterceptLambda(block, null, 7))
            }
        }
    }

    companion object {
        @JvmField
        val forwardingHook = HookFactory(0)

        @JvmField
        val setupHook = HookFactory(1)

        @JvmField
        val requestHook = HookFactory(2)

        @JvmField
        val responseHook = HookFactory(3)

        @JvmField
        val errorHook = HookFactory(4)
    }
}
