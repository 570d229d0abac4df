/*
 * Turns text-field input into change-password store actions: `kind` 0 sends the old-password
 * change, 1 the new-password change, and any other value the confirmation change, each carrying
 * the entered string.
 */
package app.auth7

import app.auth3.ConfirmPasswordFieldChange
import app.auth3.NewPasswordFieldChange
import app.auth3.OldPasswordFieldChange
import com.bribenex.presentation.auth.ChangeLoginPasswordStore

internal class ChangeLoginPasswordAction internal constructor(
    private val store: ChangeLoginPasswordStore,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> store.sendAction(action = OldPasswordFieldChange(p1))
            1 -> store.sendAction(action = NewPasswordFieldChange(p1))
            else -> store.sendAction(action = ConfirmPasswordFieldChange(p1))
        }
    }
}
