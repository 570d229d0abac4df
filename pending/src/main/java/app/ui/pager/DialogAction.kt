package app.ui.pager

/**
 * If not given, emphasis is FlowOwner.NORMAL and enabled is true.
 */
data class AppDialogAction(
    val text: String,
    val onClick: () -> Unit,
    val emphasis: FlowOwner = FlowOwner.NORMAL,
    val enabled: Boolean = true
)
