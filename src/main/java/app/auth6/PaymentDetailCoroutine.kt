/*
 * Forwards orderId to bindInfo.verifyDeactivationCode and returns that Result unchanged.
 */
package app.auth6

import app.network.result.Result

class PaymentDetailCoroutine(
    private val holder: BindResult,
    private val orderId: String,
) {

    suspend fun detail(): Result<Unit> {
        return holder.bindInfo.verifyDeactivationCode(orderId)
    }

}
