/*
 * Runs a third-party login on loginApi's configured IO dispatcher and sends the outcome back to
 * the store as a LoginResult action.
 */
package app.auth3

import app.auth4.ThirdParty
import app.auth6.ThirdPartyLoginCoroutine
import com.bribenex.presentation.auth.LoginStore
import kotlinx.coroutines.withContext

suspend fun LoginStore.loginActionCoroutine(action: LoginAction) {
    val result =
        withContext(loginApi.config.ioDispatcher) {
            // The action must be ThirdPartyRequested; any other action throws ClassCastException
            // here.
            ThirdPartyLoginCoroutine(
                ThirdParty((action as ThirdPartyRequested).provider),
                loginApi,
            ).login()
        }
    sendAction(LoginResult(result))
}
