/*
 * Turns text-field input into pay-password store actions, and the fixed oldcode value picks which
 * field's action is sent.
 */
package app.security

import app.flows.ConfirmChanged
import app.flows.CodeChanged
import app.flows.NewChanged
import app.flows.OldChanged
import com.bribenex.presentation.security.PayPasswordStore

class PayPasswordActions(
    private val store: PayPasswordStore,
    private val oldcode: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // For example, 2 sends NewChanged. Any value outside 0 to 2, such as 3 or -1, sends
        // ConfirmChanged.
        when (oldcode) {
            0 -> store.sendAction(OldChanged(value))
            1 -> store.sendAction(CodeChanged(value))
            2 -> store.sendAction(NewChanged(value))
            else -> store.sendAction(ConfirmChanged(value))
        }
    }
}
