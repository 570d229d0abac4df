package app.dispatch

import android.view.ViewTreeObserver

/** Something shown over a view that goes away when that view loses focus (FocusChangeListener kind 1). */
abstract class SelectionController : ViewTreeObserver.OnPreDrawListener {
    /** True while it is on screen; the back key dismisses it only then (KeyBackListener). */
    @JvmField var showing: Boolean = false

    abstract fun dismiss()
}
