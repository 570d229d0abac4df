/*
 * Logs in with the form's email and password on the configured IO dispatcher, then sends the
 * Result back as a LoginResult action.
 */
package app.auth3

import app.auth4.Email
import app.auth4.EmailPassword
import app.auth6.ThirdPartyLoginCoroutine
import com.bribenex.presentation.auth.LoginStore
import kotlinx.coroutines.withContext

suspend fun LoginStore.loginSubmitCoroutine(state: LoginState) {
    val credentials = EmailPassword(Email(state.email), state.password)
    // Uses the same ThirdPartyLoginCoroutine as third-party login, but built from credentials.
    val result = withContext(loginApi.config.ioDispatcher) { ThirdPartyLoginCoroutine(credentials, loginApi).login() }
    sendAction(LoginResult(result))
}
