/*
 * Immutable state of a paged list: loaded items, page position, loading flags and the last error.
 */
package ui.state

data class ListUiState<T>(
    val items: List<T> = emptyList(),
    val pageNum: Int = 0,
    val hasMore: Boolean = true,
    val firstLoad: Boolean = true,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val errorCode: String? = null,
    val errorMsg: String? = null
) {
    /**
     * True only when no items are shown during a first load or refresh; false once any item
     * exists.
     */
    val isEmptyAndLoading: Boolean get() = items.isEmpty() && (firstLoad || refreshing)
}
