/*
 * State update pairing a send-code Result with an epoch-millisecond timestamp nowMs.
 */
package app.auth3

import app.auth4.SendCodeMeta
import app.network.result.Result

data class SendCodeResult(
    val result: Result<SendCodeMeta>,
    val nowMs: Long,
) : ApplyCardStateUpdate {
}
