/*
 * Handles the three load events of an ImageView for an AsyncImagePainter; kind selects resolution
 * (0), success (1) or failure (any other value). A load becomes SuccessState only when both the
 * size and the success event have arrived. Whichever of the two comes second triggers the state
 * change.
 */
package app.draw

import app.geometry.Size
import app.ui.painter.ErrorState
import ui.painter.LoadingState
import app.ui.painter.SuccessState
import app.views.ImageView
import app.views.LoadFailureEvent
import app.views.LoadResolutionEvent
import app.views.LoadSuccessEvent

class StateCallback(
        val owner: AsyncImagePainter,
        val kind: Int,
) : (Any?) -> Unit {

    constructor(owner: AsyncImagePainter, view: ImageView) : this(owner, 2)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a listener receives an event of another type.
                val x = p1 as LoadResolutionEvent
                owner.run {
                    sizeState.value = Size(x.width, x.height)
                    // The success event came first, so this size completes the load.
                    if (hasLoaded) {
                        setState(SuccessState(owner))
                    }
                }
            }

            1 -> {
                // Only the event's type is checked; none of its fields are read.
                p1 as LoadSuccessEvent
                owner.run {
                    // Success events outside LoadingState, such as after an error, are ignored.
                    if (stateFlow.value is LoadingState) {
                        hasLoaded = true
                        if (sizeState.value != Size.Unspecified) {
                            setState(SuccessState(owner))
                        }
                    }
                }
            }

            else -> {
                val w = p1 as LoadFailureEvent
                owner.run {
                    // A failure reported for another source leaves the state unchanged.
                    if (w.src == url) {
                        setState(ErrorState(null))
                    }
                }
            }
        }
    }

}
