/*
 * Returns the data source's unread count, typed as Any.
 */
package binding

internal class FetchDefaultItemsCoroutine(
    private val binding: ViewBinding,
) {
    suspend operator fun invoke(): Any = binding.dataSource.getUnreadCount()
}
