/*
 * Sends EmailChanged for `kind` 0 and LoginPasswordChanged for any other kind, each wrapping the
 * typed string.
 */
package app.auth7

import app.auth3.EmailChanged
import app.auth3.LoginPasswordChanged
import com.bribenex.presentation.auth.LoginStore

internal class LoginStoreAction internal constructor(
    private val store: LoginStore,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> store.sendAction(action = EmailChanged(p1))
            else -> store.sendAction(action = LoginPasswordChanged(p1))
        }
    }
}
