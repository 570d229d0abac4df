package threeds

import app.auth6.ErrorMessageProvider
import app.coroutines.ThreeDsRepository
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import approval.PendingInfo
import approval.RespondResult
import logging.Logger3

/** What the 3-D Secure store asks of the backend: the earliest pending request, and the answer to one. */
class ThreeDsGateway internal constructor(private val verifyApi: ThreeDsRepository) {

    /** The earliest pending request, or null when none is; a failed lookup throws. */
    suspend fun pending(): PendingInfo? = when (val result = verifyApi.fetchEarliestPending()) {
        is Success -> result.value
        is Failure -> {
            Logger3.log(null, ErrorMessageProvider(result, 2))
            throw IllegalStateException("3DS lookup failed: " + result.error)
        }
    }

    /** Approves or rejects [challenge] as [intent] says; the store only answers a request with a card id. */
    suspend fun respond(challenge: PendingInfo, intent: SessionEvent.Respond): Result<RespondResult> =
        verifyApi.respond(challenge.platform3dsId, challenge.channelCardId.orEmpty(), intent.approve)
}
