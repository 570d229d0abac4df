package app.ui.pager

/** Selectable app option: a stable id, a display label and an optional note. */
data class AppOption(val id: String, val label: String, val note: String? = null)
