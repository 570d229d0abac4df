/*
 * Forwards every touch event on the view to a TouchGestureDetector and returns its result; a null
 * event throws.
 */
package accessibility

import android.view.MotionEvent
import android.view.View
import ui.gesture.TouchGestureDetector

internal class GestureTouchListener(
    private val gestureDetector: TouchGestureDetector,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        gestureDetector.onTouchEvent(event!!)
}
