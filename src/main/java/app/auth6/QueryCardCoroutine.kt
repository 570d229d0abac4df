/*
 * Calls registerInfo.refreshSession with the trimmed card number and the code as typed, returning
 * its Result.
 */
package app.auth6

import app.network.result.Result

class QueryCardCoroutine(
    private val queryClient: RegisterResult,
    private val cardNo: String,
    private val code: String,
) {

    suspend fun query(): Result<Unit> {
        return queryClient.registerInfo.refreshSession(cardNo.trim(), code)
    }

}
