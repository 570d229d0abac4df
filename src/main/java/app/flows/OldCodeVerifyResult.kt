/*
 * Action carrying the old-code verification outcome, with no timestamp.
 */
package app.flows

import app.network.result.Result

internal data class OldCodeVerifyResult(val result: Result<Unit>) : ChangeEmailAction
