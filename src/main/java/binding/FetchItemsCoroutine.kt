/*
 * Deletes the given notifications through the data source and returns the result as Any.
 */
package binding

internal class FetchItemsCoroutine(
    private val binding: SourceBinding,
    private val items: List<Any?>,
) {
    suspend operator fun invoke(): Any = binding.dataSource.deleteNotifications(items)
}
