/*
 * Maps one input string to a forgot-password store event picked by `kind`: 0 sends verification
 * passed, 1 a password change, 2 a confirmation change, 3 an email change, and any other value a
 * code change. Every event carries the string unchanged.
 */
package app.auth7

import app.auth3.CodeChangedEvent
import app.auth3.EmailChangedEvent
import app.auth3.PasswordChangedEvent
import app.auth3.PasswordConfirmChangedEvent
import app.auth3.VerificationPassedEvent
import com.bribenex.presentation.auth.ForgotPwdStore

internal class ForgotPwdStoreAction internal constructor(
    private val store: ForgotPwdStore,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> store.sendAction(action = VerificationPassedEvent(p1))
            1 -> store.sendAction(action = PasswordChangedEvent(p1))
            2 -> store.sendAction(action = PasswordConfirmChangedEvent(p1))
            3 -> store.sendAction(action = EmailChangedEvent(p1))
            else -> store.sendAction(action = CodeChangedEvent(p1))
        }
    }
}
