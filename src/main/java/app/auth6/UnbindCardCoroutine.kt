/*
 * Asks queryInfo.sendRegisterCode to send a code for the trimmed card number and returns its
 * Result.
 */
package app.auth6

import app.auth4.SendCodeMeta
import app.network.result.Result

class UnbindCardCoroutine(
    private val unbindClient: QueryResult,
    private val cardNo: String,
) {
    suspend fun unbind(): Result<SendCodeMeta> {
        return unbindClient.queryInfo.sendRegisterCode(cardNo.trim())
    }
}
