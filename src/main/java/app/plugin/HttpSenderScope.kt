package app.plugin

import app.httpclient.RequestInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Coroutine scope bound to an HTTP send sender. */
class HttpSenderScope(
    val httpSendSender: RequestInterceptor,
    override val coroutineContext: CoroutineContext
) : CoroutineScope
