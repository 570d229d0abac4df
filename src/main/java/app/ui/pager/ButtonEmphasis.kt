package app.ui.pager

/** How strongly a button stands out: filled, outlined or a grey fill. */
enum class ButtonEmphasis { PRIMARY, NORMAL, SECONDARY_GRAY }
