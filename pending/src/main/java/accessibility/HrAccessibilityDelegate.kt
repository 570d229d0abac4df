/*
 * Builds accessibility node info for a view from values read with getViewProp, and drops
 * window-content-changed events. The gesture-detector checks run last, so they can make a node
 * clickable or long-clickable even when accessibilityInfo did not.
 */
package accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import ui.gesture.TouchGestureDetector

internal class HrAccessibilityDelegate(private val view: View) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        (getViewProp(view, "accessibilityRole") as String?)?.let { info.className = it }

        (getViewProp(view, "accessibilityInfo") as String?)?.let { callbacks ->
            val parts = callbacks.split(" ")
            // accessibilityInfo must hold at least two space-separated fields; for example, "1 0"
            // makes the node clickable but not long-clickable.
            info.isClickable = parts[0] == "1"
            info.isLongClickable = parts[1] == "1"
        }

        (getViewProp(view, "testTag") as String?)?.let { info.viewIdResourceName = it }

        (getViewProp(view, "plainTextForA11y") as String?)?.takeIf { it.isNotEmpty() }?.let { text ->
            if ((getViewProp(view, "debugName")) != null) info.text = text
        }

        // Gesture type 1 is exposed as a click, gesture type 3 as a long click.
        (getViewProp(view, "hr_gesture_tag") as TouchGestureDetector?)?.takeIf { it.gestures.contains(1) }?.let {
            // This runs after the accessibilityInfo step, so a gesture set containing 1 marks the
            // node clickable even if that field said "0".
            info.isClickable = true
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        }
        (getViewProp(view, "hr_gesture_tag") as TouchGestureDetector?)?.takeIf { it.gestures.contains(3) }?.let {
            info.isLongClickable = true
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK)
        }
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        // Window content change events are swallowed here, and every other event type goes through
        // the default dispatch.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) return
        super.sendAccessibilityEventUnchecked(host, event)
    }
}
