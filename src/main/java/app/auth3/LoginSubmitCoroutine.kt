package app.auth3

import app.auth4.Email
import app.auth4.EmailPassword
import com.bribenex.presentation.auth.LoginStore
import kotlinx.coroutines.withContext

suspend fun LoginStore.loginSubmitCoroutine(state: LoginState) {
    val credentials = EmailPassword(Email(state.email), state.password)
    // Login runs on the IO dispatcher; LoginResult is sent after switching back.
    val result = withContext(loginApi.config.ioDispatcher) { thirdPartyLoginCoroutine(credentials, loginApi) }
    sendAction(LoginResult(result))
}
