package app.flows

import app.network.result.Result
import app.auth4.SendCodeMeta

/**
 * elapsedMs is read only after the send-code call returns.
 */
data class SendCodeResult(val result: Result<SendCodeMeta>, val elapsedMs: Long) : SecurityState
