package app.ui.pager

/** Height in dp and text size in sp of the app's large buttons. */
enum class ButtonSize(val height: Int, val textSp: Int) {
    L(44, 15),
    XL(48, 16),
}
