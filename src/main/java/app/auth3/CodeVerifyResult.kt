package app.auth3

import app.network.result.Result

/**
 * State update wrapping a network Result; data-class equality compares only result.
 */
data class CodeVerifyResult(
    val result: Result<Unit>,
) : ApplyCardStateUpdate {
}
