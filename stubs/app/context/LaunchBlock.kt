/*
 * Stand-in for the page framework's coroutine launch pieces (the framework is not served by any
 * registry): a standalone coroutine and the block it runs.
 */
package app.context

import Q4.TickLoop
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

enum class LaunchMode { DEFAULT }

/** A coroutine with no parent that completes when its block does. */
class LaunchedCoroutine(override val context: CoroutineContext) : Continuation<Unit> {
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
    }
}

/** The block that runs [loop]. */
@Suppress("FunctionName")
fun LaunchBlock(loop: TickLoop, unused: Any?): suspend LaunchedCoroutine.() -> Unit = { loop.run() }
