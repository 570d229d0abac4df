/*
 * Verifies a pay password and turns the reply into an AuthProof. verifyPayPassword passes
 * api.fetchWithRetry a block that runs PayPasswordVerifyCoroutine with this repository, whose
 * store and api fields the coroutine reads. A Success carries the response DTO, and its challenge
 * becomes the proof.
 */
package app.email

import app.model.AuthProof
import app.crypto.RsaOaepEncryptor
import io.ktor.client.HttpClient
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.security.dto.VerifyPayPwdResponseDto
import app.parcel.ParcelException

class PayPasswordRepository2(
    store: HttpClient,
    api: RsaOaepEncryptor
) {
    val store: HttpClient
    val api: RsaOaepEncryptor

    init {
        this.store = store
        this.api = api
    }

    suspend fun verifyPayPassword(payPassword: String, verifyCode: String?, userId: String): Result<AuthProof> {
        var scope: Result<*> = api.fetchWithRetry {
            PayPasswordVerifyCoroutine(
                this,
                userId,
                payPassword,
                verifyCode
            ).invokeSuspend()
        }
        if (scope is Success) {
            return Success(AuthProof((scope.value as VerifyPayPwdResponseDto).challenge))
        }
        // A Failure is returned unchanged, and any other result throws ParcelException(0).
        return if (scope is Failure) scope else throw ParcelException(0)
    }
}
