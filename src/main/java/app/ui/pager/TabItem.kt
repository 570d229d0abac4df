/*
 * Value pair of an icon name and a label that describes one tab.
 */
package app.ui.pager

data class TabItem(
    val iconName: String,
    val label: String
)
