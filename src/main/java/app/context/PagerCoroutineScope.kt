/*
 * Serves both as the completion continuation and as a context element for pager work, and adds
 * itself to the parent context. When resumed it turns inactive, passes the failure or null to each
 * registered callback, then empties the callback list.
 */
package app.context

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class PagerCoroutineScope(
    parent: CoroutineContext
) : Continuation<Unit>, ContextProvider, CoroutineContext.Element {

    override val context: CoroutineContext = parent + this

    var active = true

    val completionCallbacks = ArrayList<(Throwable?) -> Unit>()

    val references: ArrayList<Pair<*, *>> = ArrayList()

    val children = ArrayList<Any>()

    override fun context(): CoroutineContext {
        return context
    }

    override fun resumeWith(result: Result<Unit>) {
        var throwable: Throwable? = null
        result.exceptionOrNull()?.let {
            throwable = it
        }
        active = false
        // Callbacks run in the order they were added, and the list is cleared afterwards, so a
        // later resume finds none to call.
        completionCallbacks.forEach {
            it.invoke(throwable)
        }
        completionCallbacks.clear()
    }

    override val key: CoroutineContext.Key<*>
        get() = EmptyContext.INSTANCE

    fun releaseRef(ref: String) {
        // Only the first matching entry is removed.
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().second == ref) {
                iterator.remove()
                break
            }
        }
    }
}
