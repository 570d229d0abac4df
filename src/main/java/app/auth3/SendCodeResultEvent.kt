/*
 * Pairs a send-code result with its arrival time in milliseconds; sendCodeCoroutine stamps the
 * time and dispatches it.
 */
package app.auth3

import app.auth4.SendCodeMeta
import app.network.result.Result

internal data class SendCodeResultEvent(
    val result: Result<SendCodeMeta>,
    val nowMs: Long,
) : ApplyCardStep {
    override fun toString(): String = "SendCodeResult(r=$result, nowMs=$nowMs)"
}
