/*
 * Wraps a response so its body reports download progress, and returns null when the call's
 * attributes hold no download progress key.
 */
package app.httpclient

import app.canvas.MultiCaseLambda

internal class ProgressRequestLambda : suspend (T7.b_2) -> T7.b_2? {
    override suspend fun invoke(response: T7.b_2): T7.b_2? {
        val reporter = response.b().d().l0().e(ProgressAttributeKeys.downloadProgressKey)
            ?: return null
        val upstream = U7.b_2.a(
            response.d(),
            response.c(),
            io.sentry.config.a_2.o(response),
            reporter
        )

        // Re-wrap the call so that its body reports download progress
        val call = response.b()
        val content = MultiCaseLambda(14, upstream)
        val headers = call.e().a()
        val wrapped = H7.a_2(call.h)
        // Both parts receive the new wrapper itself and are assigned before e() produces the value
        // that is returned.
        wrapped.i = H7.b_2(wrapped, call.d())
        wrapped.j = H7.c_2(wrapped, call.e(), content, headers)
        return wrapped.e()
    }
}
