package app.dispatch

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** A focusable text field that reports focus and blur to the page with its event parameters (FocusChangeListener kind 0). */
abstract class SemanticsHost(context: Context) : EditText(context), ViewTreeObserver.OnPreDrawListener {
    @JvmField var focusCallback: ((Any?) -> Any?)? = null
    @JvmField var blurCallback: ((Any?) -> Any?)? = null
    @JvmField var imeActionCallback: ((Any?) -> Any?)? = null
    @JvmField var emptyEventCallback: ((Any?) -> Any?)? = null
    /** Set by the page: clear focus and hide the keyboard after an IME action. */
    @JvmField var clearFocusOnImeAction: Boolean = false
    @JvmField var editConfig: Any? = null
    @JvmField var editState: Any? = null

    abstract fun eventParams(): Any?

    companion object {
        /** Takes focus and asks the input method to show the soft keyboard for the field. */
        @JvmStatic
        fun showKeyboard(host: SemanticsHost) {
            host.requestFocus()
            (host.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(host, 0)
        }

        /** Asks the input method to hide the soft keyboard of the field's window. */
        @JvmStatic
        fun hideKeyboard(host: SemanticsHost) {
            (host.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(host.windowToken, 0)
        }
    }
}
