package app.ui.pager

/**
 * Data class, so items with equal key and label compare equal.
 */
data class AppDropdownMenuItem(val key: String, val label: String)
