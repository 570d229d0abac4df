/*
 * Lets the task's DeferredAction run only on natural completion. On cancel, Android calls
 * onAnimationCancel before onAnimationEnd, so finished is already true.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.screen.DeferredAction

class EndCallbackListener(val task: AnimatorTask, val callback: DeferredAction) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        task.finished = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!task.finished) {
            callback()
        }
    }
}
