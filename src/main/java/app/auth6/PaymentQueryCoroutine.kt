/*
 * Sends orderId and an optional code to bindInfo.deactivate and returns its Result unchanged.
 */
package app.auth6

import app.network.result.Result

class PaymentQueryCoroutine(
    private val holder: BindResult,
    private val orderId: String,
    private val code: String,
) {

    suspend fun query(): Result<Unit> {
        // A blank code, such as "  ", is sent as null rather than as text.
        return holder.bindInfo.deactivate(
            orderId,
            if (code.isBlank()) null else code,
        )
    }
}
