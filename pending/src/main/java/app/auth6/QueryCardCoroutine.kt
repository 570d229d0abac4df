package app.auth6

import app.network.result.Result

class QueryCardCoroutine(
    private val queryClient: CardQueryHolder,
    private val cardNo: String,
    private val code: String,
) {

    suspend fun query(): Result {
        // The card number is trimmed; the code is sent exactly as given.
        return queryClient.queryService.queryCard(cardNo.trim(), code)
    }

}
