/*
 * Wraps a code-verification result with no payload as a RegisterSubmitInput, with a compact log
 * string.
 */
package app.auth3

import app.network.result.Result

internal data class CodeVerifyResultAction(
    val result: Result<Unit>,
) : RegisterSubmitInput {
    override fun toString(): String = "CodeVerifyResult(r=$result)"
}
