package textinput

/**
 * A text field's edit as the input view reports it (TextFieldChangeCallback kind 1): the text, its
 * selection (alpha to bottom) and its composition (left to right, -1 when there is none); top is
 * copied along with them.
 */
class TextEditResult(
    val text: String,
    val alpha: Int,
    val bottom: Int,
    val left: Int,
    val right: Int,
    val top: Int,
)
