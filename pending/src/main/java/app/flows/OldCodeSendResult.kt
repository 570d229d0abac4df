package app.flows

import app.network.result.Result

/**
 * Result of sending the old-address code; nowMs is read after return.
 */
internal data class OldCodeSendResult(val r: Result, val nowMs: Long) : ChangeEmailAction
