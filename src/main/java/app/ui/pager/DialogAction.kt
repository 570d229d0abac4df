package app.ui.pager

/** How a dialog's button looks: the confirming one filled, others plain. */
enum class DialogActionStyle { PRIMARY, NORMAL }

/** One button of a dialog. */
class DialogAction(val title: String, val onClick: () -> Unit, val style: DialogActionStyle = DialogActionStyle.NORMAL)
