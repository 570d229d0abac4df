/*
 * Sends store actions with behaviour picked by kind: kind 0 sends ThreeDsDismissed and returns a
 * ThreeDsCleanupAction, and any other kind forwards a Boolean answer as Respond.
 */
package app.payment

import app.session.events.Respond
import threeds.SessionEvent.Attach as ThreeDsDismissed
import com.bribenex.presentation.threeds.ThreeDsStore

internal class ThreeDsEffect(
    private val store: ThreeDsStore,
    private val kind: Int,
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // Disposable effect: notify the store and hand back the cleanup.
                store.sendAction(ThreeDsDismissed)
                return ThreeDsCleanupAction(0, store)
            }
            else -> {
                // p1 must be a Boolean here, or the cast throws ClassCastException.
                val approved = p1 as Boolean
                store.sendAction(Respond(approved))
                return Unit
            }
        }
    }
}
