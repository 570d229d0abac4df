/*
 * Login action wrapping the network Result of a login attempt; equality compares only r.
 */
package app.auth3

import app.auth4.LoginOutcome
import app.network.result.Result

data class LoginResult(
    val r: Result<LoginOutcome>,
) : LoginAction {
}
