/*
 * Value holder for one selector entry, in which only trailing may be null.
 */
package app.ui.pager

data class AppSelectorItem(
    val key: String,
    val label: String,
    val trailing: String?,
    val groupKey: String,
    val sortKey: String
)
