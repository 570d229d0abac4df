/*
 * Fills a LazyListScope with options.size rows. All rows share one LazyItemRenderer, built with
 * the same type.
 */
package app.ui.pager

import androidx.compose.foundation.lazy.LazyListScope

/** Item content for the option column (type 0) and the quick-date row (any other type). */
class LazyListContent(
    private val type: Int,
    private val onSelect: (String) -> Unit,
    private val selected: String?,
    private val options: List<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (type) {
            0 -> {
                val renderer = LazyItemRenderer(0, onSelect, selected, options)
                // Keying by SheetOption id keeps each row's state attached to its option when the
                // list is reordered. Compose rejects duplicate keys, so ids must be unique.
                scope.items(options.size, key = { index -> (options[index] as SheetOption).id }) { index ->
                    renderer(this, index)
                }
            }
            else -> {
                val renderer = LazyItemRenderer(1, onSelect, selected, options)
                // Without a key, rows are identified by position.
                scope.items(options.size) { index ->
                    renderer(this, index)
                }
            }
        }
    }
}
