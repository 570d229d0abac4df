package app.flows

import app.network.result.Result

/**
 * Result of sending the new-address code, with a millisecond timestamp.
 */
internal data class NewCodeSendResult(val r: Result, val nowMs: Long) : ChangeEmailAction
