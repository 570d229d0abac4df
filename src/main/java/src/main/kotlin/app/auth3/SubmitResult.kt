/*
 * An ApplyCardStateUpdate carrying a Result<Unit>, as sent by deleteAccountSubmitter.
 */
package app.auth3

import app.network.result.Result

data class SubmitResult(val result: Result<Unit>) : ApplyCardStateUpdate
