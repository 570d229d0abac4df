/*
 * Checks a pay password against PayPassword credentials. With acceptable input it calls
 * authInfo.verifyPayPassword with the credential's scene and cardId; otherwise it returns a
 * failure without making any call.
 */
package app.auth6

import app.model.NoCredentials
import app.model.PayPassword
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.parcel.ParcelException
import app.auth8.ComposeUtils as StringChecks
import app.model.AuthProof

internal class PaymentVerifyCoroutine(
    payPassword: PayPassword?,
    private val service: TokenResult,
    private val password: String?,
) {

    private val credentials: PayPassword? = payPassword

    suspend fun verify(): Result<AuthProof> {
        when (val authInfo: Any? = credentials) {
            is PayPassword -> {
                val scene = authInfo.scene
                val cardId = authInfo.cardId
                // A null password, or one that fails StringChecks.isSixDigits, gives business
                // error A1019 locally and sends no request.
                return if (password != null && StringChecks.isSixDigits(password)) {
                    service.authInfo.verifyPayPassword(scene, cardId, password)
                } else {
                    Failure(BusinessError("A1019", "未通过支付密码验证"))
                }
            }

            // NoCredentials fails with an ExceptionError that has no cause; any other value,
            // including null, throws ParcelException(0).
            NoCredentials -> {
                return Failure(ExceptionError(null))
            }

            else -> throw ParcelException(0)
        }
    }
}
