package app.ui.pager

/** The two callbacks DismissAction runs. */
class PagerActions(@JvmField val dismiss: () -> Unit, @JvmField val confirm: () -> Unit)
