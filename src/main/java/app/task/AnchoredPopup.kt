package app.task

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow

/** A popup shown over [anchor]'s window; it follows each layout of the anchor while it shows. */
open class AnchoredPopup(anchor: FrameLayout) : PopupWindow(anchor.context), ViewTreeObserver.OnGlobalLayoutListener {
    val mAnchorView: Lazy<FrameLayout> = lazyOf(anchor)

    override fun onGlobalLayout() {
        if (isShowing) update()
    }
}
