package app.ui.pager

/** A chip's size; the notification rows use the small one. */
enum class ChipSize { SM }
