/*
 * Maps a text-field string to a delete-account store action chosen by `kind`: 0 sends a password
 * change, 1 a reason change, and any other value a code change.
 */
package app.auth7

import app.auth3.CodeChanged
import app.auth3.PasswordChanged
import app.auth3.ReasonChanged
import com.bribenex.presentation.auth.DeleteAccountStore

internal class DeleteAccountStoreAction internal constructor(
    private val store: DeleteAccountStore,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> store.sendAction(action = PasswordChanged(p1))
            1 -> store.sendAction(action = ReasonChanged(p1))
            else -> store.sendAction(action = CodeChanged(p1))
        }
    }
}
