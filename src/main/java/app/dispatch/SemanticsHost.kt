package app.dispatch

import android.view.ViewTreeObserver

/** A focusable view that reports focus and blur to the page with its event parameters (FocusChangeListener kind 0). */
abstract class SemanticsHost : ViewTreeObserver.OnPreDrawListener {
    @JvmField var focusCallback: ((Any?) -> Any?)? = null
    @JvmField var blurCallback: ((Any?) -> Any?)? = null

    abstract fun eventParams(): Any?
}
