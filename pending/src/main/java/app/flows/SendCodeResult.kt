package app.flows

import app.network.result.Result

/**
 * nowMs is read only after the send-code call returns.
 */
data class SendCodeResult(val r: Result, val nowMs: Long) : SecurityState
