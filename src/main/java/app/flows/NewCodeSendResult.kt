/*
 * Action carrying the new-code send outcome plus its timestamp.
 */
package app.flows

import app.network.result.Result
import app.auth4.SendCodeMeta

internal data class NewCodeSendResult(val result: Result<SendCodeMeta>, val nowMs: Long) : ChangeEmailAction
