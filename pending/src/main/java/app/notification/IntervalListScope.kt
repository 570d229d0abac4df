/*
 * Collects lazy-list intervals through a builder lambda that runs during construction. Each item
 * or items call appends one interval to the interval map, with its key function, content-type
 * function and content lambda.
 */
package app.notification

import content.IntervalContent

import functions.IndexedLambda

import intervals.IntervalMap

import lambdas.TrackedLambda

class IntervalListScope(content: (IntervalListScope) -> Unit) : IntervalContent() {

    /**
     * This property must be declared before the init block, because Kotlin runs initializers in
     * order and content(this) appends to it.
     */
    override val intervals = IntervalMap(5)

    init {
        content(this)
    }

    fun item(key: Any? = null, content: TrackedLambda) {
        // The key is wrapped in a function only when one is given. A null key leaves the interval
        // without a key function.
        val keyFunction = if (key != null) CapturedFunction(0, key) else null
        val contentType = IndexedLambda(6)
        // The single-item content is wrapped in ComposableLambdaAdapter, so it receives the scope
        // and composer but not the index.
        val itemContent = TrackedLambda(ComposableLambdaAdapter(content), true, -1175727105)
        intervals.addInterval(1, LazyListInterval(keyFunction, contentType, itemContent))
    }

    fun items(
        count: Int,
        key: ((Int) -> Any)? = null,
        contentType: (Int) -> Any? = NullContentType.INSTANCE,
        itemContent: TrackedLambda
    ) {
        // One interval of length count is appended, so with count 0 it holds no items.
        intervals.addInterval(count, LazyListInterval(key, contentType, itemContent))
    }
}
