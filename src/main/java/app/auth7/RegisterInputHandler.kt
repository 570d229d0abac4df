/*
 * Turns a text change into a store action, with the action type fixed by the integer kind given at
 * construction.
 */
package app.auth7

import app.auth3.CodeChangedIntent
import app.auth3.EmailChangedAction
import app.auth3.PasswordChangedAction
import app.auth3.PasswordConfirmChangedAction
import app.auth3.VerificationPassedAction
import com.bribenex.presentation.auth.RegisterStore

// Forwards a text change to the store; kind selects which field's action is sent.
class RegisterInputHandler(private val kind: Int, private val store: RegisterStore) : (String) -> Unit {
    override fun invoke(s: String) {
        // Kind 1 sends the email action, 2 VerificationPassedAction, 3 the code action, 0 password
        // confirmation; any other value, such as 4 or -1, sends PasswordChangedAction.
        when (kind) {
            1 -> store.sendAction(EmailChangedAction(s))
            2 -> store.sendAction(VerificationPassedAction(s))
            3 -> store.sendAction(CodeChangedIntent(s))
            0 -> store.sendAction(PasswordConfirmChangedAction(s))
            else -> { store.sendAction(PasswordChangedAction(s)) }
        }
    }
}
