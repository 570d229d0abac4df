package app.auth3

import app.network.result.Result

/**
 * State update wrapping a network Result; data-class equality compares only r.
 */
data class CodeVerifyResult(
    val r: Result,
) : ApplyCardStateUpdate {
}
