/*
 * Turns text-field input into change-email store actions, and a fixed index picks the action type.
 */
package app.security

import app.flows.NewCodeChanged
import app.flows.NewEmailChanged
import app.flows.OldCodeChanged
import com.bribenex.presentation.security.ChangeEmailStore

class ChangeEmailActions(
    private val store: ChangeEmailStore,
    private val index: Int
) : Function1<String, Unit> {
    /**
     * Index 0 sends NewEmailChanged and 1 sends NewCodeChanged. Any other value, including
     * negatives, sends OldCodeChanged.
     */
    override fun invoke(value: String) {
        when (index) {
            0 -> store.sendAction(NewEmailChanged(value))
            1 -> store.sendAction(NewCodeChanged(value))
            else -> store.sendAction(OldCodeChanged(value))
        }
    }
}
