package app.auth6

class PaymentQueryCoroutine(
    private val holder: DeactivationHolder,
    private val orderId: String,
    private val code: String,
) {

    suspend fun query(): Any? {
        // A blank code, including one of only whitespace, is sent as null.
        return holder.service.verifyDeactivationCode(
            orderId,
            if (code.isBlank()) null else code,
        )
    }
}
