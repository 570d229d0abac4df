/*
 * Requests a page with pageSize and a fixed second argument of 20.
 */
package binding

internal class FetchPagedItemsCoroutine(
    private val binding: ModelBinding,
    private val pageSize: Int,
) {
    suspend operator fun invoke(): Any = binding.dataSource.fetchPage(pageSize, 20)
}
