/*
 * Feeds a registration Result carrying a SessionSnapshot into the register-flow inputs, with a
 * compact log string.
 */
package app.auth3

import app.auth4.SessionSnapshot
import app.network.result.Result

internal data class RegisterResultAction(
    val result: Result<SessionSnapshot>,
) : RegisterSubmitInput {
    override fun toString(): String = "RegisterResult(r=$result)"
}
