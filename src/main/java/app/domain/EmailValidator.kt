package app.domain

import app.auth4.SendCodeMeta
import app.network.result.Result

/** The calls that change the account's e-mail: code to the current address, its check, code to the new one, the change. */
interface EmailValidator {
    suspend fun sendOldEmailCode(): Result<SendCodeMeta>

    suspend fun verifyOldEmailCode(code: String): Result<Unit>

    suspend fun sendNewEmailCode(newEmail: String): Result<SendCodeMeta>

    suspend fun submitNewEmail(newEmail: String, code: String): Result<Unit>
}
