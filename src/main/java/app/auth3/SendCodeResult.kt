package app.auth3

import app.network.result.Result

/**
 * Pairs a network Result with a caller-supplied millisecond timestamp nowMs.
 */
data class SendCodeResult(
    val r: Result,
    val nowMs: Long,
) : ApplyCardStateUpdate {
}
