/*
 * Carries a submit result with no payload as an ApplyCardStep event.
 */
package app.auth3

import app.network.result.Result

internal data class SubmitResultEvent(val result: Result<Unit>) : ApplyCardStep {
    override fun toString(): String = "SubmitResult(r=$result)"
}
