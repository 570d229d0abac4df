package app.security

import app.network.result.Result
import app.verification.verifyCode
import io.ktor.client.HttpClient

/**
 * Checks the e-mail [code] of [scene] and returns the one-time challenge that the scene's next call
 * carries: the same verify-code call as [verifyCode], under the name the security calls use.
 */
suspend fun requestChallenge(apiClient: HttpClient, scene: String, email: String?, code: String): Result<String> =
    verifyCode(apiClient, scene, email, code)
