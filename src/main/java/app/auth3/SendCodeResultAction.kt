/*
 * Pairs a send-code Result carrying SendCodeMeta with its arrival time in epoch milliseconds, as a
 * register-flow input.
 */
package app.auth3

import app.auth4.SendCodeMeta
import app.network.result.Result

internal data class SendCodeResultAction(
    val result: Result<SendCodeMeta>,
    val nowMs: Long,
) : RegisterSubmitInput {
    override fun toString(): String = "SendCodeResult(r=$result, nowMs=$nowMs)"
}
