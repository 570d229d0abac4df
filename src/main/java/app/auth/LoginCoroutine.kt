package app.auth

import app.network.ApiEnvelope
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import auth.dto.LoginRequestDto
import auth.dto.LoginResponseDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * One e-mail log-in exchange: the password is encrypted with the current public key on every run,
 * so the retry after A1023 sends it under the fresh key.
 */
class LoginCoroutine(
    private val repository: AuthRepository2,
    private val email: String,
    private val password: String?,
) : suspend () -> Result<LoginResponseDto> {
    override suspend fun invoke(): Result<LoginResponseDto> {
        val body = LoginRequestDto(email, repository.dispatcher.encrypt(password ?: ""))
        val envelope: ApiEnvelope<LoginResponseDto> = repository.apiClient.post(PATH) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
        val data = envelope.data
        return when {
            envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
            data == null -> Failure(ExceptionError(null))
            else -> Success(data)
        }
    }

    private companion object {
        const val PATH = "/client/auth/login"
    }
}
