package app.auth3

import app.auth6.trimmedLookupSuspend
import com.bribenex.presentation.auth.ForgotPwdStore
import kotlinx.coroutines.withContext

// Requests a reset code for the entered email and dispatches the result stamped with the current time.
internal suspend fun ForgotPwdStore.sendCodeCoroutine(
    state: ForgotPwdState,
) {
    // The request runs on the API's IO dispatcher, then resumes in the caller's context.
    val result =
        withContext(
            authApi.config.ioDispatcher,
        ) {
            authApi.trimmedLookupSuspend(state.email)
        }
    // Read after the call returns, so it marks arrival, not request start.
    val nowMs = analytics.currentEpochMillis()
    sendAction(SendCodeResultEvent(result, nowMs))
}
