/*
 * Carries a code-verification result with no payload as an ApplyCardStep event.
 */
package app.auth3

import app.network.result.Result

internal data class CodeVerifyResultEvent(val result: Result<Unit>) : ApplyCardStep {
    override fun toString(): String = "CodeVerifyResult(r=$result)"
}
