package app.dispatch

import android.view.ViewTreeObserver

/** Something shown over a view that goes away when that view loses focus (FocusChangeListener kind 1). */
interface SelectionController : ViewTreeObserver.OnPreDrawListener {
    fun dismiss()
}
