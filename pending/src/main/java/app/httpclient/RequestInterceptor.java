package app.httpclient;

/**
 * Suspend-style hook that takes a request builder and a continuation.
 */
public interface RequestInterceptor {

    Object intercept(R7.c_2 requestBuilder, t8.c_2 continuation);
}
