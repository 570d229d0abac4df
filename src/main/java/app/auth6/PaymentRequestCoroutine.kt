/*
 * Builds a ChangePasswordCall from deviceInfo, orderId and payCode, and runs its invoke through
 * fetchWithRetry on the deviceInfo dispatcher, returning that Result.
 */
package app.auth6

import app.auth.ChangePasswordCall
import app.network.result.Result

class PaymentRequestCoroutine(
    private val gateway: DeviceResult,
    private val orderId: String,
    private val payCode: String,
) {

    suspend fun request(): app.network.result.Result<Unit> {
        val dispatcher = gateway.deviceInfo.dispatcher
        return dispatcher.fetchWithRetry(
            ChangePasswordCall(gateway.deviceInfo, orderId, payCode)::invoke
        )
    }


}
