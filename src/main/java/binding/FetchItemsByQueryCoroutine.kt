/*
 * Marks the given items as read for the query and returns the result as Any.
 */
package binding

import app.push.model.Query

internal class FetchItemsByQueryCoroutine(
    private val binding: RouteBinding,
    private val query: Query,
    private val items: List<Any?>,
) {
    suspend operator fun invoke(): Any = binding.dataSource.markRead(query, items)
}
