package app.auth3

import app.auth6.TrimmedLookupWithValueSuspendAlt
import com.bribenex.presentation.auth.ForgotPwdStore
import kotlinx.coroutines.withContext

internal suspend fun ForgotPwdStore.forgotPwdSubmitCoroutine(form: ForgotPwdState) {
    // Runs the lookup on the I/O dispatcher, so the caller's thread never blocks.
    val result = withContext(codeApi.config.ioDispatcher) {
        app.auth6.TrimmedLookupWithValueSuspendAlt(form.email, form.code)
    }
    send(CodeVerifyResultEvent(result))
}
