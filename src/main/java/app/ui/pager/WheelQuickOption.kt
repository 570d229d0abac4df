/*
 * Quick date choice: the shown label and the ISO date string passed to onSelect.
 */
package app.ui.pager

data class WheelQuickOption(
    val label: String,
    val isoDate: String,
)
