package R8

import androidx.compose.runtime.MutableState
import app.auth3.ForgotPwdEffect
import app.auth3.ShowError
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import authflow.ResetSucceeded
import kotlinx.coroutines.flow.FlowCollector

/**
 * The forgot-password page's effect collector (kind 7, the only kind a file builds): an error's
 * message goes to [message]; a reset says so and sets [done].
 */
class t_2(
    private val message: MutableState<String?>,
    private val kind: Int,
    private val done: MutableState<Boolean>,
) : FlowCollector<ForgotPwdEffect> {
    override suspend fun emit(value: ForgotPwdEffect) {
        when (value) {
            is ShowError -> message.value = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings::get)
            ResetSucceeded -> {
                message.value = LocalizedStrings.get("forgot.success")
                done.value = true
            }
        }
    }
}
