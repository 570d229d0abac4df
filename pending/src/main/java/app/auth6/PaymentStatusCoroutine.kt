package app.auth6

class PaymentStatusCoroutine(
    private val holder: DeactivationHolder,
) {

    /**
     * Returns the service result unchanged and untyped, without inspecting it.
     */
    suspend fun status(): Any? {
        return holder.service.loadDeactivationStatus()
    }

}
