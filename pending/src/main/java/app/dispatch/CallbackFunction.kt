/*
 * Implements a three-argument callback whose kind picks what happens to target: collect a view
 * with its two states, forward an error, or signal a close.
 */
package app.dispatch

import channels.CloseSignal
import channels.ErrorHandler

class CallbackFunction(val kind: Int, val target: Any?) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj1: Any?, obj2: Any?, obj3: Any?): Any? = when (kind) {
        0 -> {
            val viewTransition = obj1 as HighlightTextView
            val startState = obj2 as Int
            val endState = obj3 as Int
            // Only views whose visibility value is 0 and that hold some text are added to the
            // target list, as a single triple.
            if (viewTransition.getVisibility() == 0 && viewTransition.textLength() > 0) {
                val viewTransitionOnClick = Triple(viewTransition, startState, endState)
                (target as ArrayList<Any?>).add(viewTransitionOnClick)
            }
            Unit
        }
        1 -> {
            val th = obj1 as Throwable?
            (target as ErrorHandler).invoke(th)
            Unit
        }
        else -> {
            (target as CloseSignal).signal()
            Unit
        }
    }
}
