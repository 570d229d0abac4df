package app.ui.pager

/**
 * If not given, emphasis is ButtonEmphasis.NORMAL and enabled is true.
 */
data class DialogAction(
    val text: String,
    val onClick: () -> Unit,
    val emphasis: ButtonEmphasis = ButtonEmphasis.NORMAL,
    val enabled: Boolean = true
)
