package app.dispatch

import android.view.View
import android.view.ViewTreeObserver

/** Something shown over a view that goes away when that view loses focus (FocusChangeListener kind 1). */
abstract class SelectionController : ViewTreeObserver.OnPreDrawListener {
    /** True while it is on screen; the back key dismisses it only then (KeyBackListener). */
    @JvmField var showing: Boolean = false

    abstract fun dismiss()

    /** True while a handle update is posted (ViewRemover kind 2 clears it when it runs). */
    @JvmField var updateScheduled: Boolean = false
    /** The selection's start and end edges: x with the line's top and bottom. */
    @JvmField var startX: Float = 0f
    @JvmField var startTop: Float = 0f
    @JvmField var startBottom: Float = 0f
    @JvmField var endX: Float = 0f
    @JvmField var endTop: Float = 0f
    @JvmField var endBottom: Float = 0f

    /** The view it is shown for (ViewRemover kind 1 takes it off its parent). */
    abstract fun getFocusView(): View

    /** Moves the start and end handles to these points. */
    abstract fun updateHandles(startX: Float, startY: Float, endX: Float, endY: Float)
}
