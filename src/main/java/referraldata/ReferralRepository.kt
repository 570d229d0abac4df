/*
 * Fetches the signed-in user's referral data with one POST and maps the outcome to a Result.
 * ReferralInfo gives defaults for every field except inviteCode and inviteLink, so a reply that
 * leaves out counts, totals or rewards still decodes.
 */
package referraldata

import app.model.AppDispatchers
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.security.dto.EmptyRequestDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.serialization.Serializable
import logging.Logger3

/** The user's invitation: code and link, invited friends, rewards so far and the commission rate. */
@Serializable
data class ReferralInfo(
    val inviteCode: String,
    val inviteLink: String,
    val invitedCount: Int = 0,
    val totalReward: String = "0",
    val rewardCurrency: String = "USDT",
    val commissionRate: String = "0",
    val rewards: List<ReferralReward> = emptyList(),
)

/** One reward paid for an invited friend. */
@Serializable
data class ReferralReward(
    val amount: String,
    val currency: String,
    val createTime: Long,
    val remark: String? = null,
)

/** The referral data of the signed-in user, from `POST /client/referral/info`. */
class ReferralRepository(
    private val client: HttpClient,
    val dispatchers: AppDispatchers,
) {
    /**
     * The call throws only on cancellation; every other outcome becomes a Success or a Failure.
     */
    suspend fun loadReferralFromApi(): Result<ReferralInfo> = try {
        val response = client.post {
            url("/client/referral/info")
            contentType(ContentType.Application.Json)
            setBody(EmptyRequestDto())
        }
        // A 401 status is the only one handled before the body is read.
        if (response.status == HttpStatusCode.Unauthorized) {
            Failure(SessionExpired)
        } else {
            // An error status still carries the envelope, whose code decides the result.
            val envelope = response.body<ApiEnvelope<ReferralInfo>>()
            val data = envelope.data
            when {
                // Auth-failure codes are checked first so they end the session; any other code
                // except "00000" becomes a BusinessError, with an empty message when msg is null;
                // a "00000" reply without data becomes an ExceptionError.
                envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
                data == null -> Failure(ExceptionError(null))
                else -> Success(data)
            }
        }
    } catch (e: CancellationException) {
        // On the JVM, Kotlin's CancellationException is this same class, so coroutine cancellation
        // is rethrown here instead of becoming a NetworkError.
        throw e
    } catch (e: ApiException) {
        // An ApiException maps to SessionExpired and is not logged.
        Failure(SessionExpired)
    } catch (e: Throwable) {
        // Other errors, including a body that fails to decode, are logged with their throwable and
        // reported as NetworkError.
        Logger3.error(e) { "Referral info failed" }
        Failure(NetworkError)
    }
}
