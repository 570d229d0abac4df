/*
 * Wraps a PagerScope and supplies EmptyCoroutineContext, so it adds no coroutine context elements.
 */
package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import ui.flex.PagerScope

class PagerScopeContext(
    val pagerScope: PagerScope,
) : ContextProvider {
    override fun context(): CoroutineContext {
        return EmptyCoroutineContext
    }
}
