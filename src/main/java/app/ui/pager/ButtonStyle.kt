package app.ui.pager

/** A button's look, as StyleSwitchMap numbers it. */
enum class ButtonStyle { PRIMARY, NORMAL, DANGER }
