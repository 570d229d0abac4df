/*
 * Trims surrounding whitespace from the argument, then requests a password reset through
 * unbindInfo.
 */
package app.auth6

import app.auth4.SendCodeMeta
import app.network.result.Result

suspend fun UnbindResult.trimmedLookupSuspend(arg: String): Result<SendCodeMeta> {
    val unbindInfo = this.unbindInfo
    val trimmedArg = arg.trim()
    return unbindInfo.requestPasswordReset(trimmedArg)
}
