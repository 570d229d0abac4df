/*
 * Single-method contract that intercepts an HttpRequestBuilder inside a suspending call.
 */
package app.httpclient;

public interface RequestInterceptor {

    Object intercept(io.ktor.client.request.HttpRequestBuilder requestBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
