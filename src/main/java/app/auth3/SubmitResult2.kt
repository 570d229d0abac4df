/*
 * Wraps the change-password request's Result<Unit> as an event; toString prints it under the name
 * SubmitResult.
 */
package app.auth3

import app.network.result.Result

internal data class SubmitResult2(
    val result: Result<Unit>,
) : LaunchEvent {
    override fun toString(): String = "SubmitResult(result=$result)"
}
