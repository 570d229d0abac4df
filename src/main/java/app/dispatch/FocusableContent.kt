package app.dispatch

import android.view.View
import android.view.ViewGroup

/** A view laid over an activity's content; it is taken off again when it loses focus. */
class FocusableContent(val view: View) : SelectionController() {
    override fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onPreDraw(): Boolean = true

    override fun getFocusView(): View = view

    /** A laid-over view has no handles. */
    override fun updateHandles(startX: Float, startY: Float, endX: Float, endY: Float) {}
}
