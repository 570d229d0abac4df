package app.auth6

class PaymentDetailCoroutine(
    private val holder: DeactivationHolder,
    private val orderId: String,
) {

    /**
     * The service response for orderId is returned without being inspected.
     */
    suspend fun detail(): Any? {
        return holder.service.sendDeactivationCode(orderId)
    }

}
